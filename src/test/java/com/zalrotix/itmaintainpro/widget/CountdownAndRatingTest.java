/*
 * Drives three custom widgets under Robolectric with a plain Application. The countdown is
 * advanced by idling the main looper for virtual time, so no real seconds pass. The rating bar is
 * clicked star by star and read back through getPoint. The sign-in bar is given more days than it
 * has rings, and the text colour of each ring is checked.
 */
package com.zalrotix.itmaintainpro.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The SMS-code countdown (register, forget password), the evaluation stars (F8) and the sign-in rings (M1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountdownAndRatingTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void countdownShowsSecondsLeftThenCallsItsEnd() {
        final AccoutSafeTimeTextView tv = new AccoutSafeTimeTextView(ctx, null);
        final int[] ends = {0};
        // Only the last of the four values is set, to 3; right after run() the text is expected to
        // start with 2.
        tv.setTimes(new long[]{0, 0, 0, 3});
        tv.run();
        // The end listener is attached after run() has started, and the test relies on it still
        // being called when the count ends.
        tv.setOnTimeEndLsner(new AccoutSafeTimeTextView.OnTimeEnd() {
            @Override
            public void onEnd() {
                ends[0]++;
            }
        });
        assertTrue(tv.isRun());
        assertTrue(tv.getText().toString().startsWith("2"));
        // idleFor moves the main looper's clock on by one second and runs the ticks due in it,
        // taking the shown value from 2 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tv.getText().toString().startsWith("1"));
        assertEquals(0, ends[0]);
        // Five more seconds is well past the end; the timer must have stopped and called onEnd
        // exactly once, not once for each extra second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(tv.isRun());
        assertEquals(1, ends[0]);
    }

    @Test
    public void ratingBarReportsTheStarTapped() {
        MyRatingBar bar = new MyRatingBar(ctx, null);
        assertEquals(0, bar.getPoint());
        // Child index 3 is the fourth star, so the point is index plus one; the later tap on index
        // 1 lowers it to 2, so a tap sets the score rather than only raising it.
        bar.getChildAt(3).performClick();
        assertEquals(4, bar.getPoint());
        bar.getChildAt(1).performClick();
        assertEquals(2, bar.getPoint());
    }

    @Test
    public void signinRingsLightOnePerDayUpToAllSeven() {
        MySigninCountBar bar = new MySigninCountBar(ctx, null);
        // Nine is more than the seven rings; the loop expects every ring lit white, so a count
        // above seven fills them all without failing.
        bar.setCount(9);
        int white = ctx.getResources().getColor(R.color.com_white);
        for (int i = 0; i < 7; i++) {
            assertEquals("ring " + (i + 1), white, ((TextView) bar.getChildAt(i)).getCurrentTextColor());
        }
    }
}
