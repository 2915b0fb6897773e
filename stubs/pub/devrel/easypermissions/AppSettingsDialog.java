// Stand-in for EasyPermissions' AppSettingsDialog (an AAR, not served on Maven Central): a dialog
// whose OK opens this app's system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    private final AlertDialog dialog;

    private AppSettingsDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final AlertDialog.Builder builder;

        public Builder(Activity activity) {
            this.activity = activity;
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setRationale(String rationale) {
            builder.setMessage(rationale);
            return this;
        }

        public AppSettingsDialog build() {
            // The settings page is opened with startActivity, so no result comes back to the
            // activity, unlike EasyPermissions, which reports it under its settings request code;
            // unset title or rationale also get no defaults.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null))));
            builder.setNegativeButton(android.R.string.cancel, null);
            return new AppSettingsDialog(builder.create());
        }
    }
}
