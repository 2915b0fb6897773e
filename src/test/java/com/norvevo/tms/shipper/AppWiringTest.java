/*
 * Checks the wiring behind the web page in a started app. The tests cover: JsBridge login and
 * logout write and clear the stored account and log a sign-in, connectivity broadcasts toggle the
 * error view, and WeChat sharing works only when WeChat is installed. They also cover the splash
 * asking for phone state and offering settings after a denial, and the bridge returning the device
 * id stored on first start.
 */
package com.norvevo.tms.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.norvevo.tms.base.JsBridge;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.shipper.ui.MainActivity;
import com.norvevo.tms.shipper.ui.SplashActivity;
import com.norvevo.tms.shipper.util.FileStorage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AppWiringTest extends AppTestBase {

    @Test
    public void loginStoresAccountAndLogoutClearsIt() {
        JsBridge bridge = bridgeOf(startMain().get());

        // Login must store the raw JSON under the key driver, and its id u1001 must appear in the
        // sign-in log line.
        String account = "{\"id\":\"u1001\",\"name\":\"driver\",\"token\":\"t-5f2c\"}";
        bridge.login(account);
        assertEquals(account, FileStorage.prefs.getString("driver", null));
        // Takes the newest entry under the MobclickAgent tag so that log lines written earlier
        // during startup do not count.
        List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals("onProfileSignIn u1001", analytics.get(analytics.size() - 1).msg);

        bridge.logout();
        assertFalse(FileStorage.prefs.contains("driver"));
    }

    @Test
    public void connectivityBroadcastShowsAndHidesErrorView() {
        MainActivity main = startMain().get();
        View error = main.findViewById(R.id.lyt_error);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With the default network inactive, the next connectivity broadcast is expected to make
        // MainActivity show lyt_error.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle(0) runs what is already queued on the main looper, which delivers the broadcast and
        // whatever it posts.
        idle(0);
        assertEquals(View.VISIBLE, error.getVisibility());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void shareStartsWeChatWithTheSceneOfItsType() {
        // Registering a package named com.tencent.mm makes WeChat count as installed for this
        // test.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        MainActivity main = startMain().get();

        // Type timeline must map to WXSceneTimeline, which is read back from the scene extra of
        // the intent aimed at com.tencent.mm.
        assertTrue(bridgeOf(main).shareToWx(
                "{\"url\":\"https://app.freight.example/#/order/1\",\"title\":\"运单\",\"description\":\"d\",\"type\":\"timeline\"}"));
        idle(0);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));
        assertEquals("https://app.freight.example/#/order/1", sent.getStringExtra("url"));
    }

    @Test
    public void bridgeAnswersFalseWithoutWeChat() {
        JsBridge bridge = bridgeOf(startMain().get());

        // With no com.tencent.mm package installed, both the check and the share must answer
        // false, even for JSON that carries only a type.
        assertFalse(bridge.androidIsWxInstalled());
        assertFalse(bridge.shareToWx("{\"type\":\"session\"}"));
    }

    @Test
    public void agreeingRequestsPhoneStateAndPermanentDenialShowsSettings() {
        SplashActivity splash = launch().get();
        // Clicking btn_pos on the privacy dialog is what triggers the permission request checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();

        String[] requested = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, requested[0]);

        // Robolectric records permission requests but never answers them, so the denial is fed
        // back by hand with request code 1.
        splash.onRequestPermissionsResult(1, requested, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertEquals("取消权限后将无法正常使用应用，是否去设置？",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void firstMainStartStoresDeviceIdThatBridgeReturns() {
        // Granted before start so that MainActivity's first start may read phone state when it
        // stores the id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PrefsUtils.hasDeviceId(app));

        JsBridge bridge = bridgeOf(startMain().get());

        String deviceId = PrefsUtils.getDeviceId(app);
        // Any non-empty id passes; the bridge must then return exactly the stored value.
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, bridge.getDeviceId());
    }
}
