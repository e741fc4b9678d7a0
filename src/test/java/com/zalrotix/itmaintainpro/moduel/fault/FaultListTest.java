/*
 * Drives the fault main screen under Robolectric as a reporter ("teacher") and as an engineer,
 * against a server whose work-order data the tests read and edit directly. Each test logs in
 * through openMain or start, waits for list rows to load, and then taps row buttons or simulates
 * pulls. It checks both the row views and the server records. Paging is checked by row counts and
 * by counting distinct order ids, so a reload that appended rows instead of replacing them would
 * show up. Tests that patch an order's fields by hand undo the patch in a finally block.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.moduel.knowledge.KnowledgeTestBase;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.Db;

/** F1 main screen, F2 engineer list, F3 respond / start, F4 reporter list and reminders, F10 flow log. */
public class FaultListTest extends FaultTestBase {
    @Test
    public void tabsAndCreateButtonFollowTheRole() throws Exception {
        FaultMainActivity a = openMain("teacher");
        // FaultMainActivity.pager is static, so it refers to the screen opened just above; the
        // reporter gets seven tabs and the engineer six.
        assertEquals(7, FaultMainActivity.pager.getAdapter().getCount());
        assertEquals("待分派", FaultMainActivity.pager.getAdapter().getPageTitle(1));
        // For a reporter the right title button opens the fault category screen for a new report;
        // for the engineer it is hidden.
        a.findViewById(R.id.btn_right).performClick();
        next(a, FaultCommitActivity.class);
        a = openMain("engineer");
        assertEquals(6, FaultMainActivity.pager.getAdapter().getCount());
        assertEquals("待响应", FaultMainActivity.pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, a.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void engineerListPagesAndReloadsWithoutRepeatedRows() throws Exception {
        ActivityController<FaultMainActivity> c = start("engineer");
        PullToRefreshListView p = pull(0);
        ListView lv = p.getRefreshableView();
        // The first load shows 10 rows and leaves both pull directions on, since more orders
        // remain.
        waitFor(() -> rows(lv) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, p.getMode());
        pullUp(p);
        waitFor(() -> rows(lv) == 12);
        // Once the second page brings the list to 12 rows, pulling up is turned off and only
        // pull-down is left.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, p.getMode());
        // coming back to the screen reloads page 1 in place of the two pages
        c.pause().resume();
        waitFor(() -> rows(lv) == 10);
        pullUp(p);
        waitFor(() -> rows(lv) == 12);
        // answering an order reloads page 1 in place of the two pages
        View r = row(lv, "校园广播音箱无声");
        assertEquals("响应故障", text(r, R.id.btn_left));
        r.findViewById(R.id.btn_left).performClick();
        // Responding moves order 5010 on the server to status 4 and its row to the 待处理 state, and
        // the list falls back to the first 10 rows.
        waitFor(() -> rows(lv) == 10 && "待处理".equals(text(row(lv, "校园广播音箱无声"), R.id.tv_fault_state)));
        // Ten distinct ids over ten rows shows that the reload replaced the rows instead of adding
        // page 1 to the old ones.
        assertEquals(10, ids(lv));
        assertEquals("4", Db.s(order("5010"), "status"));
    }

    @Test
    public void engineerTabShownLaterLoadsItsOrdersAndReloadsOnPullDown() throws Exception {
        openMain("engineer");
        waitFor(() -> rows(pull(0).getRefreshableView()) == 10);
        // The second tab is selected only after the first tab's list has loaded, and its own list
        // is expected to fill afterwards.
        FaultMainActivity.pager.setCurrentItem(1);
        PullToRefreshListView p = pull(1);
        ListView lv = p.getRefreshableView();
        // The tab must show exactly the number of orders waiting() counts on the server, and at
        // least one.
        waitFor(() -> rows(lv) > 0 && rows(lv) == waiting());
        assertEquals("待响应", text(row(lv, 0), R.id.tv_fault_state));
        // deepCopy leaves order 5003 unchanged while the copy gets a new id and description; the
        // copy is removed in finally.
        JsonObject added = order("5003").deepCopy();
        added.addProperty("id", "5099");
        added.addProperty("workOrderDesc", "语音教室耳机无声");
        server.db().add("workOrders", added);
        try {
            KnowledgeTestBase.pullDown(p);
            waitFor(() -> rows(lv) == waiting());
            assertEquals("待响应", text(row(lv, "语音教室耳机无声"), R.id.tv_fault_state));
        } finally {
            server.db().remove("workOrders", "id", "5099");
        }
    }

    @Test
    public void engineerRowOfAReturnedOrderHeldByHimOffersOnlyTheFlowLog() throws Exception {
        // Giving returned order 5002 the handler id 1002 puts it in the engineer's list, so both
        // pages hold 13 rows instead of 12.
        order("5002").addProperty("currentHandleId", "1002");
        try {
            openMain("engineer");
            PullToRefreshListView p = pull(0);
            ListView lv = p.getRefreshableView();
            waitFor(() -> rows(lv) == 10);
            pullUp(p);
            waitFor(() -> rows(lv) == 13);
            // bind with a null view builds a fresh row. Passing that same view for 5002 then
            // checks that the adapter hides the button the previous order showed.
            View v = bind(lv, "5003", null);
            assertEquals("响应故障", text(v, R.id.btn_left));
            // the row view recycled for the returned order
            bind(lv, "5002", v);
            assertEquals(View.GONE, v.findViewById(R.id.btn_left).getVisibility());
        } finally {
            order("5002").addProperty("currentHandleId", "");
        }
    }

    @Test
    public void reporterListReloadsPageOneAfterAReminderAndOnReturn() throws Exception {
        ActivityController<FaultMainActivity> c = start("teacher");
        PullToRefreshListView p = pull(0);
        ListView lv = p.getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        pullUp(p);
        waitFor(() -> rows(lv) == 14);
        row(lv, "三年级二班讲台电脑按电源键无反应").findViewById(R.id.btn_left).performClick();
        // The reminder writes remindEngineer on order 5003 and reloads the list to page 1 only.
        waitFor(() -> !Db.s(order("5003"), "remindEngineer").isEmpty() && rows(lv) == 10);
        assertEquals(10, ids(lv));
        pullUp(p);
        waitFor(() -> rows(lv) == 14);
        c.pause().resume();
        waitFor(() -> rows(lv) == 10);
        assertEquals(10, ids(lv));
    }

    @Test
    public void reporterRowsRecycledAcrossStatesShowTheirOwnOrder() throws Exception {
        // A temporary urgency level on order 5006 checks that the level text comes from the order
        // itself.
        order("5006").addProperty("slaTimeLevelName", "急");
        try {
            openMain("teacher");
            ListView lv = pull(0).getRefreshableView();
            waitFor(() -> rows(lv) == 10);
            assertEquals("急", text(row(lv, "机房12号电脑开机蓝屏"), R.id.tv_fault_level));
            // a closed order's score, then a completed and an in-progress order in the same row view
            View v = bind(lv, "5013", null);
            assertEquals(View.VISIBLE, v.findViewById(R.id.tv_left_time).getVisibility());
            bind(lv, "5012", v);
            assertEquals(View.GONE, v.findViewById(R.id.tv_left_time).getVisibility());
            assertEquals("立即评价", text(v, R.id.btn_left));
            bind(lv, "5014", v);
            assertEquals(View.GONE, v.findViewById(R.id.btn_left).getVisibility());
        } finally {
            order("5006").remove("slaTimeLevelName");
        }
    }

    @Test
    public void respondThenStartFromTheDetails() throws Exception {
        FaultMainActivity a = openMain("engineer");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "美术教室显示器花屏").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "开始处理".equals(text(d, R.id.btn_left)));
        // Tapping 开始处理 on this responded order moves order 5011 to status 5, stamps
        // pointProcesseTime and switches the button to 完成工单.
        d.findViewById(R.id.btn_left).performClick();
        waitFor(() -> "完成工单".equals(text(d, R.id.btn_left)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.btn_left).getVisibility());
        assertEquals("5", Db.s(order("5011"), "status"));
        assertTrue(!Db.s(order("5011"), "pointProcesseTime").isEmpty());
    }

    @Test
    public void reporterRemindsTheDeskAndTheEngineer() throws Exception {
        openMain("teacher");
        ListView waiting = pull(1).getRefreshableView();
        // the 待分派 tab holds new (1) and returned (2) orders
        waitFor(() -> rows(waiting) == 2);
        View r = row(waiting, "教务处办公室网口无网络");
        assertEquals("提醒分派", text(r, R.id.btn_left));
        r.findViewById(R.id.btn_left).performClick();
        // After the desk reminder, the same row's button text changes to 已提醒，请等待.
        waitFor(() -> "已提醒，请等待".equals(text(row(waiting, "教务处办公室网口无网络"), R.id.btn_left)));
        FaultMainActivity.pager.setCurrentItem(2);
        waitFor(() -> rows(pull(2).getRefreshableView()) > 0);
        ListView responding = pull(2).getRefreshableView();
        row(responding, "多媒体教室投影仪灯泡不亮").findViewById(R.id.btn_left).performClick();
        waitFor(() -> !Db.s(order("5004"), "remindEngineer").isEmpty());
        // The earlier tap on the waiting tab is checked last: order 5001 now carries remindDesk.
        assertTrue(!Db.s(order("5001"), "remindDesk").isEmpty());
    }

    @Test
    public void flowLogShowsEachStep() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(1).getRefreshableView();
        waitFor(() -> rows(lv) == 2);
        row(lv, "教研室打印机频繁卡纸").findViewById(R.id.btn_left).performClick();
        waitFor(() -> !Db.s(order("5002"), "remindDesk").isEmpty());
        row(lv, "教研室打印机频繁卡纸").findViewById(R.id.btn_right).performClick();
        FaultLookFlowlogActivity f = next(a, FaultLookFlowlogActivity.class);
        ListView log = f.findViewById(R.id.lv_state);
        // The flow log of order 5002 holds a single entry, for the desk reminder just sent.
        waitFor(() -> log.getAdapter().getCount() == 1);
        View entry = log.getAdapter().getView(0, null, log);
        assertEquals("提醒分派  王老师", text(entry, R.id.tv_name));
        assertEquals("报修人提醒服务台分派", text(entry, R.id.tv_desc));
    }

    private ActivityController<FaultMainActivity> start(String account) throws Exception {
        loginAs(account);
        // setup() runs create, start and resume. The controller is returned so a test can pause
        // and resume the screen later.
        return Robolectric.buildActivity(FaultMainActivity.class, new Intent(app, FaultMainActivity.class)).setup();
    }

    private static void pullUp(PullToRefreshListView p) {
        // Reads the list's private mOnRefreshListener2 field and calls its pull-up callback
        // directly, as if the user had pulled up to load the next page.
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(p, "mOnRefreshListener2").onPullUpToRefresh(p);
    }

    /** How many orders wait for the engineer's response on the server. */
    private static long waiting() {
        // Counts server orders that have currentHandleId 1002 and status 3, which is the number
        // the engineer's second tab is expected to show.
        return server.db().where("workOrders", "currentHandleId", "1002").stream().filter(o -> o.get("status").getAsInt() == 3).count();
    }

    /** How many different orders the list's rows show. */
    private static int ids(ListView lv) {
        Set<String> ids = new HashSet<>();
        // Adapter positions are read one past the row index, so the code treats position 0 as
        // holding no order; bind likewise starts at 1.
        for (int i = 0; i < rows(lv); i++) ids.add(((FaultEntity.PageBean.DatasBean) lv.getAdapter().getItem(i + 1)).getId());
        return ids.size();
    }

    /** The row of order id, bound into convert (a row view that showed another order, or null). */
    private static View bind(ListView lv, String id, View convert) {
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            // Passing convert to getView reuses that view the way ListView recycling would, so any
            // stale state from the previous order shows in the assertions.
            if (id.equals(((FaultEntity.PageBean.DatasBean) lv.getAdapter().getItem(i)).getId())) return lv.getAdapter().getView(i, convert, lv);
        }
        // An id that is not in the adapter fails the test at once.
        throw new AssertionError("no order " + id);
    }
}
