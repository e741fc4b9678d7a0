/*
 * A row of five star TextViews. point holds the score, and show() repaints the stars after each
 * change.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

/**
 * Five-star score: tapping star n sets the point to n. getPoint() is 0 until a star is tapped.
 */
public class MyRatingBar extends LinearLayout implements View.OnClickListener {
    private int point;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(0, 0, 8, 0);
            star.setOnClickListener(this);
            addView(star);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        // The score is the star's index plus one, so the third star gives 3. Tapping the same star
        // again keeps that score, so the score never returns to 0.
        point = indexOfChild(v) + 1;
        show();
    }

    private void show() {
        // Stars with an index below point are lit, so a point of 0 leaves all five unlit.
        for (int i = 0; i < 5; i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i < point ? R.color.w_star_on : R.color.w_star_off));
        }
    }

    public int getPoint() {
        return point;
    }
}
