/*
 * Shows the comments of one answer or share in a pull-to-refresh list and lets the user post,
 * delete and thumb up comments. Every load goes through asyncGetComments with the current
 * PAGE_NUM. getCommentsDetails_result then either replaces the list (page 1) or appends to it, and
 * switches the pull modes once the last page is reached. Each successful post, delete or thumb-up
 * calls reload, which starts again at page 1 instead of patching the list in place. Post and
 * delete also move GlobalParam.CUR_COMTS_NUM, a static counter shared across screens.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.knowledge.AnswerPublishContract;
import com.zalrotix.itmaintainpro.contract.knowledge.ThumbUpContract;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.ComtListAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.AnswerPublishPresenter;
import com.zalrotix.itmaintainpro.presenter.knowledge.ThumbUpPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comments of an answer ("ISSHARE" "false") or a share ("true"), "COMMENTSID" being its id: a paged
 * list, a new comment, deleting my own and thumbing up. GlobalParam.CUR_COMTS_NUM follows the
 * count for the answer details screen.
 */
public class QandACommentsActivity extends BaseActivity implements AnswerPublishContract.View, ThumbUpContract.View {
    private PullToRefreshListView lv_comments;
    private EditText edit_comment;
    private TextView tv_send;
    /**
     * Both values are read from the intent in initData and sent unchanged with every load;
     * COMMENTSID is the s_id of the parent answer or share.
     */
    private String ISSHARE, COMMENTSID;
    /**
     * PAGE_NUM is 1-based and is advanced before a page-up request. It is rolled back when that
     * request fails, so after a failed page-up it names the last page that loaded.
     */
    private int PAGE_NUM = 1;
    private List<COMMENTSBean.DataBean.InfoListBean> cList = new ArrayList<>();
    private ComtListAdapter adapter;
    private AnswerPublishPresenter answerPublishPresenter;
    private ThumbUpPresenter thumbUpPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_comments);
    }

    @Override
    public void initView() {
        setPagTitle(getString(R.string.knowledge_comments));
        lv_comments = (PullToRefreshListView) findViewById(R.id.lv_comments);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        tv_send = (TextView) findViewById(R.id.tv_send);
        ViewInitTool.initPullToRefresh(lv_comments, mContext);
        answerPublishPresenter = new AnswerPublishPresenter(this);
        thumbUpPresenter = new ThumbUpPresenter(this);
    }

    @Override
    public void initData() {
        ISSHARE = getIntent().getStringExtra("ISSHARE");
        COMMENTSID = getIntent().getStringExtra("COMMENTSID");
        adapter = new ComtListAdapter(mContext, cList);
        lv_comments.getRefreshableView().setAdapter(adapter);
        // The first page is requested as soon as the adapter is attached.
        asyncGetComments();
    }

    @Override
    public void initListener() {
        lv_comments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and the result handler clears the list before
                // adding.
                PAGE_NUM = 1;
                asyncGetComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // PAGE_NUM is incremented before the request so it asks for the next page; for
                // example, after page 2 this asks for page 3.
                PAGE_NUM++;
                asyncGetComments();
            }
        });
        adapter.setLsner(new ComtListAdapter.OnPraseClickedLsner() {
            @Override
            public void onClicked(int pos) {
                Map<String, String> map = new HashMap<>();
                // This thumbs up the comment itself: s_id is its commentId, sent with position
                // COMMENT.
                map.put("s_id", cList.get(pos).getCommentId());
                map.put("position", "COMMENT");
                thumbUpPresenter.thumbUp(map);
            }

            @Override
            public void onDelete(final int pos) {
                // Deletion waits for the confirm button, and pos is final so the later click can
                // read it.
                dDialog.showDialog("提示", "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("s_id", cList.get(pos).getCommentId());
                        answerPublishPresenter.delCom(map);
                        // The dialog closes right after the delete request is sent; the outcome
                        // arrives in delCom_result.
                        dDialog.dismissDialog();
                    }
                });
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input is refused with a toast.
                String text = edit_comment.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showShortToast("请填写内容");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("answerOrCom", "COMMENT");
                map.put("s_id", COMMENTSID);
                try {
                    // The content is URL-encoded as UTF-8, so a space becomes + and non-ASCII
                    // characters become %XX escapes. Java guarantees UTF-8 support, so the catch
                    // is not reached in practice.
                    map.put("content", URLEncoder.encode(text, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                answerPublishPresenter.addAnswerPublish(map);
            }
        });
    }

    private void asyncGetComments() {
        Map<String, String> map = new HashMap<>();
        map.put("s_id", COMMENTSID);
        map.put("isShare", ISSHARE);
        map.put("currentPage", PAGE_NUM + "");
        // Pages hold 10 comments, and currentPage selects which slice the server returns.
        map.put("pageSize", "10");
        answerPublishPresenter.getCommentsDetails(map);
    }

    /**
     * reload is used after each successful change, so the list, praise numbers and thumb states
     * are fetched fresh from page 1.
     */
    private void reload() {
        PAGE_NUM = 1;
        asyncGetComments();
    }

    @Override
    public void getCommentsDetails_result(COMMENTSBean result) {
        // Refreshing ends before the resCode check, so the pull indicator stops on both success
        // and error.
        lv_comments.onRefreshComplete();
        if (Integer.parseInt(result.getResCode()) == 0) {
            // Only page 1 clears the list and re-enables pulling both ways, which undoes a pull-up
            // stop set when an earlier load reached the last page.
            if (PAGE_NUM == 1) {
                cList.clear();
                ViewInitTool.setPullToRefreshViewBoth(lv_comments);
            }
            // a page may come without a list: nothing to add
            if (result.getData().getInfoList() != null) {
                cList.addAll(result.getData().getInfoList());
            }
            // count is compared with PAGE_NUM as a page total: with count 3, page 3 disables
            // pull-up, and a count of 0 disables it on page 1.
            if (PAGE_NUM >= result.getData().getCount()) {
                ViewInitTool.setPullToRefreshViewEnd(lv_comments);
            }
            adapter.notifyDataSetChanged();
        } else {
            showShortToast(result.getErrorMsg());
            // A failed later page undoes the increment, so the next pull-up retries the same page;
            // page 1 stays at 1.
            if (PAGE_NUM > 1) {
                PAGE_NUM--;
            }
        }
    }

    @Override
    public void addAnswerPublish_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            edit_comment.setText("");
            // The shared count moves by one here and in delCom_result rather than being read from
            // the reply.
            GlobalParam.CUR_COMTS_NUM++;
            reload();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void delCom_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("删除成功！");
            GlobalParam.CUR_COMTS_NUM--;
            reload();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void thumbUp_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("点赞成功！");
            // The list reloads from page 1 so the new praise number and thumb state are shown.
            reload();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    /**
     * This callback is required by AnswerPublishContract.View, but this screen never sends an edit
     * request.
     */
    @Override
    public void edtAnswerPublish_result(String result) {

    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }
}
