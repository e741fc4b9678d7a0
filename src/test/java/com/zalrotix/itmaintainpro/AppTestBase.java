package com.zalrotix.itmaintainpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.model.login.LoginModel;
import com.zalrotix.itmaintainpro.model.my.EdtMyInfoModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;
import com.zalrotix.itmaintainpro.utils.PhoneInfoUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import server.Handler;
import server.Router;

import shadows.NoSdkSandbox;
import shadows.RealTabActivity;
import shadows.RealTabHost;
import shadows.RealTabSpec;

/**
 * Base of the app's tests: the backend stand-in runs for each test class, the app's host settings point at it before
 * any screen runs, and the real TabHost is used. Results arrive on the paused main looper: use waitFor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class, NoSdkSandbox.class})
public abstract class AppTestBase {
    /** The password of every seed user (seed.json stores MD5Utils.encrypt(PASSWORD, GlobalParam.key)). */
    public static final String PASSWORD = "abc12345";
    protected static BackendServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        app = RuntimeEnvironment.getApplication();
        // the prefs of this test's application (the static field outlives earlier tests)
        SharedPreferencesUtil.sp = app.getSharedPreferences("configure", Context.MODE_PRIVATE);
        ITApplication.ResetHttpHelper();
        GlobalParam.CurServer = null;
        ExitAppUtils.getInstance().getActList().clear();
        // ButterKnife blocks clicks until a posted runnable runs; a test ending right after a click drops it with the looper
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider caches its roots, which lie in the previous test's temporary folder
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        SharedPreferencesUtil.put("areaServicePath", server.baseUrl() + "/");
        SharedPreferencesUtil.put("checkVersionUrl", server.baseUrl() + "/bods.svc/CheckAppVersion");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // the real TabHost starts its tabs' activities through ActivityThread, which consults the system context
        ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", app.getBaseContext());
    }

    /** Stores what choosing service area 1 stores (ChooseServerActivity). */
    protected void chooseArea() {
        SharedPreferencesUtil.put("areaId", "1");
        SharedPreferencesUtil.put("areaName", "东城教育服务区");
        SharedPreferencesUtil.put("portServicePath", server.baseUrl());
        SharedPreferencesUtil.put("imageServicePath", server.baseUrl());
        SharedPreferencesUtil.put("areaPhone", "010-80000000");
        AppUrl.host = server.baseUrl();
    }

    /** Logs in the seed user ("teacher", "engineer", ...) through LoginModel and stores what LoginActivity stores. */
    protected LoginBean.DataBean.UserBean loginAs(String account) throws Exception {
        chooseArea();
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", MD5Utils.encrypt(PASSWORD, GlobalParam.key).trim());
        map.put("type", "AC");
        map.put("mobileId", PhoneInfoUtils.getIMEI(app));
        SharedPreferencesUtil.put("type", "AC");
        SharedPreferencesUtil.put("login", account);
        final String[] out = new String[2];
        new LoginModel().loginByUser(map, r -> out[0] = r);
        waitFor(() -> out[0] != null);
        LoginBean.DataBean.UserBean user = DataUtils.dataOperate(LoginBean.class, out[0]).getData().getUser();
        SharedPreferencesUtil.put(DataUtils.getCurrentDate(), user.getToken());
        DataUtils.saveData("User", user);
        new EdtMyInfoModel().getPersonalInfo(r -> out[1] = r);
        waitFor(() -> out[1] != null);
        PersonalInfo.DataBean.GetPersonalVoBean info = DataUtils.dataOperate(PersonalInfo.class, out[1]).getData().getGetPersonalVo();
        DataUtils.saveData("personalInfo", info);
        SharedPreferencesUtil.put("userName", info.getUserName());
        ITApplication.ResetHttpHelper();
        return user;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Answers the route ("POST /bods.svc/...") through the handler made from the route's own one. */
    protected static void reroute(String route, UnaryOperator<Handler> wrap) {
        Router r = ReflectionHelpers.getField(server, "router");
        Map<String, Handler> routes = ReflectionHelpers.getField(r, "routes");
        String[] mp = route.split(" ");
        r.handle(mp[0], mp[1], wrap.apply(routes.get(route)));
    }
}
