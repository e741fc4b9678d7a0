package com.zalrotix.itmaintainpro.moduel.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FaultEntity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import server.Db;

/** F1 main screen, F2 engineer list, F3 respond / start, F4 reporter list and reminders, F10 flow log. */
public class FaultListTest extends FaultTestBase {
    @Test
    public void tabsAndCreateButtonFollowTheRole() throws Exception {
        FaultMainActivity a = openMain("teacher");
        assertEquals(7, FaultMainActivity.pager.getAdapter().getCount());
        assertEquals("待分派", FaultMainActivity.pager.getAdapter().getPageTitle(1));
        a.findViewById(R.id.btn_right).performClick();
        next(a, FaultCommitActivity.class);
        a = openMain("engineer");
        assertEquals(6, FaultMainActivity.pager.getAdapter().getCount());
        assertEquals("待响应", FaultMainActivity.pager.getAdapter().getPageTitle(1));
        assertEquals(View.GONE, a.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void engineerListPagesAndReloadsWithoutRepeatedRows() throws Exception {
        openMain("engineer");
        PullToRefreshListView p = pull(0);
        ListView lv = p.getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, p.getMode());
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(p, "listener").onPullUpToRefresh(p);
        waitFor(() -> rows(lv) == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, p.getMode());
        // answering an order reloads page 1 in place of the two pages
        View r = row(lv, "校园广播音箱无声");
        assertEquals("响应故障", text(r, R.id.btn_left));
        r.findViewById(R.id.btn_left).performClick();
        waitFor(() -> rows(lv) == 10 && "待处理".equals(text(row(lv, "校园广播音箱无声"), R.id.tv_fault_state)));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(lv); i++) ids.add(((FaultEntity.PageBean.DatasBean) lv.getAdapter().getItem(i + 1)).getId());
        assertEquals(10, ids.size());
        assertEquals("4", Db.s(order("5010"), "status"));
    }

    @Test
    public void respondThenStartFromTheDetails() throws Exception {
        FaultMainActivity a = openMain("engineer");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "美术教室显示器花屏").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "开始处理".equals(text(d, R.id.btn_left)));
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
        waitFor(() -> "已提醒，请等待".equals(text(row(waiting, "教务处办公室网口无网络"), R.id.btn_left)));
        FaultMainActivity.pager.setCurrentItem(2);
        waitFor(() -> rows(pull(2).getRefreshableView()) > 0);
        ListView responding = pull(2).getRefreshableView();
        row(responding, "多媒体教室投影仪灯泡不亮").findViewById(R.id.btn_left).performClick();
        waitFor(() -> !Db.s(order("5004"), "remindEngineer").isEmpty());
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
        waitFor(() -> log.getAdapter().getCount() == 1);
        View entry = log.getAdapter().getView(0, null, log);
        assertEquals("提醒分派  王老师", text(entry, R.id.tv_name));
        assertEquals("报修人提醒服务台分派", text(entry, R.id.tv_desc));
    }
}
