/*
 * Shows one answer to a knowledge question and lets the user like it, open its comments or, if
 * they wrote it, edit it. initView looks up the widgets and creates the presenter, initData fills
 * them from the serialized "ANSWERINFO" extra, and initListener wires the like and comment areas,
 * so initView must run before the other two. The answer object is shared by every listener and is
 * updated in place when the presenter reports a successful like through thumbUp_result.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.contract.knowledge.ThumbUpContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.ThumbUpPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class QandAanswerDetailsActivity extends BaseActivity implements ThumbUpContract.View {
    @Bind(R.id.not_self)
    LinearLayout not_self;
    @Bind(R.id.update_comment)
    LinearLayout update_comment;

    @Bind(R.id.top_bar)
    View title;
    /**
     * Looked up by id in initView rather than bound through annotations.
     */
    private View area_prase, area_comments;
    private TextView tv_prase_num, tv_commt_num, tv_user_name, tv_time, tv_title;
    private ImageView img_user_head, img_prase, img_updateComment;
    /**
     * The answer shown here; set in initData and read by every click handler, so its isthumb flag
     * also stops repeat likes.
     */
    private KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean mANSWERINFO;
    private ThumbUpPresenter thumbUpPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_answerdetails);
    }

    @Override
    public void initView() {
        setPagTitle("答案详情");
        area_prase = findViewById(R.id.area_prase);
        area_comments = findViewById(R.id.area_comments);
        tv_prase_num = (TextView) findViewById(R.id.tv_prase_num);
        tv_commt_num = (TextView) findViewById(R.id.tv_commt_num);
        img_user_head = (ImageView) findViewById(R.id.img_user_head);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_prase = (ImageView) findViewById(R.id.img_prase);
        // Reveals the top bar's right-hand area; the image inside it becomes the edit button, and
        // initData decides whether it stays visible.
        title.findViewById(R.id.area_right).setVisibility(View.VISIBLE);
        img_updateComment = (ImageView) title.findViewById(R.id.img_right);
        thumbUpPresenter = new ThumbUpPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the comment count with the shared value each time the screen resumes; appending
        // "" turns the number into text.
        tv_commt_num.setText(GlobalParam.CUR_COMTS_NUM + "");
    }

    @Override
    public void initData() {
        // The extra must be present, since every later line dereferences this object.
        mANSWERINFO = (KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean) getIntent().getSerializableExtra("ANSWERINFO");
        if (!TextUtils.isEmpty(mANSWERINFO.getAnsweredHeadUrl())) {
            // Joins the stored image server path with the head URL after turning backslashes into
            // slashes, so "head\a.png" becomes "head/a.png".
            ImageManager.getInstance().displayUserHeadImg(img_user_head, SharedPreferencesUtil.get("imageServicePath") + mANSWERINFO.getAnsweredHeadUrl().replace("\\", "/"));
        }
        tv_user_name.setText(mANSWERINFO.getAnsweredName());
        tv_time.setText(mANSWERINFO.getHasAnsweredTime());
        try {
            // Content arrives URL-encoded: "a+b%21" is shown as "a b!". If decoding fails, the
            // title stays empty.
            tv_title.setText(URLDecoder.decode(mANSWERINFO.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The counts are kept as strings; the like count is parsed to a number only when it is
        // increased.
        tv_prase_num.setText(mANSWERINFO.getPraiseNumber());
        tv_commt_num.setText(mANSWERINFO.getCommentsNumber());
        // Any value other than "NO", including null, shows the liked icon.
        if ("NO".equals(mANSWERINFO.getIsthumb())) {
            img_prase.setImageResource(R.drawable.dianzan2_defaul);
        } else {
            img_prase.setImageResource(R.drawable.dianzan2_focus);
        }
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // Only the answer's author, matched by comparing its login id with the stored user's id,
        // gets the edit button.
        if (mANSWERINFO.getLoginId().equals(userBean.getRongUserId())) {
            img_updateComment.setVisibility(View.VISIBLE);
            img_updateComment.setImageResource(R.drawable.bianji);
            img_updateComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(QandAanswerDetailsActivity.this.getApplicationContext(), AnswerPublishActivity.class);
                    intent.putExtra("answerinfo", mANSWERINFO);
                    intent.putExtra("KNOWLEDGEID", mANSWERINFO.getCommentId());
                    startActivity(intent);
                    // Closing this screen means going back from the editor skips this now-outdated
                    // view.
                    QandAanswerDetailsActivity.this.finish();
                }
            });
        } else {
            img_updateComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        area_prase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a request only while the answer is not yet liked, so each answer can be
                // liked once from this screen.
                if ("NO".equals(mANSWERINFO.getIsthumb())) {
                    asyncThumbUp();
                }
            }
        });
        area_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, QandACommentsActivity.class);
                it.putExtra("ISSHARE", "false");
                // Comments are fetched for this answer's comment id, marked as not shared.
                it.putExtra("COMMENTSID",mANSWERINFO.getCommentId());
                mContext.startActivity(it);
            }
        });
    }
    /**
     * Builds the like request for an answer, using its comment id as the target; the presenter
     * reports back through thumbUp_result.
     */
    private void asyncThumbUp() {
        Map<String, String> map = new HashMap<>();
        map.put("position", "ANSWER");
        map.put("s_id", mANSWERINFO.getCommentId());
        thumbUpPresenter.thumbUp(map);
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

    /**
     * Only resCode 0 counts as success; any other code leaves the count and icon unchanged.
     */
    @Override
    public void thumbUp_result(String result) {
        Map<String, String> resultCode = DataUtils.getResultCode(result);
        if (Integer.parseInt(resultCode.get("resCode")) == 0) {
            showShortToast("点赞成功！");
            //实时刷新点赞
            mANSWERINFO.setPraiseNumber((FU.paseInt(mANSWERINFO.getPraiseNumber()) + 1) + "");
            tv_prase_num.setText(mANSWERINFO.getPraiseNumber());
            mANSWERINFO.setIsthumb("YES");
            img_prase.setImageResource(R.drawable.dianzan2_focus);
        }
    }
}
