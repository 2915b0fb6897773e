// Stand-in for AndroidX's ViewPager (not served on Maven Central): a small working pager that shows
// the adapter's page at the current position and turns the page on a horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * The page at position is now selected.
         */
        void onPageSelected(int position);

        /**
         * The scroll state changed.
         */
        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private int position;
    private Object page;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    /**
     * Adds a listener for page changes.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Only the current page is ever instantiated, whereas AndroidX also keeps the pages on either
     * side (offscreen limit 1 by default).
     */
    private void showPage(int newPosition) {
        if (page != null) {
            adapter.destroyItem(this, position, page);
        }
        position = newPosition;
        page = adapter.getCount() > 0 ? adapter.instantiateItem(this, position) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            int target = position;
            if (dx < -touchSlop && position < adapter.getCount() - 1) {
                target = position + 1;
            } else if (dx > touchSlop && position > 0) {
                target = position - 1;
            }
            if (target != position) {
                showPage(target);
                // Only onPageSelected is called here; AndroidX also reports onPageScrolled and
                // onPageScrollStateChanged while the page moves.
                for (OnPageChangeListener listener : listeners) {
                    listener.onPageSelected(target);
                }
            }
        }
        return true;
    }
}
