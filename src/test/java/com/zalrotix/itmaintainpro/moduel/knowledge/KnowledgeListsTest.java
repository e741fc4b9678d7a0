/*
 * Checks the knowledge tab screens against the test server: the main tab host, the question and
 * share label pagers with their paged lists, search, publishing a question, the browse count and
 * choosing labels. Screens are built straight from their classes by tab, label pages are awaited
 * by waitForPages, and firstList reaches the list of the first pager page once its fragment has a
 * view. Several checks read static state shared between screens, such as the pagers held on
 * QandAMainActivity and ShareKnowledgeActivity and the label list and current tab in GlobalParam,
 * so a screen that loads the labels must be built before those are read. The paging test seeds
 * twelve extra posts and reroutes the list request so later pages come back without a list.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Db;
import server.Resp;

/** K1–K4, K7, K9, K12: the knowledge tabs, label pagers and lists, search, publishing, browse count, my labels. */
public class KnowledgeListsTest extends KnowledgeTestBase {

    private <T extends Activity> ActivityController<T> tab(Class<T> cls) {
        // Builds a screen directly from its class with a plain intent, without extras, and runs it
        // through setup.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
    }

    private static void waitForPages(ViewPager pager, String... titles) {
        // Waits until the adapter exists, has the expected page count and already gives the last
        // title for its last page, because labels load asynchronously and pages can be replaced;
        // with no titles only a count of zero is awaited.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == titles.length
                && (titles.length == 0 || titles[titles.length - 1].equals(pager.getAdapter().getPageTitle(titles.length - 1))));
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
    }

    /** The list of the pager's first page. */
    private static PullToRefreshListView firstList(android.support.v4.app.FragmentActivity a) {
        // The fragment and its view appear only after the pager is filled, so both are awaited
        // before the list is looked up.
        waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty()
                && a.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment f = a.getSupportFragmentManager().getFragments().get(0);
        return (PullToRefreshListView) f.getView().findViewById(R.id.pull_refresh_list);
    }

    @Test
    public void k1_mainTabsSwitchAndOpenSearch() throws Exception {
        loginAs("teacher");
        KnowledgeMainTabActivity main = tab(KnowledgeMainTabActivity.class).get();
        // The teacher's seed labels 网络 and 打印机 become the question pager's pages.
        waitForPages(QandAMainActivity.pager, "网络", "打印机");
        assertEquals(2, main.getTabHost().getTabWidget().getTabCount());
        assertTrue(main.getLocalActivityManager().getActivity("tab_qanda") instanceof QandAMainActivity);
        click(main, R.id.area_share_knowledge);
        // Switching to the share tab records SHARE in GlobalParam.cur_sk_tab; switching back
        // records QUESTION.
        assertEquals("SHARE", GlobalParam.cur_sk_tab);
        assertEquals("tab_share", main.getTabHost().getCurrentTabTag());
        assertTrue(main.getLocalActivityManager().getActivity("tab_share") instanceof ShareKnowledgeActivity);
        // The share tab shows the img_share button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_share).getVisibility());
        click(main, R.id.area_qanda);
        assertEquals("QUESTION", GlobalParam.cur_sk_tab);
        click(main, R.id.right_img_sousuo);
        next(KnowledgeSearchActivity.class);
    }

    @Test
    public void k2_qandaPagerShowsMyLabelsAndTheirQuestions() throws Exception {
        loginAs("teacher");
        QandAMainActivity qa = tab(QandAMainActivity.class).get();
        waitForPages(QandAMainActivity.pager, "网络", "打印机");
        // ALL_LABEL_BEAN holds all four label ids, not only the two the teacher has chosen.
        assertEquals("1,2,3,4", ids(GlobalParam.ALL_LABEL_BEAN));
        PullToRefreshListView list = firstList(qa);
        waitFor(() -> rows(list).getCount() == 1);
        View r = row(list, 0);
        assertEquals("教室无线网络经常断开", text(r, R.id.tv_title));
        assertEquals("网络", text(r, R.id.tv_label));
        assertEquals("重启路由器后一般就好了", text(r, R.id.tv_answer)); // the best answer, URL-decoded
        // The seed question has no picture, so img_question is GONE.
        assertEquals(View.GONE, r.findViewById(R.id.img_question).getVisibility());
        list.getRefreshableView().performItemClick(r, 1, 1);
        // The details screen receives the post id in the KNOWLEDGEID extra.
        assertEquals("501", next(QandADetailsActivity.class).get().getIntent().getStringExtra("KNOWLEDGEID"));
    }

    @Test
    public void k2_qandaListPagesWithoutRepeatingAPage() throws Exception {
        pagesWithoutRepeatingAPage(QandAMainActivity.class, "QUESTION");
    }

    @Test
    public void k3_shareListPagesWithoutRepeatingAPage() throws Exception {
        pagesWithoutRepeatingAPage(ShareKnowledgeActivity.class, "SHARE");
    }

    /** Pages of 10 under the first label; a return reloads page 1 alone; a later page that comes without its list adds nothing. */
    private <T extends android.support.v4.app.FragmentActivity> void pagesWithoutRepeatingAPage(Class<T> cls, String type) throws Exception {
        loginAs("teacher");
        // Twelve new posts join the one seed post of the type under label 1, so the first label
        // holds 13: a page of 10, then a page of 3.
        addPosts(type);
        if (cls == ShareKnowledgeActivity.class) tab(QandAMainActivity.class); // loads the labels, as the main tabs do
        ActivityController<T> c = tab(cls);
        PullToRefreshListView list = firstList(c.get());
        waitFor(() -> rows(list).getCount() == 10);
        // 帖子11 was created last and is listed first, so the list is newest first.
        assertEquals("帖子11", text(row(list, 0), R.id.tv_title));
        pullUp(list);
        waitFor(() -> rows(list).getCount() == 13);
        // Pausing and resuming reloads page 1 alone: the list drops back to 10 rows, and the loop
        // below checks that no post id appears twice.
        c.pause().resume();
        waitFor(() -> !list.isRefreshing() && rows(list).getCount() == 10);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            assertTrue(seen.add(((KnowledgeListBean.DataBean.InfoListBean) rows(list).getItem(i)).getId()));
        }
        // From here a later page comes back with a count and no list, so pulling up must keep
        // exactly 10 rows.
        laterPagesWithoutList();
        ShadowToast.reset();
        pullUp(list);
        waitFor(() -> !list.isRefreshing());
        assertEquals(10, rows(list).getCount());
        assertEquals(0, ShadowToast.shownToastCount()); // no "network failed" for an empty page
        GlobalParam.cur_sk_tab = type; // the search pages the same way
        KnowledgeSearchActivity s = tab(KnowledgeSearchActivity.class).get();
        EditText edit = (EditText) s.findViewById(R.id.edit_sousuo);
        edit.setText("帖子");
        // IME_ACTION_SEARCH on the edit field starts the search as the keyboard's search key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PullToRefreshListView found = (PullToRefreshListView) s.findViewById(R.id.lv_result);
        waitFor(() -> rows(found).getCount() == 10);
        ShadowToast.reset();
        // Pulling the search results up while later pages carry no list must also keep 10 rows and
        // show no toast.
        pullUp(found);
        waitFor(() -> !found.isRefreshing());
        assertEquals(10, rows(found).getCount());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** 12 posts "帖子0".."帖子11" of the type under label 1 (网络), the newest last. */
    private static void addPosts(String type) {
        // createTime rises by one per post, so newest-first order runs from 帖子11 down to 帖子0.
        for (int i = 0; i < 12; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("type", type);
            p.addProperty("theme", "帖子" + i);
            p.addProperty("text", "步骤" + i);
            p.addProperty("labelId", "1");
            p.addProperty("createBy", "1002");
            p.addProperty("createTime", 1700300000000L + i);
            server.db().add("knowledgePosts", p);
        }
    }

    /** From now on the knowledge lists answer a page after the first with its page count and no list. */
    private static void laterPagesWithoutList() {
        JsonObject noList = new JsonObject();
        noList.addProperty("count", 2);
        // Only currentPage 1 reaches the handler already on the route; every later page gets
        // noList, a count of 2 without a list.
        reroute("POST /bods.svc/GetDiffKnowledgeList", lists -> req -> "1".equals(Db.s(req.json(), "currentPage")) ? lists.handle(req) : Resp.ok(noList));
    }

    @Test
    public void k4_searchFindsByWordAndRecommendsWhenNothingMatches() throws Exception {
        loginAs("teacher");
        tab(QandAMainActivity.class);
        waitForPages(QandAMainActivity.pager, "网络", "打印机");
        KnowledgeSearchActivity s = tab(KnowledgeSearchActivity.class).get();
        EditText edit = (EditText) s.findViewById(R.id.edit_sousuo);
        edit.setText("无线");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = s.findViewById(R.id.lv_result);
        // Only one post matches 无线, so the no-data note stays hidden.
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals(View.GONE, s.findViewById(R.id.nodata).getVisibility());
        edit.setText("投影");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 投影 matches nothing, so the note shows and the list is filled with recommended questions
        // instead.
        waitFor(() -> s.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有找到相关数据，系统为您推荐以下内容。", text(s, R.id.nodata));
        assertEquals(2, rows(list).getCount()); // the most read questions
        assertEquals("教室无线网络经常断开", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void k4_searchWithoutAnyLabelSendsNothing() throws Exception {
        loginAs("newteacher");
        server.db().data.add("knowledgeLabels", new com.google.gson.JsonArray()); // no label to recommend either
        QandAMainActivity qa = tab(QandAMainActivity.class).get();
        // With no labels the pager has no pages and add_tab is shown.
        waitForPages(QandAMainActivity.pager);
        assertEquals(View.VISIBLE, qa.findViewById(R.id.add_tab).getVisibility());
        KnowledgeSearchActivity s = tab(KnowledgeSearchActivity.class).get();
        EditText edit = (EditText) s.findViewById(R.id.edit_sousuo);
        edit.setText("网络");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with no label leaves the result list GONE.
        assertEquals(View.GONE, s.findViewById(R.id.lv_result).getVisibility());
    }

    @Test
    public void k7_publishAQuestionWithAPictureUnderALabel() throws Exception {
        loginAs("teacher");
        ActivityController<QandAMainActivity> qc = tab(QandAMainActivity.class);
        waitForPages(QandAMainActivity.pager, "网络", "打印机");
        click(qc.get(), R.id.btn_qanda);
        QandAPublisActivity p = next(QandAPublisActivity.class).get();
        ((EditText) p.findViewById(R.id.edit_title)).setText("交换机指示灯不亮");
        ((EditText) p.findViewById(R.id.edit_content)).setText("机房交换机通电后指示灯不亮");
        click(p, R.id.tv_add_pic);
        // The picture picker is answered by hand: a 3-byte temporary file is returned as the
        // chosen path under select_result.
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        File pic = File.createTempFile("pic", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(pic.getPath());
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        click(p, R.id.tv_next);
        QandAChooseLabelPublishActivity c = next(QandAChooseLabelPublishActivity.class).get();
        // Publishing before a label is chosen only shows a toast.
        click(c, R.id.tv_publish);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        itemClick((GridView) c.findViewById(R.id.gv_label), 0);
        JsonObject label = server.db().find("knowledgeLabels", "labelId", "1");
        // Changing the stored labelId means the server no longer finds label 1; setting it back
        // before the second try lets the publish succeed.
        label.addProperty("labelId", "withdrawn"); // the first publish fails, the second goes through
        click(c, R.id.tv_publish);
        assertTrue(!c.findViewById(R.id.tv_publish).isEnabled()); // while the picture uploads
        // The button must be enabled again after the failure so the user can retry.
        waitFor(() -> "标签不存在".equals(ShadowToast.getTextOfLatestToast()) && c.findViewById(R.id.tv_publish).isEnabled());
        label.addProperty("labelId", "1");
        click(c, R.id.tv_publish);
        waitFor(c::isFinishing);
        // On success both the label screen and the question publish screen finish.
        assertTrue(p.isFinishing());
        JsonObject post = server.db().find("knowledgePosts", "theme", "交换机指示灯不亮");
        assertEquals("1", post.get("labelId").getAsString());
        // The stored picture keeps all 3 bytes, under the key in the post's images field.
        assertEquals(3, server.db().files.get(post.get("images").getAsString()).length);
        // Resuming the question screen reloads its first list, now with the new question above the
        // seed one.
        qc.pause().resume();
        PullToRefreshListView list = firstList(qc.get());
        waitFor(() -> rows(list).getCount() == 2 && "交换机指示灯不亮".equals(text(row(list, 0), R.id.tv_title)));
    }

    @Test
    public void k9_openingAPostCountsABrowse() throws Exception {
        loginAs("teacher");
        ActivityController<QandADetailsActivity> c = open(QandADetailsActivity.class, "502");
        // Opening post 502 raises its viewNumber on the server to 3; resuming the screen must then
        // show that count.
        waitFor(() -> record("knowledgePosts", "502").get("viewNumber").getAsInt() == 3);
        c.pause().resume();
        waitFor(() -> "3".equals(text(c.get(), R.id.tv_read_num)));
    }

    @Test
    public void k12_myLabelsChosenAndOrderedRefreshBothPagers() throws Exception {
        // The engineer's labels are 网络 and 电脑; both pagers are built so that both must follow the
        // change.
        loginAs("engineer");
        QandAMainActivity qa = tab(QandAMainActivity.class).get();
        tab(ShareKnowledgeActivity.class);
        waitForPages(QandAMainActivity.pager, "网络", "电脑");
        waitForPages(ShareKnowledgeActivity.pager, "网络", "电脑");
        click(qa, R.id.tv_add_label);
        LabelSortActivity sort = next(LabelSortActivity.class).get();
        itemClick((GridView) sort.findViewById(R.id.gv_other), 1); // 投影仪 joins mine
        itemClick((GridView) sort.findViewById(R.id.gv_my), 0); // 网络 leaves
        click(sort, R.id.tv_save);
        waitFor(sort::isFinishing);
        // After saving, both pagers that were already built show 电脑 then 投影仪 in the chosen order.
        waitForPages(QandAMainActivity.pager, "电脑", "投影仪");
        waitForPages(ShareKnowledgeActivity.pager, "电脑", "投影仪");
        // ALL_LABEL_BEAN now lists the user's labels 3 and 4 first, followed by the rest.
        assertEquals("3,4,1,2", ids(GlobalParam.ALL_LABEL_BEAN));
    }

    private static String ids(java.util.List<LabelBean.DataBean.LabelsBean> labels) {
        // Joins the label ids with commas in list order; an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (LabelBean.DataBean.LabelsBean l : labels) sb.append(sb.length() == 0 ? "" : ",").append(l.getLabelId());
        return sb.toString();
    }
}
