// Stand-in for AndroidX's PagerAdapter (not served on Maven Central): the pages of a ViewPager.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * instantiateItem and destroyItem are abstract here, whereas AndroidX gives them defaults that
 * throw.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Adds the page at position to container and returns its key.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
