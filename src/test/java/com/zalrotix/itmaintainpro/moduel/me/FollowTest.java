package com.zalrotix.itmaintainpro.moduel.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.knowledge.QandADetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** M12 another user's details and follow, M13 people I follow, M14 my fans, M15 my questions, answers, shares. */
public class FollowTest extends MeTestBase {
    private static void follow(String who, String whom) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", who);
        c.addProperty("focusType", "1");
        c.addProperty("targetId", whom);
        server.db().add("knowledgeConcerns", c);
    }

    private static ListView list(android.view.View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void otherUsersDetailsFollowAndUnfollow() throws Exception {
        loginAs("engineer");
        Intent it = new Intent(app, OtherUserDetailsActivity.class).putExtra("OTHERLOGINID", "1001");
        OtherUserDetailsActivity o = Robolectric.buildActivity(OtherUserDetailsActivity.class, it).setup().get();
        waitFor(() -> "王老师".equals(text(o, R.id.tv_user_name)));
        assertEquals("1", text(o, R.id.tv_question_num));
        assertEquals("1", text(o, R.id.tv_answer_num));
        assertEquals("+关注", text(o, R.id.tv_focus));
        click(o.findViewById(R.id.tv_focus));
        waitFor(() -> "已关注".equals(text(o, R.id.tv_focus)));
        assertEquals("1", text(o, R.id.tv_my_fans_num));
        click(o.findViewById(R.id.tv_focus));
        waitFor(() -> "+关注".equals(text(o, R.id.tv_focus)));
        assertEquals("0", text(o, R.id.tv_my_fans_num));

        // a user who is gone: the profile comes back as an error without data, and a tap on follow sends nothing
        it.putExtra("OTHERLOGINID", "1099");
        OtherUserDetailsActivity gone = Robolectric.buildActivity(OtherUserDetailsActivity.class, it).setup().get();
        toast("用户不存在");
        click(gone.findViewById(R.id.tv_focus));
        assertNull(server.db().find("knowledgeConcerns", "targetId", "1099"));
    }

    @Test
    public void peopleIFollow() throws Exception {
        follow("1001", "1002");
        MeMainActivity me = me("teacher");
        assertEquals("1", text(me, R.id.tv_my_focus_num));
        MyFocusManActivity f = open(me, R.id.area_my_focusman, MyFocusManActivity.class);
        waitFor(() -> rows(list(f.getWindow().getDecorView())) == 1);
        assertEquals("张工", text(row(list(f.getWindow().getDecorView()), 0), R.id.tv_user_name));
        assertEquals("已关注", text(row(list(f.getWindow().getDecorView()), 0), R.id.tv_focus));
        click(row(list(f.getWindow().getDecorView()), 0).findViewById(R.id.img_user_head));
        assertEquals("1002", shadowOf(f).getNextStartedActivity().getStringExtra("OTHERLOGINID"));
        click(row(list(f.getWindow().getDecorView()), 0).findViewById(R.id.tv_focus));
        toast("操作成功！");
        waitFor(() -> rows(list(f.getWindow().getDecorView())) == 0);
    }

    @Test
    public void followAFanBack() throws Exception {
        follow("1003", "1002");
        MyFansActivity f = open(me("engineer"), R.id.area_my_fans, MyFansActivity.class);
        waitFor(() -> rows(list(f.getWindow().getDecorView())) == 1);
        assertEquals("刘老师", text(row(list(f.getWindow().getDecorView()), 0), R.id.tv_user_name));
        assertEquals("+关注", text(row(list(f.getWindow().getDecorView()), 0), R.id.tv_focus));
        click(row(list(f.getWindow().getDecorView()), 0).findViewById(R.id.tv_focus));
        toast("操作成功！");
        waitFor(() -> "已关注".equals(text(row(list(f.getWindow().getDecorView()), 0), R.id.tv_focus)));
    }

    private static Fragment questions(MyConcernInfoActivity c) {
        Fragment questions = null;
        for (Fragment f : c.getSupportFragmentManager().getFragments()) {
            if ("QKNOWLEDGE".equals(f.getArguments().getString("POSITIONTYPE"))) questions = f;
        }
        return questions;
    }

    @Test
    public void myQuestionsOpenTheirDetails() throws Exception {
        MyConcernInfoActivity c = open(me("teacher"), R.id.aera_question, MyConcernInfoActivity.class);
        assertEquals(1, c.<ViewPager>findViewById(R.id.pager).getCurrentItem());
        ListView lv = list(questions(c).getView());
        waitFor(() -> rows(lv) == 1);
        assertEquals("教室无线网络经常断开", text(row(lv, 0), android.R.id.text1));
        lv.performItemClick(null, 1, 1);
        Intent it = shadowOf(c).getNextStartedActivity();
        assertEquals(QandADetailsActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("501", it.getStringExtra("KNOWLEDGEID"));
    }

    /** newteacher follows 12 people, has 12 fans and asked 12 questions: each list shows page 1 again on return. */
    @Test
    public void pagedListsShowEachRowOnceOnReturn() throws Exception {
        for (int i = 10; i < 22; i++) {
            follow("1003", "90" + i);
            follow("90" + i, "1003");
            JsonObject q = new JsonObject();
            q.addProperty("id", "80" + i);
            q.addProperty("type", "QUESTION");
            q.addProperty("theme", "问题" + i);
            q.addProperty("createBy", "1003");
            q.addProperty("createTime", 1700000000000L + i);
            server.db().add("knowledgePosts", q);
        }
        loginAs("newteacher");
        ActivityController<MyFocusManActivity> f = Robolectric.buildActivity(MyFocusManActivity.class).setup();
        pageTwoThenReturn(f, f.get().findViewById(R.id.pull_refresh_list));
        ActivityController<MyFansActivity> fans = Robolectric.buildActivity(MyFansActivity.class).setup();
        pageTwoThenReturn(fans, fans.get().findViewById(R.id.pull_refresh_list));
        Intent it = new Intent(app, MyConcernInfoActivity.class).putExtra("towhere", "aera_question");
        ActivityController<MyConcernInfoActivity> c = Robolectric.buildActivity(MyConcernInfoActivity.class, it).setup();
        pageTwoThenReturn(c, questions(c.get()).getView().findViewById(R.id.pull_refresh_list));
    }
}
