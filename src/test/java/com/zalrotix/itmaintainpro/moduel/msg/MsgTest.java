/*
 * Robolectric tests for the message tab, the chat screen, friend operations and notices. They
 * build the activities through RongIM calls or deep-link intents and push messages in with
 * deliver. Small static helpers reach into the conversation fragment's views by their child
 * positions; other test classes in the package reuse these helpers. The tests check which header
 * buttons each kind of chat shows, where tapping a notice or a work-order message leads, and that
 * a push-opened chat reconnects with the stored token. They also cover pinning, muting, clearing
 * and deleting a friend, an unknown sender, and a refused IM token. MsgTest never restarts the
 * server, so a test that edits server records restores them in a finally block.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.CanBackWebViewActivity;
import com.zalrotix.itmaintainpro.MainTabActivity;
import com.google.gson.JsonObject;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.moduel.msg.bean.MyCustomizeMessage;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.pw.NaviShopPopWin;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** G1 message tab, G2 chat screen, G8 friend operations, G11 notices (issue 16). */
public class MsgTest extends MsgTestBase {
    /**
     * Target id of the notice channel. Notices arrive as SYSTEM conversations sent by this id.
     */
    static final String NOTICES = "E867E721533011E8A4FB02004C4F4F50";

    /**
     * Builds a notice message from JSON text, encoded as UTF-8 bytes.
     */
    static MyCustomizeMessage notice(String json) {
        return new MyCustomizeMessage(json.getBytes(StandardCharsets.UTF_8));
    }

    static ListView chatList(ConversationActivity chat) {
        // The message list is the first child of the conversation fragment's root view. type
        // relies on this same layout.
        return (ListView) ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation_fragment).getView()).getChildAt(0);
    }

    /** Types the text into the chat screen's input and taps send. */
    static void type(ConversationActivity chat, String text) {
        // The input bar is the list's next sibling. Its first child is the text box and its second
        // is the send button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chatList(chat).getParent()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    static String line(ListView lv, int position) {
        // Each chat row here is a single TextView whose text is the whole line.
        return ((TextView) row(lv, position)).getText().toString();
    }

    @Test
    public void messageTabListsChatsCountsRequestsAndOpensNoticesAndOrders() throws Exception {
        String token = loginAs("engineer").getRongtoken();
        SharedPreferencesUtil.put("is_Update", "2");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ConversationListActivity tab = (ConversationListActivity) main.getLocalActivityManager().getActivity("tab_msg");
        View badge = tab.findViewById(R.id.tv_msg_remind);
        // The badge shows 1, and the tab has finished connecting once its conversation list
        // fragment exists.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist) != null);
        assertEquals("1", text(tab, R.id.tv_msg_remind));
        assertEquals(ENGINEER, RongIM.getInstance().getCurrentUserId());
        assertEquals(token, SharedPreferencesUtil.get("rongToken"));

        // The popup window is read from a private field so its two menu entries can be tapped.
        NaviShopPopWin pop = ReflectionHelpers.getField(tab, "mNaviShopPopWin");
        tab.findViewById(R.id.area_right_add_addr).performClick();
        assertTrue(pop.isShowing());
        pop.getAreaDiscuss().performClick();
        assertEquals(CreateDiscussActivity.class.getName(), started().getComponent().getClassName());
        pop.getAreaAdd().performClick();
        assertEquals(AddFriendActivity.class.getName(), started().getComponent().getClassName());
        tab.findViewById(R.id.area_left_contacts).performClick();
        assertEquals(MyFriendActivity.class.getName(), started().getComponent().getClassName());

        // A notice and a work-order text message are delivered. The order message carries its
        // order id and engineer id in the extra JSON.
        RongIM.getInstance().deliver(new Message(ConversationType.SYSTEM, NOTICES, NOTICES, notice("{\"id\":\"701\",\"title\":\"系统维护通知\"}")));
        TextMessage order = TextMessage.obtain("您有新的工单");
        order.setExtra("{\"WORKORDER_ID\":\"9\",\"ENGINEERID\":\"1002\"}");
        RongIM.getInstance().deliver(new Message(ConversationType.PRIVATE, TEACHER, TEACHER, order));
        ListView rows = (ListView) tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        waitFor(() -> rows.getAdapter().getCount() == 2 && text(row(rows, 1), android.R.id.text1).startsWith("王老师"));
        // The notice chat is pinned with a prefix on its title, and its summary is fixed text
        // rather than the notice's title.
        assertTrue(text(row(rows, 0), android.R.id.text1).startsWith("[置顶]"));
        assertEquals("这是一条公告消息", text(row(rows, 0), android.R.id.text2));

        rows.performItemClick(null, 0, 0);
        // Tapping the notice opens a web page titled as a notice, at /topic/ plus the notice's id.
        // The page is fetched to check it really shows the title.
        chatList(next(ConversationActivity.class)).performItemClick(null, 0, 0);
        Intent page = started();
        assertEquals(CanBackWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("公告详情", page.getStringExtra("PAGE_TITLE"));
        assertEquals(server.baseUrl() + "/topic/701", page.getStringExtra("url"));
        assertTrue(new String(new URL(page.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("系统维护通知"));

        rows.performItemClick(null, 1, 1);
        // Tapping the order message opens the fault details, with both ids taken from its extra
        // JSON.
        chatList(next(ConversationActivity.class)).performItemClick(null, 0, 0);
        Intent details = started();
        assertEquals(FaultDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("9", details.getStringExtra("WORKORDER_ID"));
        assertEquals("1002", details.getStringExtra("ENGINEERID"));
    }

    @Test
    public void chatShowsOperationsForAFriendAndMembersForADiscussion() throws Exception {
        connect("teacher");
        RongIM.getInstance().startPrivateChat(app, ENGINEER, "张工");
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("张工", text(chat, R.id.page_title));
        // The header buttons are set only after the activity's private list field has filled. The
        // test waits for that before checking visibility.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(chat, "mList")).isEmpty());
        // A private chat with a friend shows the operations button and hides the add-member
        // button. A discussion shows the opposite.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.area_right_operate).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.area_right_add_addr).getVisibility());
        chat.findViewById(R.id.area_right_operate).performClick();
        Intent op = started();
        assertEquals(FriendOperateActvity.class.getName(), op.getComponent().getClassName());
        assertEquals(ENGINEER, op.getStringExtra("tagerid"));
        assertEquals("张工", op.getStringExtra("title"));
        type(chat, "打印机修好了吗");
        assertEquals("我: 打印机修好了吗", line(chatList(chat), 0));

        RongIM.getInstance().createDiscussionChat(app, Collections.singletonList(ENGINEER), "我的讨论");
        ConversationActivity group = next(ConversationActivity.class);
        settle();
        assertEquals("我的讨论", text(group, R.id.page_title));
        assertEquals(View.GONE, group.findViewById(R.id.area_right_operate).getVisibility());
        assertEquals(View.VISIBLE, group.findViewById(R.id.area_right_add_addr).getVisibility());
        group.findViewById(R.id.area_right_add_addr).performClick();
        Intent detail = started();
        assertEquals(DiscussionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(group.getIntent().getData().getQueryParameter("targetId"), detail.getStringExtra("TargetId"));

        // Switching to the engineer shows what the teacher sent. The private chat is titled with
        // the sender's name and a count of 1, and the discussion follows it.
        loginAs("engineer");
        ConversationListActivity tab = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        waitFor(() -> tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist) != null);
        ListView rows = (ListView) tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        waitFor(() -> rows.getAdapter().getCount() == 2 && text(row(rows, 0), android.R.id.text1).equals("王老师 (1)"));
        assertEquals("打印机修好了吗", text(row(rows, 0), android.R.id.text2));
        assertEquals("我的讨论", text(row(rows, 1), android.R.id.text1));
        rows.performItemClick(null, 0, 0);
        assertEquals("王老师: 打印机修好了吗", line(chatList(next(ConversationActivity.class)), 0));
    }

    @Test
    public void chatWithANonFriendOrTheNoticesHasNoOperations() throws Exception {
        connect("engineer");
        RongIM.getInstance().startPrivateChat(app, NEWTEACHER, "刘老师");
        ConversationActivity chat = next(ConversationActivity.class);
        // The engineer's request to this user is not accepted yet, so there is no operations
        // button. The notice chat shows neither button.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(chat, "mList")).isEmpty());
        assertEquals(View.GONE, chat.findViewById(R.id.area_right_operate).getVisibility());
        RongIM.getInstance().startConversation(app, ConversationType.SYSTEM, NOTICES, "公告");
        ConversationActivity notices = next(ConversationActivity.class);
        assertEquals(View.GONE, notices.findViewById(R.id.area_right_operate).getVisibility());
        assertEquals(View.GONE, notices.findViewById(R.id.area_right_add_addr).getVisibility());
    }

    @Test
    public void chatOpenedFromAPushReconnectsWithTheStoredToken() throws Exception {
        String token = loginAs("teacher").getRongtoken();
        Robolectric.buildActivity(ConversationListActivity.class).setup();
        waitFor(() -> TEACHER.equals(RongIM.getInstance().getCurrentUserId()));
        // After the client logs out, a deep link with isFromPush=true must connect again as the
        // same user, using the token saved at login.
        RongIM.getInstance().logout();
        Uri push = Uri.parse("rong://" + app.getPackageName() + "/conversation/private?targetId=" + ENGINEER + "&title=x&isFromPush=true");
        Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW, push)).setup();
        waitFor(() -> TEACHER.equals(RongIM.getInstance().getCurrentUserId()));
        assertEquals(token, SharedPreferencesUtil.get("rongToken"));
    }

    @Test
    public void friendOperationsPinMuteClearAndDeleteTheFriend() throws Exception {
        connect("teacher");
        // A message is delivered first so the clear step has something to remove.
        RongIM.getInstance().deliver(new Message(ConversationType.PRIVATE, ENGINEER, ENGINEER, TextMessage.obtain("你好")));
        RongIM.getInstance().startPrivateChat(app, ENGINEER, "张工");
        ConversationActivity chat = next(ConversationActivity.class);
        chat.findViewById(R.id.area_right_operate).performClick();
        FriendOperateActvity op = next(FriendOperateActvity.class);
        // The buttons need the friend record, which loads into a private field. The test waits for
        // that field before tapping.
        waitFor(() -> ReflectionHelpers.getField(op, "other_friend") != null);
        op.findViewById(R.id.set_top).performClick();
        op.findViewById(R.id.not_disturb).performClick();
        Conversation c = RongIM.getInstance().conversation(ConversationType.PRIVATE, ENGINEER);
        // Pinning and muting reach the IM client asynchronously, so the test waits on the
        // conversation's state.
        waitFor(() -> c.isTop() && c.status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);

        op.findViewById(R.id.clean_talk).performClick();
        // button1 is the dialog's positive button. Confirming clears every message in the
        // conversation.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        toast("清除成功");
        assertTrue(c.messages.isEmpty());

        op.findViewById(R.id.btn_delete_friend).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        // Deleting the friend closes both the operations screen and the chat behind it, and
        // removes both contact records.
        assertTrue(op.isFinishing() && chat.isFinishing());
        assertNull(server.db().find("msgContacts", "id", "501"));
        assertNull(server.db().find("msgContacts", "id", "502"));
    }

    @Test
    public void deletingAFriendWhoLeftTheContactsTellsSo() throws Exception {
        connect("teacher");
        RongIM.getInstance().startPrivateChat(app, ENGINEER, "张工");
        ConversationActivity chat = next(ConversationActivity.class);
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(chat, "mList")).isEmpty());
        // meanwhile the engineer deletes the teacher from his contacts
        JsonObject mine = server.db().find("msgContacts", "id", "501"), his = server.db().find("msgContacts", "id", "502");
        server.db().remove("msgContacts", "id", "501");
        server.db().remove("msgContacts", "id", "502");
        try {
            chat.findViewById(R.id.area_right_operate).performClick();
            FriendOperateActvity op = next(FriendOperateActvity.class);
            settle();
            op.findViewById(R.id.btn_delete_friend).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // When the contact records are gone, deleting shows a not-found toast and the
            // operations screen stays open.
            toast("未获取到该联系人信息");
            assertFalse(op.isFinishing());
        } finally {
            server.db().add("msgContacts", mine);
            server.db().add("msgContacts", his);
        }
    }

    @Test
    public void aChatWithAUserWithoutProfileLeavesTheOthersNamed() throws Exception {
        loginAs("teacher");
        ConversationListActivity tab = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        waitFor(() -> tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist) != null);
        // The sender id has no profile on the server, so a toast says the user does not exist. A
        // later message from a known user must still get its name.
        RongIM.getInstance().deliver(new Message(ConversationType.PRIVATE, "9a1c2f3e0404", "9a1c2f3e0404", TextMessage.obtain("在吗")));
        toast("用户不存在");
        RongIM.getInstance().deliver(new Message(ConversationType.PRIVATE, ENGINEER, ENGINEER, TextMessage.obtain("你好")));
        ListView rows = (ListView) tab.getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        waitFor(() -> rows.getAdapter().getCount() == 2 && text(row(rows, 0), android.R.id.text1).startsWith("张工"));
    }

    @Test
    public void aRefusedImTokenSignsOutToLogInAgain() throws Exception {
        // The user record loses userRecId only for the login call. The finally block restores it
        // before the tab opens, so later tests see the full record.
        JsonObject u = server.db().find("users", "account", "newteacher");
        u.remove("userRecId");
        try {
            loginAs("newteacher");
        } finally {
            u.addProperty("userRecId", NEWTEACHER);
        }
        ConversationListActivity tab = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // Opening the tab after this login shows a session-expired toast, opens the login screen,
        // closes the tab and clears the saved user.
        toast("登录已失效，请重新登录！");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(tab.isFinishing());
        assertNull(DataUtils.readData("User"));
    }

    @Test
    public void noticeShowsItsTitleContentAndImageOnlyWhenItHasOne() throws Exception {
        connect("teacher");
        Robolectric.buildActivity(ConversationListActivity.class).setup();
        RongIM.getInstance().deliver(new Message(ConversationType.SYSTEM, NOTICES, NOTICES,
                notice("{\"id\":\"701\",\"title\":\"系统维护通知\",\"content\":\"周六停机\"}")));
        RongIM.getInstance().deliver(new Message(ConversationType.SYSTEM, NOTICES, NOTICES,
                notice("{\"id\":\"702\",\"title\":\"新功能\",\"content\":\"知识库上线\",\"imageUri\":\"upload\\\\a.png\"}")));
        RongIM.getInstance().startConversation(app, ConversationType.SYSTEM, NOTICES, "公告");
        ListView msgs = chatList(next(ConversationActivity.class));
        View first = row(msgs, 0), second = row(msgs, 1);
        assertEquals("系统维护通知", text(first, R.id.tv_title));
        assertEquals("周六停机", text(first, R.id.tv_content));
        // Only the notice that has an imageUri shows the top image. The other notice hides it.
        assertEquals(View.GONE, first.findViewById(R.id.img_top).getVisibility());
        assertEquals("新功能", text(second, R.id.tv_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.img_top).getVisibility());
    }
}
