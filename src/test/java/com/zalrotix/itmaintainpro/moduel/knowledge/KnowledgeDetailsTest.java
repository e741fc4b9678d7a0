/*
 * Drives the knowledge detail screens against the test server's seeded records. Each test logs in
 * a seed user first, opens a question or share by id, waits for the text or answer rows that load
 * asynchronously, then taps views and checks both the screen and the server's records. Small
 * helpers cover the common steps: question opens a question and waits for its title,
 * waitForAnswers polls the answer list until it holds exactly the expected titles in order, and
 * answer opens the details of one row. The tests rely on the seeded posts 501–503, feedback
 * 602–603 and the users teacher and engineer.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.model.knowledge.KnowledgeDetailsModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.widget.ShareDialog;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** K5, K6, K8, K10, K11, K13–K17: details of questions and shares, answers, comments, thumbs, follows, sharing. */
public class KnowledgeDetailsTest extends KnowledgeTestBase {

    /**
     * Polls until the title is non-empty because the details arrive asynchronously; reading views
     * any earlier would only see the empty layout.
     */
    private QandADetailsActivity question(String id) {
        QandADetailsActivity d = open(QandADetailsActivity.class, id).get();
        waitFor(() -> !text(d, R.id.tv_title).isEmpty());
        return d;
    }

    private void waitForAnswers(QandADetailsActivity d, String... contents) {
        View list = d.findViewById(R.id.lv_answer);
        // Waits for the count and also for the first row to show the expected first title, so a
        // re-sort that keeps the count but has not yet reordered the rows is not taken as done;
        // with no contents only a count of zero is awaited. The loop then checks every row in
        // order.
        waitFor(() -> rows(list).getCount() == contents.length
                && (contents.length == 0 || contents[0].equals(text(row(list, 0), R.id.tv_title))));
        for (int i = 0; i < contents.length; i++) assertEquals(contents[i], text(row(list, i), R.id.tv_title));
    }

    /** Opens the answer details of row i, as a tap on the row does. */
    private QandAanswerDetailsActivity answer(QandADetailsActivity d, int i) {
        // The tap goes to the row's area_title_content view, which starts the answer details
        // screen; next then builds the activity that was started.
        row(d.findViewById(R.id.lv_answer), i).findViewById(R.id.area_title_content).performClick();
        return next(QandAanswerDetailsActivity.class).get();
    }

    @Test
    public void k5_questionTextAndAnswersSortedBothWays() throws Exception {
        loginAs("teacher");
        QandADetailsActivity d = question("501");
        assertEquals("上课时无线网络每隔十分钟左右断一次", text(d, R.id.tv_content));
        assertEquals("2个回答", text(d, R.id.tv_answer_num));
        assertEquals("网络", text(d, R.id.tv_label));
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        // Sorting by area_parse_sort reverses the two seed answers, and area_time_sort restores
        // the first order, so both sorts are checked on the same pair.
        click(d, R.id.area_parse_sort);
        waitForAnswers(d, "重启路由器后一般就好了", "检查网线是否松动");
        click(d, R.id.area_time_sort);
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
    }

    @Test
    public void k5_richTextShowsAsThePostsPage() throws Exception {
        loginAs("teacher");
        // Giving post 502 HTML text content makes the screen load the post's page in the WebView
        // instead of filling tv_content.
        record("knowledgePosts", "502").addProperty("textContent", "<b>先关机</b>");
        QandADetailsActivity d = question("502");
        // The expected URL is the server base followed by /test/ and the post id.
        assertEquals(server.baseUrl() + "/test/502", shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, d.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void k6_answerDetailsLetTheAuthorEditHisAnswer() throws Exception {
        loginAs("teacher");
        QandADetailsActivity d = question("501");
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        QandAanswerDetailsActivity other = answer(d, 1);
        assertEquals("重启路由器后一般就好了", text(other, R.id.tv_title));
        // Answer row 1 belongs to another user, so its edit icon img_right is GONE; row 0 is the
        // teacher's own answer and shows it.
        assertEquals(View.GONE, other.findViewById(R.id.img_right).getVisibility());
        QandAanswerDetailsActivity mine = answer(d, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_right).getVisibility());
        click(mine, R.id.img_right);
        AnswerPublishActivity edit = next(AnswerPublishActivity.class).get();
        EditText input = (EditText) edit.findViewById(R.id.edit_input_word);
        assertEquals("检查网线是否松动", input.getText().toString());
        input.setText("检查网线和水晶头");
        click(edit, R.id.tv_finish);
        // Waits for the edit screen to finish before reading the record, because the save goes to
        // the server asynchronously.
        waitFor(edit::isFinishing);
        // Feedback 602 stores its content URL-encoded, so decoded turns it back before comparing.
        assertEquals("检查网线和水晶头", decoded(record("knowledgeFeedback", "602")));
        // After saving, a new answer details screen is started that already shows the edited text.
        assertEquals("检查网线和水晶头", text(next(QandAanswerDetailsActivity.class).get(), R.id.tv_title));
    }

    @Test
    public void k8_answerDictatedThenShownUnderTheQuestion() throws Exception {
        loginAs("teacher");
        // Kept as a controller so the screen can later be paused and resumed, which reloads its
        // answers.
        ActivityController<QandADetailsActivity> c = open(QandADetailsActivity.class, "502");
        // qanodeta becoming visible shows that post 502 has loaded and has no answers yet.
        waitFor(() -> c.get().findViewById(R.id.qanodeta).getVisibility() == View.VISIBLE);
        click(c.get(), R.id.area_to_answer);
        AnswerPublishActivity a = next(AnswerPublishActivity.class).get();
        // Finishing with an empty input only shows a toast.
        click(a, R.id.tv_finish);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_voice);
        // The dictation dialog is an AlertDialog with an edit field; setting its text and pressing
        // the positive button gives one recognised result.
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) voice.findViewById(android.R.id.edit)).setText("先取出卡住的纸");
        voice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "先取出卡住的纸".equals(((EditText) a.findViewById(R.id.edit_input_word)).getText().toString()));
        click(a, R.id.img_voice); // a dictation in two chunks: its recording goes up once, with the last
        ((com.iflytek.cloud.ui.RecognizerDialogListener) ReflectionHelpers.getField(a, "mRecognizerDialogListener"))
                .onResult(new com.iflytek.cloud.RecognizerResult("{\"sn\":1,\"ls\":false,\"ws\":[{\"cw\":[{\"w\":\"再\"}]}]}"), false);
        // A partial result (ls false) is fed through the activity's listener field before the
        // dialog is confirmed, so the two chunks must join into one text.
        voice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) voice.findViewById(android.R.id.edit)).setText("重试");
        voice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "先取出卡住的纸再重试".equals(((EditText) a.findViewById(R.id.edit_input_word)).getText().toString()));
        click(a, R.id.tv_finish);
        waitFor(a::isFinishing);
        // Pausing and resuming the details screen reloads its answer list, which must now hold the
        // published answer.
        c.pause().resume();
        waitForAnswers(c.get(), "先取出卡住的纸再重试");
        waitFor(() -> recordings() >= 2);
        // Polls first because uploads can lag behind the answer; asserting exactly 2 afterwards
        // also catches any extra upload.
        assertEquals(2, recordings());
    }

    private static long recordings() {
        // Counts stored files whose key ends in _iat.wav, the suffix the uploaded dictation
        // recordings carry.
        return server.db().files.keySet().stream().filter(k -> k.endsWith("_iat.wav")).count();
    }

    @Test
    public void k10_ownersDeleteTheirQuestionAndAnswer() throws Exception {
        loginAs("teacher");
        QandADetailsActivity d = question("501");
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        // Only the teacher's own answer in row 0 offers a delete button.
        assertEquals(View.VISIBLE, row(d.findViewById(R.id.lv_answer), 0).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(d.findViewById(R.id.lv_answer), 1).findViewById(R.id.tv_delete).getVisibility());
        row(d.findViewById(R.id.lv_answer), 0).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitForAnswers(d, "重启路由器后一般就好了");
        // Deleting the answer removes feedback 602 from the server's records.
        assertNull(record("knowledgeFeedback", "602"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_delete).getVisibility());
        click(d, R.id.tv_delete);
        confirm();
        waitFor(d::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Deleting the whole question finishes the screen and also removes its other answer,
        // feedback 603.
        assertNull(record("knowledgePosts", "501"));
        assertNull(record("knowledgeFeedback", "603"));
        // Post 502 was not written by the teacher, so its details hide the delete button.
        assertEquals(View.GONE, question("502").findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void k10_deletingAnotherUsersPostIsRefused() throws Exception {
        loginAs("teacher");
        final String[] out = new String[1];
        // Calls the model directly, since the button is hidden for post 502, to check that the
        // server itself refuses; the callback keeps the raw response for DataUtils.getResultCode
        // to parse.
        new KnowledgeDetailsModel().delQa(Collections.singletonMap("s_id", "502"), r -> out[0] = r);
        waitFor(() -> out[0] != null);
        assertEquals("只能删除或修改自己发布的内容", DataUtils.getResultCode(out[0]).get("errorMsg"));
        // The post must still exist after the refusal.
        assertTrue(record("knowledgePosts", "502") != null);
    }

    @Test
    public void k11_followAndUnfollowAQuestion() throws Exception {
        loginAs("teacher");
        // hold returns a latch that keeps the GetKnowledgeDetails request waiting until countDown,
        // so the next two taps land before the details arrive.
        java.util.concurrent.CountDownLatch details = hold("POST /bods.svc/GetKnowledgeDetails");
        QandADetailsActivity d = open(QandADetailsActivity.class, "501").get();
        click(d, R.id.tv_focus); // taps before the details have come do nothing
        click(d, R.id.img_share);
        details.countDown();
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        assertEquals("+关注", text(d, R.id.tv_focus));
        click(d, R.id.tv_focus);
        waitFor(() -> "已关注".equals(text(d, R.id.tv_focus)));
        // Following adds exactly one knowledgeConcerns record for the post; unfollowing removes it
        // again.
        assertEquals(1, server.db().where("knowledgeConcerns", "targetId", "501").size());
        click(d, R.id.tv_focus);
        waitFor(() -> "+关注".equals(text(d, R.id.tv_focus)));
        assertEquals(0, server.db().where("knowledgeConcerns", "targetId", "501").size());
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        server.db().remove("knowledgePosts", "id", "501"); // deleted meanwhile: the follow fails
        click(d, R.id.tv_focus);
        waitFor(() -> "该内容已被删除".equals(ShadowToast.getTextOfLatestToast()));
        // The failed follow leaves the answer list untouched with its two rows.
        assertEquals(2, rows(d.findViewById(R.id.lv_answer)).getCount());
    }

    @Test
    public void k13_shareToEveryTarget() throws Exception {
        loginAs("teacher");
        SKDetailsActivity s = open(SKDetailsActivity.class, "503").get();
        // Share details load asynchronously, so the title is awaited before the share icon is
        // tapped.
        waitFor(() -> !text(s, R.id.tv_title).isEmpty());
        click(s, R.id.img_share);
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle(); // the dialog's window is laid out and attached
        for (int id : new int[]{R.id.view_wx_friend, R.id.view_wx_friends, R.id.view_qq_friend, R.id.view_qq_space, R.id.view_sina}) {
            dialog.findViewById(id).performClick();
            idle(); // lets the next click through ButterKnife's debouncing
            // Each target starts an intent that carries the ACTION_SEND intent in EXTRA_INTENT;
            // its text must start with the share's title line and end with the share URL for id
            // 503.
            Intent send = shadowOf(s).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String t = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(t, Intent.ACTION_SEND.equals(send.getAction()) && t.startsWith("路由器重启步骤\n")
                    && t.endsWith(server.baseUrl() + "/iitsp/share?id=503&type=SHARE"));
        }
        // By now the clients of both share services have been created on the activity.
        assertTrue(s.wxApi != null && s.mTencent != null);
        click(dialog.findViewById(R.id.img_close));
        assertTrue("still showing", !dialog.isShowing());
    }

    /**
     * Clicks a view that is not looked up by id in an activity, such as one inside the dialog.
     */
    private static void click(View v) {
        v.performClick();
    }

    @Test
    public void k14_thumbsUpShareAndAnswerOncePerUser() throws Exception {
        loginAs("teacher");
        // Holding GetShareDetails keeps the details away while the loop taps thumbs, comments,
        // follow and share.
        java.util.concurrent.CountDownLatch details = hold("POST /bods.svc/GetShareDetails");
        SKDetailsActivity s = open(SKDetailsActivity.class, "503").get();
        for (int id : new int[]{R.id.area_prase, R.id.area_comments, R.id.tv_focus, R.id.img_share}) click(s, id); // before the details: nothing
        details.countDown();
        // tv_prase_num showing 0 means the details have arrived.
        waitFor(() -> "0".equals(text(s, R.id.tv_prase_num)));
        click(s, R.id.area_prase);
        waitFor(() -> "1".equals(text(s, R.id.tv_prase_num)));
        QandADetailsActivity d = question("501");
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        // Both screens of the same answer open before any thumb, so stale still shows 0 when its
        // own thumb is sent.
        QandAanswerDetailsActivity a = answer(d, 0), stale = answer(d, 0);
        click(a, R.id.area_prase);
        waitFor(() -> "1".equals(text(a, R.id.tv_prase_num)));
        click(stale, R.id.area_prase); // the server counts a user once
        // Waits until the latest dialog is no longer showing before reading stale's count.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(stale, R.id.tv_prase_num));
        // One thumb record each for share 503 and answer 602, so the second tap added none.
        assertEquals(1, server.db().where("knowledgeThumbs", "targetId", "503").size());
        assertEquals(1, server.db().where("knowledgeThumbs", "targetId", "602").size());
    }

    @Test
    public void k15_commentsOfAnAnswerListedAddedThumbedDeleted() throws Exception {
        loginAs("teacher");
        QandADetailsActivity d = question("501");
        waitForAnswers(d, "检查网线是否松动", "重启路由器后一般就好了");
        QandAanswerDetailsActivity a = answer(d, 1);
        click(a, R.id.area_comments);
        QandACommentsActivity c = next(QandACommentsActivity.class).get();
        View list = c.findViewById(R.id.lv_comments);
        // The answer in row 1 has one seed comment.
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("谢谢，已解决", text(row(list, 0), R.id.tv_title));
        ((EditText) c.findViewById(R.id.edit_comment)).setText("很有用");
        click(c, R.id.tv_send);
        waitFor(() -> rows(list).getCount() == 2);
        // The new comment is listed first, and GlobalParam.CUR_COMTS_NUM follows the number of
        // comments.
        assertEquals("很有用", text(row(list, 0), R.id.tv_title));
        assertEquals(2, GlobalParam.CUR_COMTS_NUM);
        row(list, 0).findViewById(R.id.area_prase).performClick();
        waitFor(() -> "1".equals(text(row(list, 0), R.id.tv_prase_num)));
        // Row 1 is now the older seed comment; deleting it leaves only the new one and brings the
        // count back to 1.
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("很有用", text(row(list, 0), R.id.tv_title));
        assertEquals(1, GlobalParam.CUR_COMTS_NUM);
    }

    @Test
    public void k16_shareDetailsCommentsAndDeleteByItsAuthor() throws Exception {
        loginAs("teacher");
        ActivityController<SKDetailsActivity> c = open(SKDetailsActivity.class, "503");
        SKDetailsActivity s = c.get();
        waitFor(() -> "路由器重启步骤".equals(text(s, R.id.tv_title)));
        assertEquals("先断电，等待三十秒再通电，指示灯稳定后再连接", text(s, R.id.tv_content));
        assertEquals("网络", text(s, R.id.tv_label));
        // The teacher did not write share 503, so tv_delete is GONE here.
        assertEquals(View.GONE, s.findViewById(R.id.tv_delete).getVisibility());
        click(s, R.id.area_comments);
        QandACommentsActivity comments = next(QandACommentsActivity.class).get();
        ((EditText) comments.findViewById(R.id.edit_comment)).setText("步骤清楚");
        click(comments, R.id.tv_send);
        waitFor(() -> rows(comments.findViewById(R.id.lv_comments)).getCount() == 1);
        // Pausing and resuming reloads the details, so the comment count includes the new comment.
        c.pause().resume();
        waitFor(() -> "1".equals(text(s, R.id.tv_commt_num)));
        // Logged in as the engineer, who sees tv_delete on share 503 and can delete it.
        loginAs("engineer");
        SKDetailsActivity own = open(SKDetailsActivity.class, "503").get();
        waitFor(() -> own.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        click(own, R.id.tv_delete);
        confirm();
        waitFor(own::isFinishing);
        assertNull(record("knowledgePosts", "503"));
    }

    @Test
    public void k17_bigPictureOfAShare() throws Exception {
        loginAs("teacher");
        // storeFile returns each stored file's key, and the share's images field lists the keys
        // comma-separated.
        String a = server.db().storeFile("a.png", new byte[]{1}), b = server.db().storeFile("b.png", new byte[]{2});
        record("knowledgePosts", "503").addProperty("images", a + "," + b);
        SKDetailsActivity s = open(SKDetailsActivity.class, "503").get();
        waitFor(() -> s.findViewById(R.id.img_question1).getVisibility() == View.VISIBLE);
        click(s, R.id.img_question1);
        ShowBigPicActivity big = next(ShowBigPicActivity.class).get();
        ViewPager pager = (ViewPager) big.findViewById(R.id.img_viewpager);
        // The picture viewer's pager holds both pictures of the share.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    private static String decoded(JsonObject f) throws Exception {
        // Answer content is stored URL-encoded as UTF-8; this gives back the readable text.
        return java.net.URLDecoder.decode(f.get("content").getAsString(), "UTF-8");
    }
}
