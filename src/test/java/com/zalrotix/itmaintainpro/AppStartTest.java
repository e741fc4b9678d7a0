/*
 * Robolectric tests that run the app against the backend server started by the base class. They
 * cover start-up into the launcher screen, the main tab screen and the update check, both on entry
 * and from settings. Three of the four tests first log in a seed user with loginAs. They wait with
 * waitFor, because responses are handled on the paused main looper. updateDialog is shared by the
 * two update tests: it finds the shown dialog and checks its title.
 */
package com.zalrotix.itmaintainpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.login.ChooseServerActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.moduel.me.SettingActivity;
import com.zalrotix.itmaintainpro.moduel.msg.bean.MyCustomizeMessage;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** L1 the app starts, L10 main tabs, L11 check the version and download the update. */
public class AppStartTest extends AppTestBase {
    @Test
    public void appBootsIntoTheLauncher() throws Exception {
        assertSame(app, ITApplication.getInstance());
        // Application start-up must already have registered the custom message type and installed
        // its extension module, and for private chats that module may offer only the image plugin.
        assertTrue(((Set<?>) ReflectionHelpers.getStaticField(RongIM.class, "messageTypes")).contains(MyCustomizeMessage.class));
        IExtensionModule module = RongExtensionManager.getInstance().getExtensionModules().get(0);
        assertTrue(module instanceof ITApplication.MyExtensionModule);
        List<?> plugins = ((ITApplication.MyExtensionModule) module).getPluginModules(Conversation.ConversationType.PRIVATE);
        assertTrue(plugins.size() == 1 && plugins.get(0) instanceof ImagePlugin);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ChooseServerActivity.class.getName(), launch.getComponent().getClassName());
        ChooseServerActivity a = Robolectric.buildActivity(ChooseServerActivity.class, launch).setup().get();
        // The area list is loaded from the backend asynchronously; reaching two entries shows that
        // the response arrived and was parsed.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(a, "parentAreaBeenList")).size() == 2);
        assertTrue(a.findViewById(R.id.btn_confirm).isShown());
    }

    @Test
    public void mainTabsSwitchRefreshTokenShowUnreadAndLogOutWhenKicked() throws Exception {
        String oldToken = loginAs("teacher").getToken();
        // Removing today's token key means the wait below ends only once the screen stores a
        // refreshed token.
        SharedPreferencesUtil.delete(DataUtils.getCurrentDate());
        SharedPreferencesUtil.put("is_Update", "2");
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabHost host = a.getTabHost();
        assertEquals(4, host.getTabWidget().getTabCount());
        ((RadioButton) a.findViewById(R.id.radio_button_knowledge)).setChecked(true);
        assertEquals("tab_knowledge", host.getCurrentTabTag());
        ((RadioButton) a.findViewById(R.id.radio_button_me)).setChecked(true);
        assertEquals("tab_me", host.getCurrentTabTag());
        waitFor(() -> !SharedPreferencesUtil.get(DataUtils.getCurrentDate()).isEmpty());
        String token = SharedPreferencesUtil.get(DataUtils.getCurrentDate());
        assertNotEquals(oldToken, token);
        // The refreshed token must be stored both under the date key and in the saved User.
        assertEquals(token, ((LoginBean.DataBean.UserBean) DataUtils.readData("User")).getToken());

        // A text message delivered from another user must raise the message tab's badge to 1.
        RongIM.getInstance().deliver(new Message(Conversation.ConversationType.PRIVATE, "9a1c2f3e1002", "9a1c2f3e1002", TextMessage.obtain("你好")));
        TextView badge = a.findViewById(R.id.tv_msg_remind);
        waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()));

        RongIMClient.ConnectionStatusListener l = ReflectionHelpers.getStaticField(RongIM.class, "statusListener");
        // a pending or made connection is left alone; a lost one is made again
        RongIM.getInstance().logout();
        l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // Runs any work the two status calls posted before checking that no reconnection happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RongIM.getInstance().getCurrentUserId());
        l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        assertNotNull(RongIM.getInstance().getCurrentUserId());
        // When kicked offline, the screen must open LoginActivity, show the toast checked below
        // and clear the saved User.
        l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        waitFor(() -> shadowOf((Activity) a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf((Activity) a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您的账号已在其他设备登录，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, DataUtils.readData("User"));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        loginAs("teacher");
        // Storage and network state are set before the screen is built, because the update dialog
        // appears as the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AlertDialog d = updateDialog();
        assertEquals("2", SharedPreferencesUtil.get("is_Update"));
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("修复已知问题。\n优化登录速度。"));
        // Accepting the update downloads the package to external storage and then starts an
        // install intent with the package-archive type; the file must be a real zip that holds
        // version.json.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "iitsp2.0.apk");
        waitFor(() -> shadowOf((Activity) a).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf((Activity) a).getNextStartedActivity().getType());
        assertNotNull(new ZipFile(apk).getEntry("version.json"));
    }

    @Test
    public void settingsCheckTheVersionByHand() throws Exception {
        loginAs("engineer");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.checkVersion).performClick();
        assertTrue(updateDialog().isShowing());
        // With the server at VersionId 1, the second check must report the app as up to date. The
        // finally block restores 2, because the server lives for the whole test class.
        server.db().obj("appVersion").addProperty("VersionId", 1);
        try {
            s.findViewById(R.id.checkVersion).performClick();
            waitFor(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.db().obj("appVersion").addProperty("VersionId", 2);
        }
    }

    /** The update dialog titled with the stand-in's version. */
    private static AlertDialog updateDialog() {
        // A one-element array lets the lambda hand back the dialog it finds.
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing AlertDialog in the shadow's list.
                if (d instanceof AlertDialog && d.isShowing()) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        // The appcompat title id is needed because the dialog is a support-library AlertDialog.
        TextView title = found[0].findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("请升级APP至版本2.0", title.getText().toString());
        return found[0];
    }
}
