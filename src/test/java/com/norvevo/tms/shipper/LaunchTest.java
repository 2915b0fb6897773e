/*
 * Covers the first screens. The launcher starts SplashActivity under TmsApplication with lyt_start
 * shown. On a first run, after the delay, the intro pager shows the start button once its last of
 * three pages is reached, and that button opens MainActivity. The privacy dialog shows until the
 * user agrees to it.
 */
package com.norvevo.tms.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvevo.tms.base.TmsApplication;
import com.norvevo.tms.shipper.ui.MainActivity;
import com.norvevo.tms.shipper.ui.SplashActivity;
import com.norvevo.tms.shipper.util.ToastUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherStartsSplashWithItsLayout() {
        SplashActivity splash = launch().get();

        assertTrue(app instanceof TmsApplication);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.lyt_start).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btn_start_home).getVisibility());

        // A toast right after launch checks that ToastUtil already received its Application at
        // startup.
        ToastUtil.showToast("网络已断开");
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunIntroShowsStartButtonOnLastPageAndOpensMain() {
        SplashActivity splash = launch().get();
        // Without PrefsUtils.setLaunched this is a first run, so after the delay lyt_start must be
        // gone and the intro shown.
        idle(1000);
        ViewGroup pager = splash.findViewById(R.id.view_pager);
        LinearLayout dots = splash.findViewById(R.id.dots);
        View start = splash.findViewById(R.id.btn_start_home);
        assertEquals(View.GONE, splash.findViewById(R.id.lyt_start).getVisibility());

        // Two swipes move from page 0 to page 2, the last of three dots. The pager here shows one
        // page at a time, hence a single child.
        swipeLeft(pager);
        swipeLeft(pager);
        idle(50);
        assertEquals(1, pager.getChildCount());

        ImageView lastDot = (ImageView) dots.getChildAt(2);
        // The last dot must be drawn from ic_dot_selected, which shows the page-selected listener
        // ran.
        assertEquals(R.drawable.ic_dot_selected, shadowOf(lastDot.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must also finish itself after starting MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_pos).performClick();
        assertFalse(privacy.isShowing());

        // A second launch shows no new dialog; the latest is still the one already agreed to, so
        // the agreement was remembered.
        launch();
        assertSame(privacy, ShadowDialog.getLatestDialog());
    }

    /**
     * DOWN at x=300 and UP at x=50 give dx = -250, far past the touch slop, which the pager takes
     * as a swipe to the next page.
     */
    private static void swipeLeft(View pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }
}
