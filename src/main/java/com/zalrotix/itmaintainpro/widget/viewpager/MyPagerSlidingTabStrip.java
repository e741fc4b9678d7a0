/*
 * Builds one TextView per page of the pager's adapter inside a horizontal LinearLayout. It keeps
 * three things in step with the pager: the selected tab's colour, the scroll position that centres
 * the current tab, and an underline drawn in onDraw. onPageScrolled stores the page and the
 * fractional offset that onDraw reads, so the underline slides between tabs while the user drags.
 * The pager must have its adapter before setViewPager. The style setters may come before it, since
 * their values are stored and applied when the tabs are built.
 */
package com.zalrotix.itmaintainpro.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

/**
 * Tab strip over a ViewPager: one tab per page title, a tap selects the page, and the line under the tabs
 * follows the pager's scrolling. Text size is in pixels.
 */
public class MyPagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int textSize = 28;
    private int textColor;
    private int selectedTextColor;
    /**
     * The page index and the fraction toward the next page, from the last onPageScrolled; onDraw
     * interpolates the underline between them.
     */
    private int position;
    private float offset;

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // As a ViewGroup, HorizontalScrollView skips onDraw by default; without this call the
        // underline is never drawn.
        setWillNotDraw(false);
        textColor = getResources().getColor(R.color.g666666);
        selectedTextColor = getResources().getColor(R.color.com_blue);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            // A final copy gives each tab's anonymous listener its own fixed page index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // With weight 1 and fillViewport, tabs share the width evenly when they fit; wider
            // content scrolls instead.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        position = pager.getCurrentItem();
        updateTabs();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabs();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabs();
    }

    private void updateTabs() {
        // Before a pager is set this is -1, so no tab matches and every tab takes the plain
        // colour.
        int selected = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the underline's current point. For example, a tab at left 200 with width
            // 100, offset 0.5 and strip width 400 gives (200 + 50) − 150 = 100.
            scrollTo((int) (tab.getLeft() + positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        // At offset 0, or on the last tab, the underline covers only the current tab.
        if (next != null && offset > 0) {
            // Each edge moves part of the way toward the next tab's matching edge; for example,
            // left 0, next left 120 and offset 0.25 give 30.
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        paint.setColor(selectedTextColor);
        // A 6-pixel bar along the bottom edge, in the selected text colour.
        canvas.drawRect(left, getHeight() - 6, right, getHeight(), paint);
    }
}
