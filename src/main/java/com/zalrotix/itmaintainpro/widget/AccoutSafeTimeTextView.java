package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

/**
 * Countdown text for the SMS code: setTimes({day, hour, minute, second}), then run() shows the seconds left,
 * one less each second, and calls OnTimeEnd when they are used up.
 */
public class AccoutSafeTimeTextView extends TextView implements Runnable {
    private final Handler handler = new Handler();
    private long seconds;
    private boolean run;
    private OnTimeEnd onTimeEnd;

    public AccoutSafeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long[] times) {
        seconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
    }

    public boolean isRun() {
        return run;
    }

    @Override
    public void run() {
        run = --seconds > 0;
        if (run) {
            setText(getContext().getString(R.string.w_time_left, seconds));
            handler.postDelayed(this, 1000);
        } else if (onTimeEnd != null) {
            onTimeEnd.onEnd();
        }
    }

    public void setOnTimeEndLsner(OnTimeEnd onTimeEnd) {
        this.onTimeEnd = onTimeEnd;
    }

    public interface OnTimeEnd {
        void onEnd();
    }
}
