package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zalrotix.itmaintainpro.R;

/**
 * An on/off switch: a tap toggles it and tells the OnCheckedChangeListener. Drawn as a rounded track (blue when
 * on, grey when off) with a white knob at the right or left end.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2, pad = h / 10;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), isChecked() ? R.color.com_blue : R.color.g999999));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.com_white));
        canvas.drawCircle(isChecked() ? getWidth() - r : r, r, r - pad, paint);
    }
}
