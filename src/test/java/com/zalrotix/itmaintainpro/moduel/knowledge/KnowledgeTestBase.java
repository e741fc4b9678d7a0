package com.zalrotix.itmaintainpro.moduel.knowledge;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Knowledge tests: a fresh backend (seed data) for every test, and small helpers to drive the screens. */
public abstract class KnowledgeTestBase extends AppTestBase {

    @Before
    public void freshServer() {
        server.stop();
        server = BackendServer.start(0);
        pointAtServer();
        GlobalParam.cur_sk_tab = "QUESTION";
        GlobalParam.ALL_LABEL_BEAN.clear();
    }

    /** Creates the activity of that class that the app started last, with the app's intent. */
    protected <T extends Activity> ActivityController<T> next(Class<T> cls) {
        Intent it;
        do {
            it = shadowOf(app).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " not started", it);
        } while (!cls.getName().equals(it.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, it).setup();
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> cls, String knowledgeId) {
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("KNOWLEDGEID", knowledgeId)).setup();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The rows of a pull-to-refresh list (without its header row) or of a plain list. */
    protected static Adapter rows(View list) {
        ListView l = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        Adapter a = l.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Row i as its adapter shows it. */
    protected static View row(View list, int i) {
        return rows(list).getView(i, null, null);
    }

    protected static void itemClick(AdapterView<?> v, int pos) {
        v.performItemClick(v.getAdapter().getView(pos, null, v), pos, pos);
    }

    /** Drags the list up past its end, as a finger does to load the next page (the list is laid out tall enough to show its end). */
    public static void pullUp(PullToRefreshListView v) {
        drag(v, 700, 100);
    }

    /** Drags the list down from its top, as a finger does to reload the first page. */
    public static void pullDown(PullToRefreshListView v) {
        drag(v, 100, 700);
    }

    private static void drag(PullToRefreshListView v, int from, int to) {
        for (int pass = 0; pass < 2; pass++) { // the list takes the new height at the second layout
            v.requestLayout();
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 20000);
        }
        int step = to > from ? 10 : -10;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int y = from + step; y != to + step; y += step) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Runs what the main looper has due within the next 100 ms (e.g. the first layout of a new window). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Presses the confirm button of the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected static JsonObject record(String key, String id) {
        return server.db().find(key, "id", id);
    }

    /** Holds the route's replies until the latch is counted down. */
    protected static CountDownLatch hold(String route) {
        CountDownLatch latch = new CountDownLatch(1);
        reroute(route, h -> req -> latch.await(10, TimeUnit.SECONDS) ? h.handle(req) : null);
        return latch;
    }
}
