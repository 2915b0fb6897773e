/*
 * Base for the Robolectric tests. Before each test it nulls the static singletons of WebHelper,
 * WxShareHelper and EventBus by reflection, so no WebView, helper or subscriber carries over from
 * an earlier test. launch builds SplashActivity with the package's launcher intent. startMain
 * marks the user as launched and, through afterSplash, waits out the splash delay and builds
 * MainActivity from the intent the splash started. webViewOf and bridgeOf reach into MainActivity
 * for the WebView and the object registered under BRIDGE_NAME.
 */
package com.norvevo.tms.shipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norvevo.tms.base.JsBridge;
import com.norvevo.tms.base.WebHelper;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.base.wx.WxShareHelper;
import com.norvevo.tms.shipper.ui.MainActivity;
import com.norvevo.tms.shipper.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as Android does: the Application from the manifest, then its launcher activity.
 * The app's singletons outlive a Robolectric test, so each test starts with fresh ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> owner : new Class<?>[]{WebHelper.class, WxShareHelper.class}) {
            setStatic(owner, "instance");
        }
        // EventBus.getDefault keeps its bus in this static field; nulling it makes the next
        // getDefault build a new bus with no subscribers.
        setStatic(EventBus.class, "defaultInstance");
        app = RuntimeEnvironment.getApplication();
    }

    private static void setStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null because the field is static.
        field.set(null, null);
    }

    protected ActivityController<SplashActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity from create through resume, and visible attaches its window so
        // views report layout and visibility.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().visible();
    }

    protected static WebView webViewOf(MainActivity main) {
        // Expects the WebView to be the first child of frm_lyt.
        return (WebView) ((ViewGroup) main.findViewById(R.id.frm_lyt)).getChildAt(0);
    }

    /**
     * The bridge as the page reaches it.
     */
    protected static JsBridge bridgeOf(MainActivity main) {
        // Returns the object the app registered with addJavascriptInterface under that name, which
        // is what the page calls.
        return (JsBridge) shadowOf(webViewOf(main)).getJavascriptInterface(WebHelper.BRIDGE_NAME);
    }

    protected void idle(long millis) {
        // Runs the main-looper tasks due within the given time and advances the clock, so posted
        // delays elapse without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A returning user: the splash hands the preloaded web view on to MainActivity after its delay.
     */
    protected ActivityController<MainActivity> startMain() {
        PrefsUtils.setLaunched(app, true);
        return afterSplash(launch().get());
    }

    protected ActivityController<MainActivity> afterSplash(SplashActivity splash) {
        // After advancing past the splash delay, next is the intent the splash started, or null if
        // it started nothing.
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().visible();
    }
}
