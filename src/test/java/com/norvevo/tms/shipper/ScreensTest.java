/*
 * Checks the screens reached from the start. The user agreement link in the privacy dialog opens
 * WebActivity on the policy page. JsBridge.show starts only ImageViewActivity with the url, and a
 * tap on its photo closes it. NetworkUtils.callPhone opens the dialer with a tel: uri. A
 * MainActivity launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes during create.
 */
package com.norvevo.tms.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvevo.tms.base.JsBridge;
import com.norvevo.tms.base.utils.NetworkUtils;
import com.norvevo.tms.shipper.ui.ImageViewActivity;
import com.norvevo.tms.shipper.ui.MainActivity;
import com.norvevo.tms.shipper.ui.SplashActivity;
import com.norvevo.tms.shipper.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTestBase {

    @Test
    public void userAgreementLinkShowsItsPolicyPage() {
        SplashActivity splash = launch().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        Spanned text = (Spanned) message.getText();
        // The first clickable span in the dialog message is taken as the user agreement link, and
        // clicking it should start WebActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);

        Intent policy = shadowOf(splash).getNextStartedActivity();
        // The started intent is replayed into a real WebActivity to see which url its web_view
        // loads.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, policy).setup().get();

        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://www.freight.example/policy/protocol.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void showOpensThePreviewAndNothingElseAndATapClosesIt() {
        MainActivity main = startMain().get();
        JsBridge bridge = bridgeOf(main);
        // Counts the dialogs already shown, so the check below catches only dialogs opened by
        // show.
        int dialogs = ShadowDialog.getShownDialogs().size();

        bridge.show("file:///data/local/tmp/1.png");
        idle(0);

        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///data/local/tmp/1.png", preview.getStringExtra("url"));
        // A second null from getNextStartedActivity proves show started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class, preview).setup().get();
        image.findViewById(R.id.photo_view).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void callPhoneDialsWithTelScheme() {
        // Uses the application context, so the started intent is read from the application's
        // shadow; ACTION_DIAL only opens the dialer with the number and places no call.
        NetworkUtils.callPhone(app, "4008001234");

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void mainBroughtToFrontFinishesWithoutException() {
        // The flag marks a launch that merely brought an existing task forward, and MainActivity
        // is expected to finish in onCreate for it.
        Intent intent = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();

        assertTrue(controller.get().isFinishing());
        // destroy runs the rest of the lifecycle, so an activity that finished in create must also
        // tear down without throwing.
        controller.destroy();
    }
}
