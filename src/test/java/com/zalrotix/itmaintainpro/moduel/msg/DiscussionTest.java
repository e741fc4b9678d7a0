/*
 * Robolectric tests for friend requests and discussions. Each test acts as one user against the
 * shared local server and the RongIM client. The tests accept a request and check that the
 * contacts exist in both directions, then delete a request record. They create a discussion from
 * friends chosen across a search and check the member list kept by the IM client. They list a
 * discussion's members and add a friend to it through the picker, whose result is fed back by
 * hand. Finally, one user posts in a discussion, and the discussion is opened from another user's
 * group list.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** G6 friend requests, G7 create a discussion, G9 discussion details, G10 group list (issue 17). */
public class DiscussionTest extends MsgTestBase {
    @Test
    public void acceptingARequestMakesBothFriendsAndARecordCanBeDeleted() throws Exception {
        loginAs("engineer");
        AddRequestListActivity a = Robolectric.buildActivity(AddRequestListActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_request);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // The engineer has two requests: one already accepted, and one still pending with its
        // message.
        assertEquals("已添加", text(row(lv, 0), R.id.tv_accept));
        assertEquals("刘老师", text(row(lv, 1), R.id.tv_name));
        assertEquals("我是刘老师，加个好友吧", text(row(lv, 1), R.id.tv_content));
        assertEquals("接受", text(row(lv, 1), R.id.tv_accept));
        row(lv, 1).findViewById(R.id.tv_accept).performClick();
        toast("您已同意对方好友请求！");
        waitFor(() -> "已添加".equals(text(row(lv, 1), R.id.tv_accept)));
        // Accepting the request writes a contact record for each side, so the check runs in both
        // directions.
        assertTrue(friends("1002", "1003") && friends("1003", "1002"));

        // The item long-click listener is called directly with row 0, which is the already
        // accepted request. Confirming the dialog removes only that record.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("刘老师", text(row(lv, 0), R.id.tv_name));
    }

    /**
     * True when the owner's contact records on the server include one whose friendId equals the
     * friend.
     */
    private static boolean friends(String owner, String friend) {
        return server.db().where("msgContacts", "ownerId", owner).stream().anyMatch(c -> c.get("friendId").getAsString().equals(friend));
    }

    @Test
    public void discussionIsCreatedWithTheChosenFriends() throws Exception {
        connect("teacher");
        CreateDiscussActivity a = Robolectric.buildActivity(CreateDiscussActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.exlv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Tapping create with nobody chosen only shows a toast asking for members.
        a.findViewById(R.id.bottom_bar).performClick();
        toast("请选择群聊成员！");
        // Row 1 is the second friend. Tapping the row body ticks its checkbox.
        row(lv, 1).findViewById(R.id.area_friend).performClick();
        assertTrue(((CheckBox) row(lv, 1).findViewById(R.id.cb_choose)).isChecked());
        // a friend chosen before a search counts with the one chosen among its matches
        ((EditText) a.findViewById(R.id.edit_sousuo)).setText("liu");
        // After the search, row 0 is the matching friend. The earlier choice stays ticked although
        // its row is filtered out.
        row(lv, 0).findViewById(R.id.area_friend).performClick();
        a.findViewById(R.id.bottom_bar).performClick();
        assertTrue(a.isFinishing());
        Intent chat = started();
        assertEquals("/conversation/discussion", chat.getData().getPath());
        assertEquals("我的讨论", chat.getData().getQueryParameter("title"));
        // The IM client reports the discussion through a callback, so the result is held in a
        // one-element array and waited for.
        Discussion[] d = new Discussion[1];
        RongIM.getInstance().getDiscussion(chat.getData().getQueryParameter("targetId"), new RongIMClient.ResultCallback<Discussion>() {
            public void onSuccess(Discussion discussion) {
                d[0] = discussion;
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        waitFor(() -> d[0] != null);
        // Members are listed with the creator first, then the chosen friends in list order, not in
        // the order they were tapped.
        assertEquals(Arrays.asList(TEACHER, NEWTEACHER, ENGINEER), d[0].getMemberIdList());
    }

    @Test
    public void discussionDetailsListMembersAndAddChosenFriends() throws Exception {
        connect("teacher");
        RongIM.getInstance().createDiscussionChat(app, Collections.singletonList(ENGINEER), "我的讨论");
        // The add icon in a discussion chat opens its details screen.
        next(ConversationActivity.class).findViewById(R.id.area_right_add_addr).performClick();
        DiscussionDetailActivity detail = next(DiscussionDetailActivity.class);
        ListView members = detail.findViewById(R.id.lv_member);
        waitFor(() -> members.getAdapter().getCount() == 2 && "张工".equals(members.getAdapter().getItem(1)));
        // The current user is shown as the first member under a fixed label, not under their own
        // name.
        assertEquals("我", members.getAdapter().getItem(0));

        detail.findViewById(R.id.btn_add_member).performClick();
        // The same picker screen is reused with a different button label. It lists only the friend
        // who is not yet a member.
        CreateDiscussActivity pick = next(CreateDiscussActivity.class);
        assertEquals("加入群聊", text(pick, R.id.tv_create));
        ListView lv = pick.findViewById(R.id.exlv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals("刘老师", text(row(lv, 0), R.id.tv_name));
        row(lv, 0).findViewById(R.id.area_friend).performClick();
        pick.findViewById(R.id.bottom_bar).performClick();
        assertTrue(pick.isFinishing());
        // The picker's result goes back to the details screen by hand. The details screen then
        // adds the chosen friend and shows a success toast.
        shadowOf(detail).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        toast("添加成功");
        waitFor(() -> members.getAdapter().getCount() == 3);
        assertEquals("刘老师", members.getAdapter().getItem(2));
    }

    @Test
    public void groupListShowsTheUsersDiscussionsAndOpensOne() throws Exception {
        connect("teacher");
        RongIM.getInstance().createDiscussionChat(app, Collections.singletonList(ENGINEER), "我的讨论");
        ConversationActivity group = next(ConversationActivity.class);
        String id = group.getIntent().getData().getQueryParameter("targetId");
        // The teacher posts a message before the engineer connects, so the engineer's view must
        // pick up the existing discussion and its message.
        MsgTest.type(group, "明天开会");

        connect("engineer");
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        friends.findViewById(R.id.area_group).performClick();
        MyGroupListActivity groups = next(MyGroupListActivity.class);
        ListView lv = groups.findViewById(R.id.lv_group);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("我的讨论", lv.getAdapter().getItem(0));
        // Opening the group list row starts the discussion chat with the same target id.
        lv.performItemClick(null, 0, 0);
        Intent chat = started();
        assertNotNull(chat);
        assertEquals("/conversation/discussion", chat.getData().getPath());
        assertEquals(id, chat.getData().getQueryParameter("targetId"));
        // Messages from others are shown as the sender's id, a colon, and the text.
        assertEquals(TEACHER + ": 明天开会", MsgTest.line(MsgTest.chatList(Robolectric.buildActivity(ConversationActivity.class, chat).setup().get()), 0));
    }
}
