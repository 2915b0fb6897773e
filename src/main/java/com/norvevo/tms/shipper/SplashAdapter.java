/*
 * Supplies a ViewPager with three full-size image pages, one per drawable in imageIds, creating
 * each ImageView when the pager asks for it and removing it when the pager releases it.
 */
package com.norvevo.tms.shipper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class SplashAdapter extends PagerAdapter {
    private Context context;
    private int[] imageIds = new int[]{R.mipmap.step_first, R.mipmap.step_second, R.mipmap.step_three};

    public SplashAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough to match a page view to its key.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(this.context);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // position runs from 0 to getCount() minus 1, so it indexes imageIds directly.
        img.setImageResource(this.imageIds[position]);
        container.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
