/*
 * Exercises the fault order screens beyond the lists: the details view, the handle screen with
 * pictures, asset pickup, return to the desk and voice dictation, evaluating a completed order,
 * and viewing an evaluation. It also checks how submits behave when an upload fails, when the
 * server refuses, and when the server cannot be reached. Screens are reached by tapping through
 * from the main list, and nextForResult and back pass activity results between the handle screen,
 * the pickup form and the asset picker. Server behaviour is bent with hook, whose returned
 * Runnable undoes it, and by editing order fields before the step that reads them. contentTypes
 * records the body types of the named requests.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Db;

/** F3 answer / start, F5 details, F6 handle (solved with pictures and an asset pickup, or returned; failed submits), F8 evaluate, F9 evaluation, F12 voice. */
public class FaultOrderTest extends FaultTestBase {
    @Test
    public void detailsShowStepsAndPickedAssets() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, "二楼交换机指示灯全灭").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        // The order number is awaited first because the details arrive after the screen opens; the
        // other fields are then read at once.
        waitFor(() -> "GD5009".equals(text(d, R.id.tv_fault_num)));
        assertEquals("王老师", text(d, R.id.tv_contacts));
        assertEquals("东城第一小学", text(d, R.id.tv_user_office));
        assertEquals("网络故障", text(d, R.id.tv_server_name));
        assertEquals("更换交换机电源", text(d, R.id.tv_handle_step));
        assertEquals("李校长", text(d, R.id.tv_asset_man));
        ListView assets = d.findViewById(R.id.lv_chosen_assets);
        // The picked-asset list is read through its adapter, so the first entry is built without
        // laying out the ListView.
        assertEquals("千兆交换机", text(assets.getAdapter().getView(0, null, assets), R.id.tv_name));
        assertEquals("查看流转", text(d, R.id.btn_right));
    }

    @Test
    public void handleSolvedWithPictureAndAssetPickup() throws Exception {
        FaultHandleActivity h = openHandle("机房12号电脑开机蓝屏");
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        File pic = new File(app.getCacheDir(), "screen.jpg");
        Files.write(pic.toPath(), jpg);
        // Storage and camera permissions are granted before the add area is tapped. The picker
        // intent that tap starts is then answered with the one cached file as the chosen image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        h.findViewById(R.id.area_add_and_tip).performClick();
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // the pickup form: unit fixed to the reporter's, first use by default, then one asset from the asset picker
        h.findViewById(R.id.tv_get_assets).performClick();
        // These one-element arrays receive the intents that opened the pickup form and the asset
        // picker, so back can later return each child's result to its parent.
        Intent[] toForm = new Intent[1], toPicker = new Intent[1];
        FaultGetAssetsActivity g = nextForResult(h, FaultGetAssetsActivity.class, toForm);
        waitFor(() -> "东城第一小学".equals(text(g, R.id.tv_org_name)) && "维修更换".equals(text(g, R.id.tv_assets_use)));
        g.findViewById(R.id.tv_get_assets).performClick();
        FaultChooseAssetsActivity c = nextForResult(g, FaultChooseAssetsActivity.class, toPicker);
        ListView assets = ((PullToRefreshListView) c.findViewById(R.id.list_assets)).getRefreshableView();
        // The asset picker's first load shows four assets; the first is ticked and confirmed.
        waitFor(() -> rows(assets) == 4);
        row(assets, 0).findViewById(R.id.img_chb).performClick();
        c.findViewById(R.id.area_right_confirm).performClick();
        // Results go back innermost first: from the picker to the form, then from the form to the
        // handle screen, which then shows the pickup as taken.
        back(g, toPicker[0], c);
        g.findViewById(R.id.area_right_ok).performClick();
        back(h, toForm[0], g);
        assertEquals("已领取", text(h, R.id.tv_get_assets_state));
        assertEquals("机房12号电脑开机蓝屏", text(h, R.id.tv_fault_desc));
        ((EditText) h.findViewById(R.id.edit_input_word)).setText("重装系统后恢复");
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(h::isFinishing);
        JsonObject o = order("5006");
        // Submitting a solved result moves order 5006 to status 6 and stores the picked asset's
        // name, count and unit on it.
        assertEquals("6", Db.s(o, "status"));
        assertEquals("[\"有线鼠标\"]", Db.s(o, "list"));
        assertEquals("1", Db.s(o, "usecounts"));
        assertEquals("东城第一小学", Db.s(o, "useunit"));
        // Asset 8001's stock is expected to be 19 after the pickup of one.
        assertEquals("19", Db.s(server.db().find("assets", "id", "8001"), "assetsAmount"));
        // The uploaded picture is stored under the key saved in faultHandlePicture, and its bytes
        // must equal those of the file written above.
        assertArrayEquals(jpg, server.db().files.get(Db.s(o, "faultHandlePicture")));
    }

    @Test
    public void returningNeedsAReasonAndGivesTheOrderBackToTheDesk() throws Exception {
        FaultHandleActivity h = openHandle("门卫室电话无拨号音");
        // Choosing not solved turns the commit button into a return to the desk, and a blank
        // reason is refused with a toast.
        h.findViewById(R.id.rb_no).performClick();
        assertEquals("退回服务台", text(h, R.id.btn_commit));
        h.findViewById(R.id.btn_commit).performClick();
        assertEquals("未解决原因未填写", ShadowToast.getTextOfLatestToast());
        ((EditText) h.findViewById(R.id.edit_input_word)).setText("需更换线路，非本人负责");
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(h::isFinishing);
        JsonObject o = order("5014");
        // A return sets status 2, clears the handler and adds a 退回服务台 entry to the flow log;
        // status 2 is the returned state that the reporter's waiting tab lists.
        assertEquals("2", Db.s(o, "status"));
        assertEquals("", Db.s(o, "currentHandleId"));
        assertTrue(Db.s(o, "flowLog").contains("退回服务台"));
    }

    @Test
    public void voiceDictationInsertsTheWordsAndUploadsTheRecording() throws Exception {
        FaultHandleActivity h = openHandle("财务室打印机显示脱机");
        long before = recordings();
        h.findViewById(R.id.img_voice).performClick();
        // a dictation in two chunks: its recording goes up once, with the last
        ((com.iflytek.cloud.ui.RecognizerDialogListener) ReflectionHelpers.getField(h, "mRecognizerDialogListener"))
                .onResult(new com.iflytek.cloud.RecognizerResult("{\"sn\":1,\"ls\":false,\"ws\":[{\"cw\":[{\"w\":\"重新\"}]}]}"), false);
        // The first chunk is fed straight to the private recognizer listener with ls false,
        // marking it as not the last. The words typed into the dialog shown next are then expected
        // after 重新 once it is confirmed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("安装驱动");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "重新安装驱动".equals(text(h, R.id.edit_input_word)) && recordings() > before);
        // The wait stops at the first new recording, and this check then requires exactly one, so
        // the two chunks did not upload twice.
        assertEquals(before + 1, recordings());
    }

    private static long recordings() {
        // Counts stored files whose path ends in iat.wav.
        return server.db().files.keySet().stream().filter(p -> p.endsWith("iat.wav")).count();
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
        // A submit with no ratings is refused with a toast that names the first bar, 服务实效.
        e.findViewById(R.id.btn_commit).performClick();
        assertEquals("服务实效请评分", ShadowToast.getTextOfLatestToast());
        int[] bars = {R.id.ratingbar_serviceScore, R.id.ratingbar_jishuScore, R.id.ratingbar_liuchengScore, R.id.ratingbar_taiduScore};
        // Even-indexed bars get child 4 tapped and odd ones child 3, so children 4, 3, 4, 3 are
        // tapped across the four bars; the stored score checked below is 4.5.
        for (int i = 0; i < bars.length; i++) {
            ((ViewGroup) e.findViewById(bars[i])).getChildAt(i % 2 == 0 ? 4 : 3).performClick();
        }
        e.findViewById(R.id.btn_commit).performClick();
        // With all bars rated, the empty comment is the next thing refused.
        assertEquals("请添加评论内容。", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.edit_input_word)).setText("响应很快");
        e.findViewById(R.id.btn_commit).performClick();
        waitFor(e::isFinishing);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // A successful evaluation moves order 5008 to status 7.
        assertEquals("7", Db.s(order("5008"), "status"));
        assertEquals("4.5", Db.s(order("5008"), "score"));
    }

    @Test
    public void lookAtAnEvaluation() throws Exception {
        FaultMainActivity a = openMain("teacher");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        View r = row(lv, "复印机显示错误代码");
        // A closed order's row shows its score in the time field, and its left button opens the
        // evaluation view.
        assertEquals("5.0分", text(r, R.id.tv_left_time));
        r.findViewById(R.id.btn_left).performClick();
        FaultLookEvaluateActivity e = next(a, FaultLookEvaluateActivity.class);
        ListView list = e.findViewById(R.id.lv_state);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("非常满意", text(list.getAdapter().getView(0, null, list), R.id.tv_desc));
    }

    @Test
    public void answeringAndStartingSendJsonBodies() throws Exception {
        // types collects the content type of every ResponseFault POST. Answering from the list and
        // starting from the details both go through it, so exactly two JSON entries are expected.
        List<String> types = contentTypes("POST /bods.svc/ResponseFault");
        FaultMainActivity a = openMain("engineer");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        // answered from the list, then started from the details
        row(lv, "校园广播音箱无声").findViewById(R.id.btn_left).performClick();
        waitFor(() -> "4".equals(Db.s(order("5010"), "status")) && "待处理".equals(text(row(lv, "校园广播音箱无声"), R.id.tv_fault_state)));
        row(lv, "美术教室显示器花屏").findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        waitFor(() -> "开始处理".equals(text(d, R.id.btn_left)));
        d.findViewById(R.id.btn_left).performClick();
        waitFor(() -> "完成工单".equals(text(d, R.id.btn_left)));
        assertEquals(Arrays.asList(JSON, JSON), types);
    }

    @Test
    public void aFailedSubmitKeepsTheEntriesAndANewPictureSetIsUploadedAfresh() throws Exception {
        // Status 5 on order 5005 makes the engineer's details offer 完成工单, which the details helper
        // waits for.
        order("5005").addProperty("status", 5);
        List<String> types = contentTypes("POST /bods.svc/SaveFault");
        FaultHandleActivity h = openHandle("图书馆无线网络速度很慢");
        ((EditText) h.findViewById(R.id.edit_input_word)).setText("更换无线路由器");
        // the image host fails on the second picture, after taking the first
        Runnable undo = hook("POST /upload/ImageUploadServlet", req -> {
            // The hook throws only for the file named bad.jpg, so a.jpg is accepted and the second
            // upload fails.
            if ("bad.jpg".equals(req.file(null).filename)) throw new IllegalStateException("disk full");
        });
        pickPictures(h, picture("a.jpg", 1), picture("bad.jpg", 3));
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "网络请求失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        undo.run();
        // another picture; the server refuses the result, as the order has moved on
        File b = picture("b.jpg", 2);
        // The new pick replaces the earlier set, and the picture finally stored holds b.jpg's
        // bytes.
        pickPictures(h, b);
        // Status 4 makes the server reject SaveFault with the state message, and the screen must
        // stay open.
        order("5005").addProperty("status", 4);
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "工单当前状态不能提交处理结果".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(h.isFinishing());
        // the server can't be reached
        order("5005").addProperty("status", 5);
        // Port 1 on loopback cannot be reached, so the request fails in transport. The progress
        // dialog must then be gone and the typed result kept.
        SharedPreferencesUtil.put("portServicePath", "http://127.0.0.1:1");
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "网络请求失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("更换无线路由器", text(h, R.id.edit_input_word));
        SharedPreferencesUtil.put("portServicePath", server.baseUrl());
        h.findViewById(R.id.btn_commit).performClick();
        waitFor(h::isFinishing);
        assertArrayEquals(Files.readAllBytes(b.toPath()), server.db().files.get(Db.s(order("5005"), "faultHandlePicture")));
        // Only two SaveFault bodies arrived: the refused one and the last. The first submit
        // stopped at the picture upload, and the third never reached the server.
        assertEquals(Arrays.asList(JSON, JSON), types);
    }

    @Test
    public void pickupOpenedBeforeTheDetailsArriveAndAFilterClosedWithoutAChoice() throws Exception {
        order("5005").addProperty("status", 5);
        // Twenty-one extra assets under projectId 39 make the picker page through 10, then 20,
        // then 25 rows.
        for (int i = 0; i < 21; i++) {
            JsonObject x = new JsonObject();
            x.addProperty("assetsName", "网线" + i);
            x.addProperty("projectId", "39");
            server.db().add("assets", x);
        }
        FaultDetailsActivity d = details("图书馆无线网络速度很慢");
        // slow details: the pickup form opens without the reporter's unit
        Runnable undo = hook("GET /bods.svc/getFaultDetails", req -> LockSupport.parkNanos(1_000_000_000L));
        d.findViewById(R.id.btn_left).performClick();
        FaultHandleActivity h = next(d, FaultHandleActivity.class);
        h.findViewById(R.id.tv_get_assets).performClick();
        Intent[] toForm = new Intent[1], toPicker = new Intent[1];
        FaultGetAssetsActivity g = nextForResult(h, FaultGetAssetsActivity.class, toForm);
        undo.run();
        // Without the unit, the form lets the organization be picked, so the test waits for that
        // area to get its click listener.
        waitFor(() -> g.findViewById(R.id.area_get_organization).hasOnClickListeners());
        g.findViewById(R.id.tv_get_assets).performClick();
        FaultChooseAssetsActivity c = nextForResult(g, FaultChooseAssetsActivity.class, toPicker);
        PullToRefreshListView p = c.findViewById(R.id.list_assets);
        ListView assets = p.getRefreshableView();
        waitFor(() -> rows(assets) == 10);
        // The pull-up listener is fetched once through reflection and reused for both page loads.
        PullToRefreshBase.OnRefreshListener2<ListView> pullUp = ReflectionHelpers.getField(p, "mOnRefreshListener2");
        pullUp.onPullUpToRefresh(p);
        waitFor(() -> rows(assets) == 20);
        c.findViewById(R.id.area_childtype).performClick();
        // Cancelling the category filter dialog without a choice must keep the paging state, so
        // the next pull-up appends the last 5 rows to reach 25 instead of starting over.
        ShadowDialog.getLatestDialog().cancel();
        pullUp.onPullUpToRefresh(p);
        waitFor(() -> rows(assets) != 20);
        assertEquals(25, rows(assets));
        server.db().remove("assets", "projectId", "39");
    }

    /** The details of an order in progress, reached from the engineer's list. */
    private FaultDetailsActivity details(String desc) throws Exception {
        FaultMainActivity a = openMain("engineer");
        ListView lv = pull(0).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        row(lv, desc).findViewById(R.id.area_fault_content).performClick();
        FaultDetailsActivity d = next(a, FaultDetailsActivity.class);
        // Waiting for the 完成工单 button ensures the order on screen is in progress, the state
        // openHandle continues from.
        waitFor(() -> "完成工单".equals(text(d, R.id.btn_left)));
        return d;
    }

    /** The handle screen of an order in progress, reached from its details. */
    private FaultHandleActivity openHandle(String desc) throws Exception {
        FaultDetailsActivity d = details(desc);
        d.findViewById(R.id.btn_left).performClick();
        FaultHandleActivity h = next(d, FaultHandleActivity.class);
        // Matching the description on the handle screen confirms that the right order's data
        // arrived.
        waitFor(() -> desc.equals(text(h, R.id.tv_fault_desc)));
        return h;
    }

    private void pickPictures(FaultHandleActivity h, File... pics) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        h.findViewById(R.id.area_add_and_tip).performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : pics) paths.add(f.getPath());
        // Answers the picker intent started by the tap with the given file paths as one selection.
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
    }

    private File picture(String name, int b) throws IOException {
        File f = new File(app.getCacheDir(), name);
        // Each picture differs only in byte b, so stored uploads can be told apart by their
        // contents.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) b, (byte) 0xFF, (byte) 0xD9});
        return f;
    }
}
