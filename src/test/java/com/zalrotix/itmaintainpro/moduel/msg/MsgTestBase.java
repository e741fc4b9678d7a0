package com.zalrotix.itmaintainpro.moduel.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.AppTestBase;
import com.zalrotix.itmaintainpro.entity.LoginBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Seed IM ids (userRecId) and the steps the message tests share. */
abstract class MsgTestBase extends AppTestBase {
    static final String TEACHER = "9a1c2f3e1001", ENGINEER = "9a1c2f3e1002", NEWTEACHER = "9a1c2f3e1003";

    /** Logs in and signs in to the IM, as the message tab does first. */
    LoginBean.DataBean.UserBean connect(String account) throws Exception {
        LoginBean.DataBean.UserBean user = loginAs(account);
        RongIM.connect(user.getRongtoken(), new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return user;
    }

    /** The screen the app started last (rong:// intents resolve through the manifest), built and resumed. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent it = started();
        assertEquals(cls.getName(), it.resolveActivity(app().getPackageManager()).getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Row position's view of a list as its adapter draws it. */
    static android.view.View row(ListView lv, int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets replies that show no sign of arriving come in. */
    static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
