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
import android.provider.MediaStore;
import android.widget.EditText;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.login.ChooseServerActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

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
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(21, crop.requestCode);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> Db.s(row("users", "id", "1001"), "headUrl").startsWith("/upload/files/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.db().files.get(Db.s(row("users", "id", "1001"), "headUrl")));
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
