package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.Db;

/** M3 my machines (list, paging, live view, delete), M4 add and edit a machine. */
public class MachineTest extends MeTestBase {
    @Test
    public void machinesPageLiveViewAndDelete() throws Exception {
        MyMachineActivity m = open(me("teacher"), R.id.area_machine, MyMachineActivity.class);
        RecyclerView rv = list(m);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        ((PullLoadMoreRecyclerView.PullLoadMoreListener) ReflectionHelpers.getField(m.findViewById(R.id.ev_machineList), "listener")).onLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 6);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("rtsp://admin:a1pass@10.0.1.11:554/live"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        View first = item(rv, 0);
        assertEquals("机房A-1", text(first, R.id.tv_alias));
        click(first.findViewById(R.id.surfaceView));
        assertEquals(View.GONE, first.findViewById(R.id.machine_play).getVisibility());
        click(first.findViewById(R.id.surfaceView));
        assertEquals(View.VISIBLE, first.findViewById(R.id.machine_play).getVisibility());
        // playing again, the row is scrolled away and its holder bound to a later machine: its stream stops
        click(first.findViewById(R.id.surfaceView));
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        rv.scrollBy(0, 5000);
        assertNotEquals("机房A-1", text(first, R.id.tv_alias));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        rv.scrollToPosition(0);
        first = item(rv, 0);

        click(first.findViewById(R.id.machine_operate));
        click(menu().getContentView().findViewById(R.id.tv_machine_delete));
        toast("删除成功");
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && !"机房A-1".equals(text(item(rv, 0), R.id.tv_alias)));
        assertEquals(5, server.db().where("meMachines", "loginid", "1001").size());

        // back on the screen with the network gone: the failed reload leaves no stale row to tap
        SharedPreferencesUtil.put("portServicePath", "http://127.0.0.1:1");
        ITApplication.ResetHttpHelper();
        m.onResume();
        toast("网络请求失败，请稍后再试！");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void addAndEditAMachine() throws Exception {
        MyMachineActivity m = open(me("engineer"), R.id.area_machine, MyMachineActivity.class);
        waitFor(() -> m.findViewById(R.id.add_tab).getVisibility() == View.VISIBLE);
        MyMachineAddActivity add = open(m, R.id.add_tab, MyMachineAddActivity.class);
        fill(add, "值班室", "10.0.8.300");
        click(add.findViewById(R.id.btn_commit));
        toast("请输入正确的设备IP地址！");
        fill(add, "值班室", "10.0.8.30");
        click(add.findViewById(R.id.btn_commit));
        waitFor(add::isFinishing);
        toast("添加成功");
        assertEquals("10.0.8.30", Db.s(row("meMachines", "serialNumber", "值班室"), "ipAddress"));

        shadowOf(m).getNextStartedActivity();
        RecyclerView rv = list(m);
        m.onResume();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(item(rv, 0).findViewById(R.id.machine_operate));
        click(menu().getContentView().findViewById(R.id.tv_machine_edit));
        MyMachineAddActivity edit = next(m, MyMachineAddActivity.class);
        assertEquals("10.0.8.30", ((EditText) edit.findViewById(R.id.camera_ip_value)).getText().toString());
        ((EditText) edit.findViewById(R.id.camera_name_value)).setText("值班室二");
        click(edit.findViewById(R.id.btn_commit));
        waitFor(edit::isFinishing);
        toast("修改成功");
        assertEquals("10.0.8.30", Db.s(row("meMachines", "serialNumber", "值班室二"), "ipAddress"));
    }

    private static RecyclerView list(MyMachineActivity m) {
        return ReflectionHelpers.getField(m.findViewById(R.id.ev_machineList), "recyclerView");
    }

    private static View item(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private PopupWindow menu() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private static void fill(MyMachineAddActivity a, String name, String ip) {
        ((EditText) a.findViewById(R.id.camera_name_value)).setText(name);
        ((EditText) a.findViewById(R.id.camera_ip_value)).setText(ip);
        ((EditText) a.findViewById(R.id.camera_usename_value)).setText("admin");
        ((EditText) a.findViewById(R.id.camera_pwd_value)).setText("pw123456");
    }
}
