/*
 * Covers the screens around login: third-party login, binding, registration, password reset,
 * profile fill-in and unit choice. Each test restarts the backend with its starting data, because
 * the tests create accounts, send codes and change passwords. The tests move from screen to screen
 * by clicking a view, taking the intent the click started (click and next) and building the target
 * activity from it (open), so each screen gets the extras the previous one set. Results from child
 * screens are handed back by hand through receiveResult, and asynchronous replies are awaited by
 * polling for a toast or a view state.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.MainTabActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.moduel.me.MeEditActivity;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.dialog.SelecSubCityDialog;
import com.zalrotix.itmaintainpro.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Db;

/** L4 third-party login, L5 bind, L6 register, L7 reset password, L8 fill in the profile, L9 choose a unit. */
public class LoginSideJobsTest extends AppTestBase {
    /**
     * NEW_PHONE has no account, so registration accepts it and password reset refuses it;
     * TEACHER_PHONE belongs to the teacher account, which the bind and reset tests use.
     */
    private static final String NEW_PHONE = "13900001111", TEACHER_PHONE = "13800000001";

    /** Accounts, codes and passwords change here: each test gets a fresh stand-in. */
    @Before
    public void freshServer() {
        server.stop();
        server = BackendServer.start(0);
        pointAtServer();
        // wxApiHost is pointed at the same backend, so the user-info request that WXEntryActivity
        // triggers after a third-party login also reaches it.
        chooseArea();
        SharedPreferencesUtil.put("wxApiHost", server.baseUrl());
    }

    @Test
    public void thirdPartyLoginOfUnboundIdentityLeadsToBind() {
        // A null intent makes Robolectric build the activity with a default intent.
        LoginActivity a = open(LoginActivity.class, null);
        assertBind(click(a, R.id.img_qqlogin), "QQ", "qq_");
        assertBind(click(a, R.id.img_wblogin), "WB", "wb_");
        // WeChat: its app answers through wxapi.WXEntryActivity, then the user info comes from the "wxApiHost" server
        PackageInfo wechat = new PackageInfo();
        // Registering a package under this name makes the package manager report the third-party
        // app as installed, which is what lets this login button start its flow.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        Intent callback = click(c.get(), R.id.img_wxlogin);
        // The click's intent resolves to an activity alias whose targetActivity is
        // WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(callback, 0).activityInfo.targetActivity);
        // Building WXEntryActivity with that intent plays the third-party app's answer.
        Robolectric.buildActivity(WXEntryActivity.class, callback).setup();
        // The bind screen is expected only after LoginActivity is paused and resumed, as on
        // returning from the other app.
        c.pause().resume();
        // The expected loginUnion prefix is the unionid of the first wxTokens record, since the
        // lookup uses no key.
        assertBind(next(c.get()), "WX", Db.s(server.db().find("wxTokens", null, null), "unionid"));
    }

    @Test
    public void bindLinksIdentityToAccountThenMainTab() {
        // The bind screen is built from the intent the login click produced, so it carries that
        // click's loginType and loginUnion.
        BindActivity b = open(BindActivity.class, click(open(LoginActivity.class, null), R.id.img_qqlogin));
        type(b, R.id.edit_user_phone, TEACHER_PHONE);
        type(b, R.id.edit_user_pwd, "wrong123");
        b.findViewById(R.id.btn_register).performClick();
        waitForToast("账号或密码错误");
        type(b, R.id.edit_user_pwd, PASSWORD);
        // After binding, the user name saved to preferences is the teacher's, checked just below.
        assertEquals(MainTabActivity.class.getName(), name(click(b, R.id.btn_register)));
        assertEquals("王老师", SharedPreferencesUtil.get("userName"));
        // the identity is now the teacher's: it logs in at once
        assertEquals(MainTabActivity.class.getName(), name(click(open(LoginActivity.class, null), R.id.img_qqlogin)));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        RegisterActivity r = open(RegisterActivity.class, click(open(LoginActivity.class, null), R.id.tv_register));
        sendCode(r, NEW_PHONE);
        assertEquals("验证码发送成功，请注意查收短信!", ShadowToast.getTextOfLatestToast());
        // A successful send hides the resend link while the countdown runs.
        assertEquals(View.GONE, r.findViewById(R.id.tv_get_vcode).getVisibility());
        // Advancing the main looper by 61 seconds of fake time lets the countdown end, which shows
        // the link again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_get_vcode).getVisibility());
        fill(r, code(NEW_PHONE), "pass1234", "pass1234");
        r.findViewById(R.id.btn_register).performClick();
        waitForToast("注册成功，请登录！");
        assertTrue(r.isFinishing());
        // The new account has no unit yet, so its first login lands on the fill-in screen.
        assertEquals(ToFillInfoActivity.class.getName(), name(next(login(NEW_PHONE, "pass1234"))));
    }

    @Test
    public void forgetPasswordSetsNewOneAndReturnsToLauncher() {
        ForgetPwdActivity f = open(ForgetPwdActivity.class, click(open(LoginActivity.class, null), R.id.tv_forget_pwd));
        sendCode(f, TEACHER_PHONE);
        fill(f, code(TEACHER_PHONE), "new12345", "new12345");
        // A successful reset starts ChooseServerActivity, the first screen of the login flow.
        assertEquals(ChooseServerActivity.class.getName(), name(click(f, R.id.btn_next)));
        assertEquals("修改成功，请登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainTabActivity.class.getName(), name(next(login("teacher", "new12345"))));
        // The old password must now be refused.
        login("teacher", PASSWORD);
        waitForToast("账号或密码错误");
    }

    @Test
    public void teacherFillsInProfileThenMainTab() throws Exception {
        ToFillInfoActivity t = fillInfo();
        ChooseUnitActivity u = open(ChooseUnitActivity.class, click(t, R.id.area_get_organization));
        // Only one unit starts in the chosen sub-area, so the list settles at one row.
        waitFor(() -> ((ListView) u.findViewById(R.id.list_join)).getCount() == 1);
        returnResult(t, u, 0);
        edit(t, R.id.area_user_name, "刘明");
        edit(t, R.id.area_user_phone, "13900002222");
        assertEquals(MainTabActivity.class.getName(), name(click(t, R.id.area_right_save)));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.db().find("users", "account", "newteacher");
        // Area "11" and unit "101" come from the chosen sub-area and list row; the name and phone
        // come from the two edits.
        assertEquals("刘明|13900002222|11|101|东城第一小学", String.join("|", Db.s(user, "userName"), Db.s(user, "phone"),
                Db.s(user, "areaId"), Db.s(user, "unitId"), Db.s(user, "unitName")));
    }

    @Test
    public void unitListIsTheSubAreasFilteredAsTyped() throws Exception {
        // A second unit in area "11" makes the list show two rows, and only this one contains the
        // typed filter text.
        JsonObject school = new JsonObject();
        school.addProperty("id", "103");
        school.addProperty("name", "东城第一中学");
        school.addProperty("areaId", "11");
        server.db().add("units", school);
        ToFillInfoActivity t = fillInfo();
        ChooseUnitActivity u = open(ChooseUnitActivity.class, click(t, R.id.area_get_organization));
        ListView list = u.findViewById(R.id.list_join);
        waitFor(() -> list.getCount() == 2);
        type(u, R.id.edit_sousuo, "中学");
        assertEquals(1, list.getCount());
        // Row 0 of the filtered list is therefore the added school.
        returnResult(t, u, 0);
        assertEquals("东城第一中学", ((TextView) t.findViewById(R.id.tv_org_name)).getText().toString());
    }

    @Test
    public void profileNeedsANameEvenWhenThePhoneIsGiven() throws Exception {
        // Blanking the stored name leaves the screen without one, so a phone alone must not be
        // saved.
        server.db().find("users", "account", "newteacher").addProperty("userName", "");
        ToFillInfoActivity t = fillInfo();
        returnResult(t, open(ChooseUnitActivity.class, click(t, R.id.area_get_organization)), 0);
        edit(t, R.id.area_user_phone, "13900002222");
        t.findViewById(R.id.area_right_save).performClick();
        assertEquals("姓名未填写！", ShadowToast.getTextOfLatestToast());
        // The phone stays empty, so the refused save sent nothing to the backend.
        assertEquals("", Db.s(server.db().find("users", "account", "newteacher"), "phone"));
    }

    @Test
    public void prefilledNameAndPhoneAreSavedAsShown() throws Exception {
        // The record now has a phone, so saving with no edits must keep the name and phone the
        // screen shows.
        server.db().find("users", "account", "newteacher").addProperty("phone", "13900002222");
        ToFillInfoActivity t = fillInfo();
        returnResult(t, open(ChooseUnitActivity.class, click(t, R.id.area_get_organization)), 0);
        assertEquals(MainTabActivity.class.getName(), name(click(t, R.id.area_right_save)));
        JsonObject user = server.db().find("users", "account", "newteacher");
        assertEquals("刘老师|13900002222|101", String.join("|", Db.s(user, "userName"), Db.s(user, "phone"), Db.s(user, "unitId")));
    }

    @Test
    public void wrongCodeAndTakenOrUnknownPhonesAreRefused() {
        RegisterActivity r = open(RegisterActivity.class, null);
        type(r, R.id.edit_user_phone, TEACHER_PHONE);
        r.findViewById(R.id.tv_get_vcode).performClick();
        waitForToast("该手机号已注册");
        sendCode(r, NEW_PHONE);
        String code = code(NEW_PHONE);
        // Picks whichever of two fixed codes differs from the one actually sent, so the code is
        // always wrong.
        fill(r, code.equals("000000") ? "111111" : "000000", "pass1234", "pass1234");
        r.findViewById(R.id.btn_register).performClick();
        waitForToast("验证码错误");
        // The refused registration creates no account.
        assertNull(server.db().find("users", "account", NEW_PHONE));
        ForgetPwdActivity f = open(ForgetPwdActivity.class, null);
        type(f, R.id.edit_user_phone, NEW_PHONE);
        f.findViewById(R.id.tv_get_vcode).performClick();
        waitForToast("该手机号未注册");
        // The code sent earlier went to the registration screen; this reset screen sent none, so
        // it refuses to go on.
        fill(f, code, "new12345", "new12345");
        f.findViewById(R.id.btn_next).performClick();
        assertEquals("请发送验证码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordMustMixLettersAndDigitsAndBeRepeated() {
        RegisterActivity r = open(RegisterActivity.class, null);
        type(r, R.id.edit_user_phone, NEW_PHONE);
        fill(r, "123456", "abcdefg", "abcdefg");
        r.findViewById(R.id.btn_register).performClick();
        assertEquals("密码必须是包含字母、数字的6-16字符！", ShadowToast.getTextOfLatestToast());
        fill(r, "123456", "abc1234", "abc12345");
        r.findViewById(R.id.btn_register).performClick();
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordScreenStoresWhatLoginSends() {
        ForgetPwdActivity f = open(ForgetPwdActivity.class, null);
        sendCode(f, TEACHER_PHONE);
        // The new-password screen is opened directly, with the phone and the code the backend
        // stored as its extras.
        InputNewPwdActivity n = open(InputNewPwdActivity.class, new Intent(app, InputNewPwdActivity.class)
                .putExtra("PHONE", TEACHER_PHONE).putExtra("msgCode", code(TEACHER_PHONE)));
        type(n, R.id.edit_user_pwd, "new12345");
        type(n, R.id.edit_user_repwd, "new12345");
        assertEquals(ChooseServerActivity.class.getName(), name(click(n, R.id.btn_commit)));
        assertEquals(MainTabActivity.class.getName(), name(next(login("teacher", "new12345"))));
    }

    /** newteacher (no unit, area or phone) logged in, on the fill-in screen with sub-area 东城一片区 chosen. */
    private ToFillInfoActivity fillInfo() throws Exception {
        loginAs("newteacher");
        ToFillInfoActivity t = open(ToFillInfoActivity.class, null);
        t.findViewById(R.id.area_subarea).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelecSubCityDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 0, 0);
        assertEquals("东城一片区", ((TextView) t.findViewById(R.id.tv_subarea)).getText().toString());
        return t;
    }

    /** Taps row i of the unit list and hands the choice back to the screen that asked. */
    private static void returnResult(ToFillInfoActivity t, ChooseUnitActivity u, int i) {
        // receiveResult needs the same intent the fill-in screen started, and the unit screen was
        // built from that very intent.
        ListView list = u.findViewById(R.id.list_join);
        // Waits until row i exists, because the list fills from a backend reply.
        waitFor(() -> list.getCount() > i);
        list.performItemClick(null, i, i);
        assertTrue(shadowOf(u).getResultIntent().getSerializableExtra("chosenOrg") instanceof OrgBean.DataBean.UnitListBean);
        shadowOf(t).receiveResult(u.getIntent(), shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
    }

    /** Edits a field of the fill-in screen through MeEditActivity. */
    private static void edit(ToFillInfoActivity t, int area, String value) {
        // Each editable area opens MeEditActivity; its saved result is passed back to the fill-in
        // screen the same way as a unit choice.
        MeEditActivity m = open(MeEditActivity.class, click(t, area));
        type(m, R.id.edit_info, value);
        m.findViewById(R.id.btn_save).performClick();
        shadowOf(t).receiveResult(m.getIntent(), shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    }

    /**
     * The expected type is checked as loginType, and loginUnion must start with the given prefix;
     * the failure message shows the actual loginUnion.
     */
    private static void assertBind(Intent bind, String type, String union) {
        assertEquals(BindActivity.class.getName(), name(bind));
        assertEquals(type, bind.getStringExtra("loginType"));
        assertTrue(bind.getStringExtra("loginUnion"), bind.getStringExtra("loginUnion").startsWith(union));
    }

    /**
     * Unlike the login helper in ChooseServerLoginTest, this one always clicks and never chooses
     * an area, since freshServer has already done that.
     */
    private static LoginActivity login(String account, String password) {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.edit_user_name, account);
        type(a, R.id.edit_user_pwd, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /**
     * The timer view becomes visible only after the backend accepts the send, so waiting for it
     * confirms that a code exists.
     */
    private static void sendCode(Activity a, String phone) {
        type(a, R.id.edit_user_phone, phone);
        a.findViewById(R.id.tv_get_vcode).performClick();
        waitFor(() -> a.findViewById(R.id.ttv_time).getVisibility() == View.VISIBLE);
    }

    /** The code the stand-in sent to the phone. */
    private static String code(String phone) {
        // Reads the code the backend stored for this phone in its smsCodes table.
        return Db.s(server.db().find("smsCodes", "phone", phone), "code");
    }

    private static void fill(Activity a, String code, String pwd, String repwd) {
        type(a, R.id.edit_vcode, code);
        type(a, R.id.edit_user_pwd, pwd);
        type(a, R.id.edit_user_repwd, repwd);
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the screen it opens. */
    private static Intent click(Activity a, int id) {
        // Performs the click, then waits for and returns the intent it started.
        a.findViewById(id).performClick();
        return next(a);
    }

    private static Intent next(Activity a) {
        // Peeks until an intent exists, then takes it off the queue so the next call sees the
        // following one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String name(Intent i) {
        return i.getComponent().getClassName();
    }

    private static void waitForToast(String text) {
        // Polls because toasts raised by backend replies arrive after the click returns.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
