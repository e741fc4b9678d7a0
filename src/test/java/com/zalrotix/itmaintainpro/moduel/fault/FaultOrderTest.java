package com.zalrotix.itmaintainpro.moduel.fault;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Db;

/** F5 details, F6 handle (solved with pictures and an asset pickup, or returned), F8 evaluate, F9 evaluation, F12 voice. */
public class FaultOrderTest extends FaultTestBase {
    @Test
    public void detailsShowStepsAndPickedAssets() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "二楼交换机指示灯全灭").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "GD5009".equals(text(d, R.id.tv_fault_num)));
        assertEquals("王老师", text(d, R.id.tv_contacts));
        assertEquals("东城第一小学", text(d, R.id.tv_user_office));
        assertEquals("网络故障", text(d, R.id.tv_server_name));
        assertEquals("更换交换机电源", text(d, R.id.tv_handle_step));
        assertEquals("李校长", text(d, R.id.tv_asset_man));
        ListView assets = d.findViewById(R.id.lv_chosen_assets);
        assertEquals("千兆交换机", text(assets.getAdapter().getView(0, null, assets), R.id.tv_name));
        assertEquals("查看流转", text(d, R.id.btn_right));
    }

    @Test
    public void handleSolvedWithPictureAndAssetPickup() throws Exception {
        FaultHandleActivity h = openHandle("机房12号电脑开机蓝屏");
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File pic = new File(app.getCacheDir(), "screen.jpg");
        Files.write(pic.toPath(), jpg);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        h.findViewById(R.id.area_add_and_tip).performClick();
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // the pickup form: unit fixed to the reporter's, first use by default, then one asset from the asset picker
        h.findViewById(R.id.tv_get_assets).performClick();
        Intent[] toForm = new Intent[1], toPicker = new Intent[1];
        FaultGetAssetsActivity g = nextForResult(h, FaultGetAssetsActivity.class, toForm);
        waitFor(() -> "东城第一小学".equals(text(g, R.id.tv_org_name)) && "维修更换".equals(text(g, R.id.tv_assets_use)));
        g.findViewById(R.id.tv_get_assets).performClick();
        FaultChooseAssetsActivity c = nextForResult(g, FaultChooseAssetsActivity.class, toPicker);
        ListView assets = ((PullToRefreshListView) c.findViewById(R.id.list_assets)).getRefreshableView();
        waitFor(() -> rows(assets) == 4);
        row(assets, 0).findViewById(R.id.img_chb).performClick();
        c.findViewById(R.id.area_right_confirm).performClick();
        back(g, toPicker[0], c);
        g.findViewById(R.id.area_right_ok).performClick();
        back(h, toForm[0], g);
        assertEquals("已领取", text(h, R.id.tv_get_assets_state));
        assertEquals("机房12号电脑开机蓝屏", text(h, R.id.tv_fault_desc));
        ((EditText) h.findViewById(R.id.edit_input_word)).setText("重装系统后恢复");
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(h::isFinishing);
        JsonObject o = order("5006");
        assertEquals("6", Db.s(o, "status"));
        assertEquals("[\"有线鼠标\"]", Db.s(o, "list"));
        assertEquals("1", Db.s(o, "usecounts"));
        assertEquals("东城第一小学", Db.s(o, "useunit"));
        assertEquals("19", Db.s(server.db().find("assets", "id", "8001"), "assetsAmount"));
        assertArrayEquals(jpg, server.db().files.get(Db.s(o, "faultHandlePicture")));
    }

    @Test
    public void returningNeedsAReasonAndGivesTheOrderBackToTheDesk() throws Exception {
        FaultHandleActivity h = openHandle("门卫室电话无拨号音");
        h.findViewById(R.id.rb_no).performClick();
        assertEquals("退回服务台", text(h, R.id.btn_commit));
        h.findViewById(R.id.btn_commit).performClick();
        assertEquals("未解决原因未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) h.findViewById(R.id.edit_input_word)).setText("需更换线路，非本人负责");
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(h::isFinishing);
        JsonObject o = order("5014");
        assertEquals("2", Db.s(o, "status"));
        assertEquals("", Db.s(o, "currentHandleId"));
        assertTrue(Db.s(o, "flowLog").contains("退回服务台"));
    }

    @Test
    public void voiceDictationInsertsTheWordsAndUploadsTheRecording() throws Exception {
        FaultHandleActivity h = openHandle("财务室打印机显示脱机");
        h.findViewById(R.id.img_voice).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("重新安装驱动");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "重新安装驱动".equals(text(h, R.id.edit_input_word))
                && server.db().files.keySet().stream().anyMatch(p -> p.endsWith("iat.wav")));
    }

    @Test
    public void evaluationChecksEachScoreAndTheComment() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        View r = row(lv, "五年级一班讲台鼠标失灵");
        assertEquals("立即评价", text(r, R.id.btn_left));
        r.findViewById(R.id.btn_left).performClick();
        FaultDoneEvaluateActivity e = next(a, FaultDoneEvaluateActivity.class);
        e.findViewById(R.id.btn_commit).performClick();
        assertEquals("服务实效请评分", ShadowToast.getTextOfLatestToast());
        int[] bars = {R.id.ratingbar_serviceScore, R.id.ratingbar_jishuScore, R.id.ratingbar_liuchengScore, R.id.ratingbar_taiduScore};
        for (int i = 0; i < bars.length; i++) {
            ((ViewGroup) e.findViewById(bars[i])).getChildAt(i % 2 == 0 ? 4 : 3).performClick();
        }
        e.findViewById(R.id.btn_commit).performClick();
        assertEquals("请添加评论内容。", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.edit_input_word)).setText("响应很快");
        e.findViewById(R.id.btn_commit).performClick();
        waitFor(e::isFinishing);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("7", Db.s(order("5008"), "status"));
        assertEquals("4.5", Db.s(order("5008"), "score"));
    }

    @Test
    public void lookAtAnEvaluation() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        View r = row(lv, "复印机显示错误代码");
        assertEquals("5.0分", text(r, R.id.tv_left_time));
        r.findViewById(R.id.btn_left).performClick();
        FaultLookEvaluateActivity e = next(a, FaultLookEvaluateActivity.class);
        ListView list = e.findViewById(R.id.lv_state);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("非常满意", text(list.getAdapter().getView(0, null, list), R.id.tv_desc));
    }

    /** The handle screen of an order in progress, reached from the engineer's list and its details. */
    private FaultHandleActivity openHandle(String desc) throws Exception {
        FaultMainActivity a = openMain("engineer");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, desc).findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "完成工单".equals(text(d, R.id.btn_left)));
        d.findViewById(R.id.btn_left).performClick();
        FaultHandleActivity h = next(d, FaultHandleActivity.class);
        waitFor(() -> desc.equals(text(h, R.id.tv_fault_desc)));
        return h;
    }
}
