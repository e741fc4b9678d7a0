/*
 * Drives the area picker and the login screen against the backend held by the base class, then
 * checks what each step leaves in shared preferences, AppUrl and GlobalParam, and which activity
 * it starts next. The area tests first wait for the activity's private parentAreaBeenList to fill,
 * read by reflection, and only then open the picker dialog. Every login test goes through the
 * private login helper, which chooses an area first. The helper clicks the login button only when
 * a password was typed, so the empty-field checks can be triggered on their own.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.MainTabActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** L2 choose a service area, L3 log in. */
public class ChooseServerLoginTest extends AppTestBase {
    @Test
    public void chooseAreaStoresItsServerAndOpensLogin() {
        ChooseServerActivity a = Robolectric.buildActivity(ChooseServerActivity.class).setup().get();
        // Confirming before any area is picked must stop at a toast.
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择服务器", ShadowToast.getTextOfLatestToast());
        // The area rows come from the backend after setup, so the picker is opened only once the
        // list is non-empty.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(a, "parentAreaBeenList")).isEmpty());
        a.findViewById(R.id.area_choose_quxian).performClick();
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        // the rows read dark on the dialog's white panel
        assertTrue(Color.luminance(((TextView) areas.getAdapter().getView(0, null, areas)).getCurrentTextColor()) < 0.5f);
        // Passing a null view selects row 1 by position alone; the values checked next expect that
        // row to be area "2", whose server is this test's backend.
        areas.performItemClick(null, 1, 1);
        // The server paths are written only after a further reply, so the test waits for
        // portServicePath before reading the other keys.
        waitFor(() -> server.baseUrl().equals(SharedPreferencesUtil.get("portServicePath")));
        assertEquals("2", SharedPreferencesUtil.get("areaId"));
        assertEquals(server.baseUrl(), SharedPreferencesUtil.get("imageServicePath"));
        assertEquals(server.baseUrl(), AppUrl.host);
        assertEquals("010-90000000", SharedPreferencesUtil.get("areaPhone"));
        // areaName is checked only after this confirm, which must also start LoginActivity.
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("西城教育服务区", SharedPreferencesUtil.get("areaName"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchedAreaWaitsForItsOwnServer() {
        // The old server URL differs from the backend's base URL, so the portServicePath check
        // further down shows that the newly chosen area's server replaced it.
        AboutUs old = new AboutUs();
        old.setSERVERIP("http://old.example/");
        Intent it = new Intent(app, ChooseServerActivity.class).putExtra("oldArea", "东城教育服务区").putExtra("server", old);
        ChooseServerActivity a = Robolectric.buildActivity(ChooseServerActivity.class, it).setup().get();
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(a, "parentAreaBeenList")).isEmpty());
        a.findViewById(R.id.area_choose_quxian).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 1, 1);
        // confirmed before the new area's server is known: login is not opened against the old one
        a.findViewById(R.id.btn_confirm).performClick();
        // While the new area's server is still unknown, confirm behaves as if nothing were chosen:
        // it shows the same toast and starts no activity.
        assertEquals("请选择服务器", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // GlobalParam.CurServer becoming non-null marks the new area's server as known, so the
        // second confirm may go on.
        waitFor(() -> GlobalParam.CurServer != null);
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals(server.baseUrl(), SharedPreferencesUtil.get("portServicePath"));
        assertEquals("西城教育服务区", SharedPreferencesUtil.get("areaName"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsAndPasswordThenOpensMainTab() {
        // The helper leaves the button unclicked because the password is empty, so this click
        // yields the missing-password toast.
        LoginActivity a = login("teacher", "");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_user_name)).setText("");
        // With both fields now empty, the missing-account toast appears, so the account is checked
        // before the password.
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入登录账号", ShadowToast.getTextOfLatestToast());
        login("teacher", "wrong123");
        // A wrong password is answered by the backend, so the toast is polled for, not read at
        // once.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        a = login("teacher", PASSWORD);
        assertEquals(MainTabActivity.class.getName(), next(a));
        // The logged-in user is read back from DataUtils storage; its token is also stored under
        // today's date as the preference key.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        assertEquals("老师", user.getRoleName());
        assertEquals(user.getToken(), SharedPreferencesUtil.get(DataUtils.getCurrentDate()));
        assertEquals("王老师", SharedPreferencesUtil.get("userName"));
    }

    @Test
    public void teacherWithoutUnitFillsInInfo() {
        // The newteacher account is sent to ToFillInfoActivity, while the engineer account goes
        // straight to the main tab.
        assertEquals(ToFillInfoActivity.class.getName(), next(login("newteacher", PASSWORD)));
        assertEquals(MainTabActivity.class.getName(), next(login("engineer", PASSWORD)));
    }

    private LoginActivity login(String account, String password) {
        chooseArea();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_user_name)).setText(account);
        ((EditText) a.findViewById(R.id.edit_user_pwd)).setText(password);
        if (!password.isEmpty()) a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    private static String next(LoginActivity a) {
        // Peeking first leaves the intent in place until it exists; only then is it taken off the
        // queue.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }
}
