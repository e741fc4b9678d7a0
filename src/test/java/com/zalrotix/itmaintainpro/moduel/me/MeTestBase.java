package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.knowledge.KnowledgeTestBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab of a signed-in seed user, and the steps the me screens' tests share. */
abstract class MeTestBase extends AppTestBase {
    protected MeMainActivity me(String account) throws Exception {
        loginAs(account);
        MeMainActivity a = Robolectric.buildActivity(MeMainActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tv_user_name).isEmpty());
        return a;
    }

    /** Taps the view and opens the screen the tap started, as the system would. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        return next(from, cls);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Runs what the main looper has queued (e.g. ButterKnife's re-enabling of clicks). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Row i of a list (after the header rows of a pull-to-refresh list), as its adapter builds it. */
    protected static View row(ListView lv, int i) {
        ListAdapter a = lv.getAdapter();
        return a.getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    protected static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Loads page 2 of a paged list (page 1 holds 10 of its 11 to 20 rows) by dragging it up past its end, leaves the screen
     * for another and comes back: the list then holds page 1 again, each row once.
     */
    protected static void pageTwoThenReturn(ActivityController<?> c, PullToRefreshListView p) {
        ListView lv = p.getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        KnowledgeTestBase.pullUp(p);
        waitFor(() -> rows(lv) > 10);
        c.pause().stop().restart().start().resume();
        waitFor(() -> rows(lv) == 10);
    }

    /** Taps the right (confirm) button, or the item at index, of the dialog shown last. */
    protected static void dialog(int index) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (index < 0) {
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            d.getListView().performItemClick(null, index, index);
        }
        idle();
    }

    protected static JsonObject row(String key, String field, String value) {
        return server.db().find(key, field, value);
    }
}
