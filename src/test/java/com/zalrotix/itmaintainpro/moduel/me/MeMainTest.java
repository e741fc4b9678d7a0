package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.login.ChooseServerActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import server.Db;

/** M1 me tab and sign-in, M2 edit my info, M16 suggestion, M17 settings, M18 about. */
public class MeMainTest extends MeTestBase {
    @Test
    public void meTabShowsProfileAndSignsInOnceADay() throws Exception {
        MeMainActivity me = me("engineer");
        assertEquals("张工", text(me, R.id.tv_user_name));
        assertEquals("30", text(me, R.id.tv_vcoin));
        assertEquals("1", text(me, R.id.tv_question_num));
        assertEquals("签到", text(me, R.id.tv_sign));
        click(me.findViewById(R.id.tv_sign));
        waitFor(() -> "35".equals(text(me, R.id.tv_vcoin)));
        assertEquals("已签到", text(me, R.id.tv_sign));
        click(me.findViewById(R.id.tv_sign));
        toast("今天已经签到过了");
        assertEquals("35", text(me, R.id.tv_vcoin));
        VCoinGoodsListActivity goods = open(me, R.id.area_vcoin, VCoinGoodsListActivity.class);
        assertEquals("35", text(goods, R.id.tv_vcoin_count));
    }

    @Test
    public void editNameAndAvatarFromCamera() throws Exception {
        MeMainActivity me = me("teacher");
        EditMeInfoActivity info = open(me, R.id.area_edit_info, EditMeInfoActivity.class);
        waitFor(() -> "王老师".equals(text(info, R.id.tv_user_name)));
        click(info.findViewById(R.id.area_user_name));
        IntentForResult toEdit = shadowOf(info).getNextStartedActivityForResult();
        MeEditActivity edit = org.robolectric.Robolectric.buildActivity(MeEditActivity.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_info)).setText("王明");
        click(edit.findViewById(R.id.btn_save));
        waitFor(edit::isFinishing);
        shadowOf(info).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        waitFor(() -> "王明".equals(text(info, R.id.tv_user_name)));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info.findViewById(R.id.area_user_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        crop(info);

        // a gallery photo as the head: the crop goes to a file of the app's, the photo stays as it was
        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_1.jpg");
        gallery.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(gallery)) {
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] original = Files.readAllBytes(gallery.toPath());
        click(info.findViewById(R.id.area_user_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo));
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(gallery.getPath()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        crop(info);
        assertArrayEquals(original, Files.readAllBytes(gallery.toPath()));

        // with the network gone the profile does not load; the name row still opens the editor
        SharedPreferencesUtil.put("portServicePath", "http://127.0.0.1:1");
        ITApplication.ResetHttpHelper();
        EditMeInfoActivity offline = org.robolectric.Robolectric.buildActivity(EditMeInfoActivity.class).setup().get();
        toast("网络请求失败，请稍后再试！");
        click(offline.findViewById(R.id.area_user_name));
        assertEquals("", shadowOf(offline).getNextStartedActivityForResult().intent.getStringExtra("oldData"));
    }

    /** The crop screen writes its picture where it is told to; that picture is uploaded as the new head. */
    private void crop(EditMeInfoActivity info) throws Exception {
        String head = Db.s(row("users", "id", "1001"), "headUrl");
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(21, crop.requestCode);
        // the app's FileProvider address of the output: /external/... (storage) or /external_files/... (the app's)
        String[] path = ((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().split("/", 3);
        File out = new File("external".equals(path[1]) ? Environment.getExternalStorageDirectory() : app.getExternalFilesDir(null), path[2]);
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> !head.equals(Db.s(row("users", "id", "1001"), "headUrl")));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the profile has reloaded
        assertArrayEquals(Files.readAllBytes(out.toPath()), server.db().files.get(Db.s(row("users", "id", "1001"), "headUrl")));
    }

    @Test
    public void suggestionIsSentAndEmptyOneRefused() throws Exception {
        SettingActivity setting = open(me("teacher"), R.id.area_setting, SettingActivity.class);
        SuggestionActivity s = open(setting, R.id.area_suggestion, SuggestionActivity.class);
        click(s.findViewById(R.id.btn_commit));
        toast("请输入您的建议");
        ((EditText) s.findViewById(R.id.edit_input_word)).setText("希望增加夜间模式");
        assertEquals("8/300", text(s, R.id.tv_word_num));
        click(s.findViewById(R.id.btn_commit));
        waitFor(s::isFinishing);
        toast("提交成功");
        assertEquals("希望增加夜间模式", Db.s(row("meSuggestions", "loginid", "1001"), "content"));
    }

    @Test
    public void settingsClearCacheSwitchServerAndLogout() throws Exception {
        SettingActivity s = open(me("teacher"), R.id.area_setting, SettingActivity.class);
        assertEquals("东城教育服务区", text(s, R.id.service_partition));
        File cached = new File(app.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        click(s.findViewById(R.id.area_clear_cache));
        assertEquals("0K", text(s, R.id.tv_clear_cache));
        assertFalse(cached.exists());
        click(s.findViewById(R.id.area_change_service));
        dialog(-1);
        Intent choose = shadowOf(s).getNextStartedActivity();
        assertEquals(ChooseServerActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("东城教育服务区", choose.getStringExtra("oldArea"));
        assertNull(DataUtils.readData("User"));

        s = open(me("engineer"), R.id.area_setting, SettingActivity.class);
        click(s.findViewById(R.id.btn_logout));
        dialog(-1);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertNull(DataUtils.readData("User"));
    }

    @Test
    public void aboutShowsTheAreasCompanyAndPhones() throws Exception {
        SettingActivity s = open(me("teacher"), R.id.area_setting, SettingActivity.class);
        AboutMeActivity about = open(s, R.id.area_aboutme, AboutMeActivity.class);
        waitFor(() -> "东城教育信息中心".equals(text(about, R.id.tv_company)));
        assertEquals("010-80000000", text(about, R.id.tv_service_desk_phone));
        assertEquals("010-80000001", text(about, R.id.tv_giftcenter_phone));
        assertTrue(text(about, R.id.tv_company_en).contains("East District Education IT Center"));
    }
}
