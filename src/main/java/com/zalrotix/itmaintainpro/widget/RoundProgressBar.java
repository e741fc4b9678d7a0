/*
 * Centred text drawn over a stroked circle whose colour setCircleColor can change.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A ring around its text; the sign-in bar recolours the ring and the text of each day signed.
 */
public class RoundProgressBar extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The ring starts in the text colour set from the layout attributes.
        paint.setColor(getCurrentTextColor());
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side minus half the 4 px stroke, so the ring stays inside
        // the view. The ring is drawn before super, so the text appears on top.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 2, paint);
        super.onDraw(canvas);
    }
}
