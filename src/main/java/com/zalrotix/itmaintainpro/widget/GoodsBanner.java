/*
 * Not a view itself: it drives a given ViewPager and dot row, and listens to the pager to recolour
 * the dots. init builds one dot and one page per URL, then marks page 0 as shown.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;

import java.util.List;

/**
 * Picture banner of a goods item: one page per picture URL, with a row of dots that marks the page shown.
 */
public class GoodsBanner extends ViewPager.SimpleOnPageChangeListener {
    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dots;

    public GoodsBanner(Context context, ViewPager viewPager, LinearLayout dots) {
        this.context = context;
        this.viewPager = viewPager;
        this.dots = dots;
    }

    public void init(final List<String> imageUrls) {
        dots.removeAllViews();
        // Dots are 8 dp squares with half-size side margins. At density 2, for example, each dot
        // is 16 px with 8 px on each side, giving 16 px between dots.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(new View(context), lp);
        }
        // Pages are created on demand and removed when the pager drops them, so only pages near
        // the current one exist at any time.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageManager.getInstance().displayImgNoHead(iv, imageUrls.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(this);
        // Colours the first dot now, because the listener is not told about the page shown at the
        // start.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Dot i is blue only when it matches the selected page. Dots and pages share one
            // count, so one dot is lit for any valid page, and none when the list is empty.
            dots.getChildAt(i).setBackgroundColor(context.getResources().getColor(i == position ? R.color.com_blue : R.color.g999999));
        }
    }
}
