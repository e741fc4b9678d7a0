/*
 * Robolectric tests for the friend screens. Each test drives a real activity against a local
 * backend server and checks the views, the toasts and the records the server keeps. The
 * friend-list test covers the letter headers, the letter sidebar, search by pinyin or by
 * characters, opening a chat or a profile, and deleting friends. The other tests cover a search
 * that survives a reload, recycled suggestion rows, suggestions and name search when adding a
 * friend, sending a request with a message, and an unreachable server. A @Before method replaces
 * the server before every test, so deleted contacts never leak into the next test.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** G3 friend list, G4 add friend, G5 friend request (issue 17). */
public class ContactsTest extends MsgTestBase {
    /** Friends are deleted here: each test gets a fresh stand-in. */
    @Before
    public void freshServer() {
        // The server object is shared through the base class. A new one is started here, and
        // pointAtServer must run after it so the app's requests reach the new instance rather than
        // the stopped one.
        server.stop();
        server = BackendServer.start(0);
        pointAtServer();
    }

    @Test
    public void friendListGroupsByLetterSearchesOpensAndDeletes() throws Exception {
        connect("teacher");
        MyFriendActivity a = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.exlv);
        // The adapter is set only after the asynchronous friend request returns, so the null check
        // must come before getCount. The teacher starts with exactly two friends.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("刘老师", text(row(lv, 0), R.id.tv_name));
        assertEquals("L", text(row(lv, 0), R.id.tv_letter));
        assertEquals("Z", text(row(lv, 1), R.id.tv_letter));
        View bar = a.findViewById(R.id.contact_sidebar);
        // The touch lands in the middle of the 26th of 27 equal bands of the sidebar (25.5 / 27 of
        // its height). The list must then select position 1, the row under the Z header.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 25.5f / 27, 0));
        assertEquals(1, lv.getSelectedItemPosition());

        EditText search = a.findViewById(R.id.edit_sousuo);
        // Setting the text filters the list at once with no wait, so the search runs locally on
        // the loaded friends. Pinyin input matches the Chinese name.
        search.setText("zhang");
        assertEquals("张工", text(row(lv, 0), R.id.tv_name));
        assertEquals(1, lv.getAdapter().getCount());
        search.setText("刘");
        assertEquals("刘老师", text(row(lv, 0), R.id.tv_name));
        search.setText("wu");
        // When nothing matches, the whole list is hidden, not just emptied. Tapping the clear icon
        // brings back both friends.
        assertEquals(View.GONE, lv.getVisibility());
        a.findViewById(R.id.img_del).performClick();
        assertEquals(2, lv.getAdapter().getCount());

        // Tapping the row body opens a private chat through a conversation URI, with the friend's
        // id and name as query parameters. Tapping the head picture opens the profile screen with
        // the login id as an extra.
        row(lv, 0).findViewById(R.id.area_friend).performClick();
        Intent chat = started();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(NEWTEACHER, chat.getData().getQueryParameter("targetId"));
        assertEquals("刘老师", chat.getData().getQueryParameter("title"));
        row(lv, 0).findViewById(R.id.img_head).performClick();
        Intent profile = started();
        assertEquals(OtherUserDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1003", profile.getStringExtra("OTHERLOGINID"));

        // A long press asks for confirmation, and the positive button deletes the friend.
        row(lv, 0).findViewById(R.id.area_friend).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Deleting one friend removes two contact records from the server, 503 and 504.
        assertNull(server.db().find("msgContacts", "id", "503"));
        assertNull(server.db().find("msgContacts", "id", "504"));
        // The slot starts as a non-null placeholder, so it can only become null through the
        // callback. This proves the private conversation with the deleted friend is gone.
        Conversation[] chatLeft = {new Conversation(ConversationType.PRIVATE, "")};
        RongIM.getInstance().getConversation(ConversationType.PRIVATE, NEWTEACHER, new RongIMClient.ResultCallback<Conversation>() {
            public void onSuccess(Conversation c) {
                chatLeft[0] = c;
            }

            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        waitFor(() -> chatLeft[0] == null);
        // Deleting the last friend leaves the adapter at zero and the list itself at zero rows.
        row(lv, 0).findViewById(R.id.area_friend).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 0);
        assertEquals(0, lv.getCount());
    }

    @Test
    public void aSearchStillTypedFiltersTheReloadedList() throws Exception {
        connect("teacher");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MyFriendActivity> c = Robolectric.buildActivity(MyFriendActivity.class).setup();
        ListView lv = c.get().findViewById(R.id.exlv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        ((EditText) c.get().findViewById(R.id.edit_sousuo)).setText("zhang");
        // The first filtered item is saved by identity. A reload builds new item objects, so the
        // wait below can tell when the refresh has finished.
        Object before = lv.getAdapter().getItem(0);
        // Opening a chat and coming back triggers the reload on resume. The search text is still
        // in the box, so the reloaded list must still show only the one match.
        row(lv, 0).findViewById(R.id.area_friend).performClick();
        c.pause().resume();
        waitFor(() -> lv.getAdapter().getItem(0) != before);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("张工", text(row(lv, 0), R.id.tv_name));
    }

    @Test
    public void aSuggestionWithoutAHeadPictureShowsNoEarlierOne() throws Exception {
        // Only this user gets a head picture. The other suggestion has none, which is the case
        // under test.
        server.db().find("users", "id", "1001").addProperty("headUrl", "/upload/files/g1.png");
        loginAs("engineer");
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_interesting);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // The order of the suggestions is not fixed, so the row is found by name.
        int wang = text(row(lv, 0), R.id.tv_user_name).equals("王老师") ? 0 : 1;
        View v = row(lv, wang);
        ImageView head = v.findViewById(R.id.img_user_head);
        ImageLoader loader = ImageLoader.getInstance();
        String pic = loader.getLoadingUriForView(head);
        // Waits until the picture is loaded into the memory cache and the row's image view shows
        // that exact bitmap.
        waitFor(() -> loader.getMemoryCache().get(pic) != null && ((BitmapDrawable) head.getDrawable()).getBitmap() == loader.getMemoryCache().get(pic));
        // The same row view is reused for the other suggestion, the one with no picture. The
        // earlier bitmap must no longer be shown.
        lv.getAdapter().getView(1 - wang, v, lv);
        assertNotSame(loader.getMemoryCache().get(pic), ((BitmapDrawable) head.getDrawable()).getBitmap());
    }

    @Test
    public void addFriendSuggestsOthersInTurnAndSearchesByName() throws Exception {
        loginAs("engineer");
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_interesting);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        String first = text(row(lv, 0), R.id.tv_user_name);
        // The row that is already a friend shows its unit and a disabled label instead of an add
        // button.
        View wang = row(lv, first.equals("王老师") ? 0 : 1);
        assertEquals("东城第一小学", text(wang, R.id.tv_unit));
        assertEquals("已是好友", text(wang, R.id.tv_add));
        assertFalse(wang.findViewById(R.id.tv_add).isEnabled());
        // The change button swaps the suggestions. Waiting until the first name differs proves a
        // new set arrived.
        a.findViewById(R.id.tv_change).performClick();
        waitFor(() -> !first.equals(text(row(lv, 0), R.id.tv_user_name)));

        search(a, "张");
        // Searching the logged-in user's own name returns only that user, and that row has no add
        // button at all.
        waitFor(() -> lv.getAdapter().getCount() == 1 && "张工".equals(text(row(lv, 0), R.id.tv_user_name)));
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.tv_add).getVisibility());
    }

    /**
     * Types the name and fires the keyboard's search action, which is what sends the search. Text
     * changes alone do not.
     */
    private static void search(AddFriendActivity a, String name) {
        EditText box = a.findViewById(R.id.edit_sousuo);
        box.setText(name);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void requestWithAMessageIsSentAndTheRowWaits() throws Exception {
        loginAs("engineer");
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_interesting);
        // The searched user is not yet a friend, so the row offers the add button.
        search(a, "刘");
        waitFor(() -> lv.getAdapter().getCount() == 1 && "刘老师".equals(text(row(lv, 0), R.id.tv_user_name)));
        assertEquals("添加", text(row(lv, 0), R.id.tv_add));
        row(lv, 0).findViewById(R.id.tv_add).performClick();
        SendAddRequestActivity send = next(SendAddRequestActivity.class);
        ((EditText) send.findViewById(R.id.edit_input_word)).setText("我是张工");
        // The counter shows typed characters over the limit: the 4 characters of the message
        // against 50.
        assertEquals("4/50", text(send, R.id.input_number));
        send.findViewById(R.id.btn_commit).performClick();
        toast("请求发送成功！");
        assertTrue(send.isFinishing());
        // Robolectric does not deliver the finished screen's result by itself, so it is passed
        // back here by hand. The row then switches to a disabled waiting state.
        shadowOf(a).receiveResult(send.getIntent(), Activity.RESULT_OK, shadowOf(send).getResultIntent());
        assertEquals("等待对方验证", text(row(lv, 0), R.id.tv_add));
        assertFalse(row(lv, 0).findViewById(R.id.tv_add).isEnabled());
        // The request is stored on the server with its sender, its receiver and the typed message.
        JsonObject q = server.db().where("msgRequests", "fromId", "1002").get(0);
        assertEquals("1003", q.get("toId").getAsString());
        assertEquals("我是张工", q.get("content").getAsString());
    }

    @Test
    public void contactsTellWhenTheServerCannotBeReached() throws Exception {
        loginAs("teacher");
        // The service path is pointed at port 1 on localhost, where nothing answers. The HTTP
        // helper is reset after the change so the friend request made on setup uses this path, and
        // the failure toast is expected.
        SharedPreferencesUtil.put("portServicePath", "http://127.0.0.1:1");
        ITApplication.ResetHttpHelper();
        Robolectric.buildActivity(MyFriendActivity.class).setup();
        toast("网络请求失败，请稍后再试！");
    }
}
