package com.zalrotix.itmaintainpro.moduel.fault;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

import server.Handler;
import server.Req;

/** Helpers of the fault tests: the fault main screen, its list rows, the screens they start. */
abstract class FaultTestBase extends AppTestBase {
    /** The fault main screen as MainTabActivity opens it, for a seed user. */
    FaultMainActivity openMain(String account) throws Exception {
        loginAs(account);
        return Robolectric.buildActivity(FaultMainActivity.class, new Intent(app, FaultMainActivity.class)).setup().get();
    }

    static PullToRefreshListView pull(int tab) {
        Fragment f = ((FragmentPagerAdapter) FaultMainActivity.pager.getAdapter()).getItem(tab);
        return (PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list);
    }

    /** Rows of a pull-to-refresh list (without its refresh header and footer rows). */
    static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    /** The row whose title (the order's description) is desc. */
    static View row(ListView lv, String desc) {
        for (int i = 0; i < rows(lv); i++) {
            View r = row(lv, i);
            if (desc.equals(text(r, R.id.tv_title))) return r;
        }
        throw new AssertionError("no row " + desc);
    }

    /** The activity that from started last, built with (a parcelled copy of) the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(type, copy(it)).setup().get();
    }

    /** The activity that from started last for a result; request gets the intent it was started with. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> type, Intent[] request) {
        request[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, copy(request[0])).setup().get();
    }

    /** Hands the result the finished child set back to the parent that started it with request. */
    static void back(Activity parent, Intent request, Activity child) {
        assertEquals(true, child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), copy(shadowOf(child).getResultIntent()));
    }

    /** Intents between activities travel parcelled: their extras arrive as copies. */
    static Intent copy(Intent it) {
        Parcel p = Parcel.obtain();
        it.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent c = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return c;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static JsonObject order(String id) {
        return server.db().find("workOrders", "id", id);
    }

    /** The body type the app's JSON requests carry. */
    static final String JSON = "application/json; charset=utf-8";

    /** Lets hook see each request of the stand-in's route ("POST /path") first; the returned runnable takes it off. */
    static Runnable hook(String route, Consumer<Req> hook) {
        Handler[] own = new Handler[1];
        reroute(route, h -> {
            own[0] = h;
            return req -> {
                hook.accept(req);
                return h.handle(req);
            };
        });
        return () -> reroute(route, h -> own[0]);
    }

    /** The Content-Type of each request to the route from now on. */
    static List<String> contentTypes(String route) {
        List<String> types = new CopyOnWriteArrayList<>();
        hook(route, req -> types.add(String.valueOf(req.header("Content-Type"))));
        return types;
    }
}
