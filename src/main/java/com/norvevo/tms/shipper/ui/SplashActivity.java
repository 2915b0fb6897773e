/*
 * Opening screen. On creation it warms up the shared WebHelper by preparing, attaching and loading
 * its web view into webContainer. After one second it either goes to MainActivity, when PrefsUtils
 * says the app was launched before, or hides the start layout and shows three guide pages with dot
 * indicators. The last guide page reveals a start button that also leads to MainActivity.
 * startMain releases the helper from webContainer before switching, and MainActivity then obtains
 * the same instance through getInstance.
 */
package com.norvevo.tms.shipper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.norvevo.tms.base.TmsBaseActivity;
import com.norvevo.tms.base.WebHelper;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.shipper.R;
import com.norvevo.tms.shipper.SplashAdapter;

/**
 * 开屏页面
 */
public class SplashActivity extends TmsBaseActivity {
    FrameLayout webContainer;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button startButton;
    /**
     * Read only by initSplash; it is cleared once the web view has been prepared.
     */
    private boolean firstLaunch = true;
    /**
     * Created during construction on the main thread, so its posted runnables run there; onDestroy
     * clears them.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initSplash();
    }

    private void initSplash() {
        webContainer = findViewById(R.id.lyt_web);
        final RelativeLayout startLayout = findViewById(R.id.lyt_start);
        if (firstLaunch) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            WebHelper helper = WebHelper.getInstance(getApplicationContext());
            helper.init(this);
            helper.prepare()
                    .attach(webContainer, layoutParams)
                    .load();
            firstLaunch = false;
        }

        // startLayout is final so that this runnable can capture it. The PrefsUtils flag is read
        // only when the delay ends, not at creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefsUtils.isLaunched(getApplicationContext())) {
                    startMain();
                } else {
                    initViewPager();
                    startLayout.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delay still pending when the splash closes or is recreated must not run on it.
        handler.removeCallbacksAndMessages(null);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager);

        startButton = findViewById(R.id.btn_start_home);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMain();
            }
        });

        initDots();
        viewPager.setAdapter(new SplashAdapter(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public void startMain() {
        WebHelper helper = WebHelper.getInstance(getApplicationContext());
        helper.init(this);
        // release is given webContainer, the container that initSplash attached the web view to.
        helper.release(webContainer);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void setStartButtonVisibility(int visibility) {
        // Showing waits 50 ms, while any other value hides the button at once.
        if (visibility == View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startButton.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    private void initDots() {

        dotsLayout = findViewById(R.id.dots);
        float scale = getResources().getDisplayMetrics().density;
        // Converts 5 dp to pixels with rounding: at density 2.0, 5 × 2 + 0.5 = 10.5, which
        // truncates to 10 pixels on each side.
        int padding = (int) ((5.0f * scale) + 0.5f);

        // The count 3 also appears in selectDot, and onPageSelected treats position 2 as the last
        // page.
        for (int i = 0; i < 3; ++i) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.ic_dot_normal);
            dot.setAdjustViewBounds(true);
            dot.setPadding(padding, 0, padding, 0);
            dotsLayout.addView(dot);
        }

        // Page 0 starts as the selected dot.
        selectDot(0);
    }

    private void selectDot(int idx) {
        for (int i = 0; i < 3; ++i) {
            // getChildAt assumes dotsLayout holds exactly the three dots that initDots added, in
            // order.
            ImageView dot = (ImageView) dotsLayout.getChildAt(i);
            if (i == idx)
                dot.setImageResource(R.drawable.ic_dot_selected);
            else
                dot.setImageResource(R.drawable.ic_dot_normal);
        }
    }

    /**
     * Static, so it holds the activity only through this explicit field, which it uses to call
     * selectDot and setStartButtonVisibility.
     */
    private static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private SplashActivity activity;

        public PageChangeListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // 选中页面时更新指示点，最后一页显示开始按钮
        @Override
        public void onPageSelected(int position) {
            activity.selectDot(position);

            // Position 2 is the third and last page, so only there is the start button shown.
            if (position == 2) {
                activity.setStartButtonVisibility(View.VISIBLE);
            } else {
                activity.setStartButtonVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
