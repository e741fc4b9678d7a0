/*
 * Shows one question with its paged answers, and lets the user sort, answer, follow, delete and
 * share it. initData stores the question id, sets date sort and attaches the adapter to an empty
 * answer list. Each onResume then clears that list and asks the presenter for page 1. The
 * presenter calls getKnowledgeDetails_result, which fills the header from the question and appends
 * that page's answers. Reaching the bottom, sort taps and successful deletes or follow changes all
 * request pages through asyncGetQandAList, which reads the shared KNOWLEDGEID, PAGE_NUM and
 * SORTINGORDER fields.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeDetailsContract;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.entity.ShareDetailsBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.AnswerListAdapter;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgeDetailsPresenter;
import com.zalrotix.itmaintainpro.presenter.my.SetConcernPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.utils.widget.ShareDialog;
import com.zalrotix.itmaintainpro.widget.ObserveScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the view for two presenters, one for details and deletes and one for follow changes;
 * their replies arrive through the overridden callbacks below.
 */
public class QandADetailsActivity extends BaseActivity implements KnowledgeDetailsContract.View, SetConcernContract.View {


    /**
     * Filled by the generated binder from this id; initListener watches its scroll end to page in
     * more answers.
     */
    @Bind(R.id.scrollview)
    ObserveScrollView scrollview;
    private ImageView img_question0;
    private ImageView img_question1;
    private ImageView img_question2;
    private ListView lv_answer;
    private RelativeLayout lay_qanatitle;

    /**
     * Null until the first detail result arrives. The follow, share and image-tap handlers read
     * it, so the first two check for null first.
     */
    private KnowledgeDetailsBean.DataBean.InfoListBean mQandABean;

    private WebView webview;
    private WebSettings webSettings;
    private TextView tv_content;
    private TextView tv_answer_num;

    private TextView tv_title;
    private TextView tv_label;
    private TextView tv_read_num;
    private TextView tv_focus;
    private TextView tv_delete;
    /**
     * Empty-answers notice, shown only when the comment count is zero.
     */
    private TextView tv_qanodata;
    private TextView tv_prase_label;
    private TextView tv_time_label;
    /**
     * Tappable sort areas; each has a label and an arrow image that mark which sort is active.
     */
    private View area_time_sort;
    private View area_parse_sort;
    private View area_imgs;
    private View area_to_answer;
    private View foot_view;
    private ImageView img_share;

    /**
     * Backing list shared with the adapter. Pages are appended here and the adapter is notified,
     * so the list is cleared, never replaced.
     */
    private List<KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean> aList;
    private AnswerListAdapter adapter;

    private ImageView img_parse_sort;
    private ImageView img_time_sort;


    /**
     * Question id from the launching intent's KNOWLEDGEID extra; it is sent as knowledgeId or s_id
     * in the requests below.
     */
    private String KNOWLEDGEID;


    /**
     * Either DATETIME or PRAISE, switched by the two sort areas; DATETIME is the default set in
     * initData.
     */
    private String SORTINGORDER;//排序方式

    /**
     * One-based page sent as currentPage; it is set back to 1 wherever aList is cleared.
     */
    private int PAGE_NUM = 1;//当前页码

    private KnowledgeDetailsPresenter knowledgeDetailsPresenter;
    private SetConcernPresenter setConcernPresenter;


    /**
     * Count from the last detail result; the scroll handler loads another page only while this
     * exceeds PAGE_NUM.
     */
    private int Max_Pager;
    private ShareDialog sd;
    /**
     * Thumbnail for WeChat shares. It starts as the bundled logo and is replaced when the share
     * image finishes loading.
     */
    private Bitmap weixinBmp;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_details);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated here without a parent, so it exists before initView adds it under the answer
        // list; its tishi text and progressBar change when paging ends.
        foot_view = inflater.inflate(R.layout.foot_loading, null);
    }

    @Override
    public void initView() {
        setPagTitle("问答详情");
        // Both presenters take this activity as their view and report back through the callbacks
        // below.
        knowledgeDetailsPresenter = new KnowledgeDetailsPresenter(this);
        setConcernPresenter = new SetConcernPresenter(this);
        weixinBmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo2);//默认分享缩略图
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_read_num = (TextView) findViewById(R.id.tv_read_num);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_qanodata = (TextView) findViewById(R.id.qanodeta);
        tv_content = (TextView) findViewById(R.id.tv_content);
        area_to_answer = findViewById(R.id.area_to_answer);
        tv_answer_num = (TextView) findViewById(R.id.tv_answer_num);
        lv_answer = (ListView) findViewById(R.id.lv_answer);
        lay_qanatitle = (RelativeLayout) findViewById(R.id.area_prase);
        lv_answer.setFocusable(false);
        area_parse_sort = findViewById(R.id.area_parse_sort);
        area_time_sort = findViewById(R.id.area_time_sort);
        tv_prase_label = (TextView) findViewById(R.id.tv_prase_label);
        tv_time_label = (TextView) findViewById(R.id.tv_time_label);

        img_parse_sort = (ImageView) findViewById(R.id.img_parse_sort);
        img_time_sort = (ImageView) findViewById(R.id.img_time_sort);

        area_imgs = findViewById(R.id.area_imgs);
        img_question0 = (ImageView) findViewById(R.id.img_question0);
        img_question1 = (ImageView) findViewById(R.id.img_question1);
        img_question2 = (ImageView) findViewById(R.id.img_question2);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        img_share = (ImageView) findViewById(R.id.img_share);
        webview = (WebView) findViewById(R.id.webview);
        // Added before initData sets the adapter; on older Android versions a ListView accepts
        // footers only before setAdapter.
        lv_answer.addFooterView(foot_view);
        sd = new ShareDialog(this);
        // Kept so JavaScript can be enabled when the question's web content is loaded.
        webSettings = webview.getSettings();

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //获得传递的参数
        KNOWLEDGEID = getIntent().getStringExtra("KNOWLEDGEID");
        SORTINGORDER = "DATETIME";
        aList = new ArrayList<>();
        adapter = new AnswerListAdapter(mContext, aList);
        lv_answer.setAdapter(adapter);
        //更改浏览次数
        Map<String, String> map = new HashMap<>();
        map.put("s_id", KNOWLEDGEID);
        // Sent once per creation, while the answer list itself is reloaded on every resume.
        knowledgeDetailsPresenter.updateBrowserNum(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, for example after the answer screen closes. The list
        // is therefore cleared, the page reset and the list scrolled to its top before page 1 is
        // requested, so answers are rebuilt rather than appended.
        KNOWLEDGEID = getIntent().getStringExtra("KNOWLEDGEID");
        aList.clear();
        PAGE_NUM = 1;
        lv_answer.setSelection(0);
        asyncGetQandAList();
    }

    @Override
    public void initListener() {
        // Each target in the share dialog routes to its own method; WeChat chat and moments share
        // one method, with 0 and 1.
        ShareDialog.operate shareOperate = new ShareDialog.operate() {
            @Override
            public void SINA() {
                shareToSina();
            }

            @Override
            public void QQ() {
                shareToQQ();
            }

            @Override
            public void QZONE() {
                shareToQzone();
            }

            @Override
            public void WEIXIN_CIRCLE() {
                shareToWeiXin(1);
            }

            @Override
            public void WEIXIN() {
                shareToWeiXin(0);
            }
        };
        sd.setshare_operate(shareOperate);
        scrollview.setScroll(new ObserveScrollView.Scroll() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd(int l, int t, int oldl, int oldt) {
                // The child's height minus the viewport's height is the largest scroll offset, so
                // equality means the bottom: with a 2400 px child in a 1600 px view, t of 800
                // triggers. Another page is requested while Max_Pager exceeds PAGE_NUM; otherwise
                // the footer reads as fully loaded.
                if (scrollview.getChildAt(0).getHeight() - scrollview.getHeight() == t) {
                    if (Max_Pager > PAGE_NUM) {
                        PAGE_NUM++;
                        asyncGetQandAList();
                    } else {
                        ((TextView) foot_view.findViewById(R.id.tishi)).setText("已加载完毕。");
                    }
                }
            }
        });
        View.OnClickListener bigPic = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ShowBigPicActivity.class);
                // Passes every comma-separated image path, without the image host prefix the
                // thumbnails use, plus the index of the tapped view. Tapping img_question1 with
                // "a.jpg,b.jpg" opens position 1 of two.
                it.putExtra("url", mQandABean.getFaultImage().split(","));
                it.putExtra("position", v == img_question0 ? 0 : v == img_question1 ? 1 : 2);
                startActivity(it);
            }
        };
        img_question0.setOnClickListener(bigPic);
        img_question1.setOnClickListener(bigPic);
        img_question2.setOnClickListener(bigPic);
        area_to_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, AnswerPublishActivity.class);
                // The answer screen gets the same question id; when it closes, onResume reloads
                // the answers here.
                it.putExtra("KNOWLEDGEID", KNOWLEDGEID);
                startActivity(it);
            }
        });

        area_parse_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching sort restarts paging: page 1, highlight moved to the praise label,
                // cleared list, then a fresh request.
                PAGE_NUM = 1;
                SORTINGORDER = "PRAISE";
                tv_prase_label.setTextColor(getResources().getColor(R.color.com_blue));
                img_parse_sort.setVisibility(View.VISIBLE);
                tv_time_label.setTextColor(getResources().getColor(R.color.g666666));
                img_time_sort.setVisibility(View.INVISIBLE);
                aList.clear();
                asyncGetQandAList();
            }
        });
        area_time_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the praise sort, with the highlight moved to the time label.
                SORTINGORDER = "DATETIME";
                PAGE_NUM = 1;
                tv_prase_label.setTextColor(getResources().getColor(R.color.g666666));
                img_parse_sort.setVisibility(View.INVISIBLE);
                tv_time_label.setTextColor(getResources().getColor(R.color.com_blue));
                img_time_sort.setVisibility(View.VISIBLE);
                aList.clear();
                asyncGetQandAList();
            }
        });

        tv_focus.setOnClickListener(new View.OnClickListener() {//关注
            @Override
            public void onClick(View v) {
                // Needs mQandABean from a detail result: nothing to follow before it arrives. A
                // care flag of exactly "NO" means not followed, so tap to follow; anything else
                // cancels.
                if (mQandABean == null) {
                    return;
                }
                if ("NO".equals(mQandABean.getCareFlag())) {
                    asyncSetConcern(true);
                } else {
                    asyncSetConcern(false);
                }

            }
        });


        tv_delete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                // The confirm button deletes the whole question; delQa_result closes the screen
                // when that succeeds.
                dDialog.showDialog("提示", "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        asyncDeleteQaOrShare();
                        dDialog.dismissDialog();
                    }
                });

            }
        });
        //删除回答或评论
        adapter.setOnDeleteAnswerLsner(new AnswerListAdapter.OnDeleteAnswerLsner() {
            @Override
            public void onDelete(int pos) {
                dDialog.showDialog("提示", "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos indexes aList, the list the adapter shows, so the comment id belongs
                        // to the tapped row.
                        asyncDeleteAnsOrCom(aList.get(pos).getCommentId());
                        dDialog.dismissDialog();
                    }
                });
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share methods read these four values, so they are filled before the dialog
                // opens, from the detail result: nothing to share before it arrives.
                if (mQandABean == null) {
                    return;
                }
                // Link built from the port service path stored in preferences, with the question
                // id and type QUESTION.
                shareUrl = SharedPreferencesUtil.get("portServicePath") + "/iitsp/share?id=" + mQandABean.getId() + "&type=QUESTION";
                sharePic = "http://share.example/logo.png";
                shareTitle = mQandABean.getTheme();
                // the share methods measure the description, so a missing one is shared empty
                shareDescription = mQandABean.getTextContent() == null ? "" : mQandABean.getTextContent();
                // The image loads asynchronously while the dialog opens at once, so a share chosen
                // before loading finishes still uses the previous thumbnail.
                ImageLoader.getInstance().loadImage(sharePic, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        weixinBmp = ImageManager.getInstance().createBitmapThumbnail(loadedImage, false);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });
                sd.show();
            }
        });

    }


    private void asyncGetQandAList() {
        // Requests one page of ten answers for the current question, page and sort. With PAGE_NUM
        // 3 and PRAISE it sends currentPage "3" and sort "PRAISE", and the reply arrives in
        // getKnowledgeDetails_result.
        Map<String, String> map = new HashMap<>();
        map.put("type", "QUESTION");
        map.put("knowledgeId", KNOWLEDGEID);
        map.put("pageSize", "10");
        map.put("currentPage", "" + PAGE_NUM);
        map.put("sort", SORTINGORDER);
        knowledgeDetailsPresenter.getKnowledgeDetails(map);
    }

    private void asyncSetConcern(boolean addOrCancel) {
        Map<String, String> map = new HashMap<>();
        // operationType is "0" to follow and "1" to cancel; focusType stays "0" for questions.
        map.put("operationType", addOrCancel ? "0" : "1");
        map.put("focusType", "0");
        map.put("knowledgeId", KNOWLEDGEID);
        setConcernPresenter.setConcern(map);
    }

    /**
     * 删除问答
     */
    private void asyncDeleteQaOrShare() {
        Map<String, String> map = new HashMap<>();
        // Uses the question id; delQa_result finishes the activity on success.
        map.put("s_id", KNOWLEDGEID);
        knowledgeDetailsPresenter.delQa(map);
    }

    /**
     * 删除回答或评论
     */
    private void asyncDeleteAnsOrCom(String _COMMENTSID) {
        Map<String, String> map = new HashMap<>();
        // Takes the comment id of the tapped answer; delCom_result reloads from page 1 on success.
        map.put("s_id", _COMMENTSID);
        knowledgeDetailsPresenter.delCom(map);
    }

    public IWXAPI wxApi;

    /**
     * @param way 0发送到微信 1发送到朋友圈
     */
    public void shareToWeiXin(int way) {
        // The WeChat API is created and registered on the first WeChat share only, then reused by
        // later ones.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
            wxApi.registerApp("WECHAT_APP_ID");
        }
        wechatShare(way);
    }

    /**
     * @param flag 0发送到微信 1发送到朋友圈
     */
    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        if (shareDescription.length() >= 1000) {
            shareDescription = shareDescription.substring(0, 49);
        }
        msg.description = shareDescription;
        msg.setThumbImage(weixinBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 sends to a chat session, and any other value to the moments timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * QQ及QQ空间分享的回调
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError arg0) {
        }

    }

    public Tencent mTencent;

    /**
     * 分享到qq空间
     */
    public void shareToQzone() {
        // The Tencent instance is created on the first QQ or Qzone share and then used by both.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("QQ_APP_ID", mContext);
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(sharePic);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, new BaseUiListener());

    }

    /**
     * 分享到qq好友
     */
    public void shareToQQ() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("QQ_APP_ID", mContext);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title", shareTitle);
        bundle.putString("imageUrl", sharePic);
        if (shareDescription.length() >= 50) {
            shareDescription = shareDescription.substring(0, 49);
        }
        bundle.putString("summary", shareDescription);
        bundle.putString("appName", shareTitle);
        bundle.putString("cflag", getString(R.string.app_name) + "QQ_APP_ID");
        mTencent.shareToQQ(this, bundle, new BaseUiListener());
    }

    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * 分享到新浪微博
     */
    private void shareToSina() {
        // Unlike the WeChat and QQ paths, a new Weibo API is created and registered on every
        // share.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        WebpageObject webpageObject = new WebpageObject();
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        webpageObject.setThumbImage(bmp);
        webpageObject.title = shareTitle;
        webpageObject.actionUrl = shareUrl;
        if (shareDescription.length() >= 1024) {
            shareDescription = shareDescription.substring(0, 50);
        }
        webpageObject.description = shareDescription;
        // A random UUID gives each shared web page its own identify value.
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.defaultText = "智能IT运维";


        TextObject textObject = new TextObject();
        textObject.text = shareTitle;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = webpageObject;
        weiboMessage.textObject = textObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        mWeiboShareAPI.sendRequest(this, request);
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

    @Override
    public void getKnowledgeDetails_result(KnowledgeDetailsBean result) {
        // Each result replaces mQandABean, so the header is rebuilt for every page that loads, not
        // only the first.
        mQandABean = result.getData().getInfoList();
        if (!TextUtils.isEmpty(mQandABean.getFaultImage())) {
            area_imgs.setVisibility(View.VISIBLE);
            // Only the first three comma-separated paths are shown, and further ones are ignored.
            // Backslashes become forward slashes before the image host is prefixed.
            String[] imgUrls = mQandABean.getFaultImage().split(",");
            if (imgUrls.length >= 1) {
                img_question0.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question0, SharedPreferencesUtil.get("imageServicePath") + imgUrls[0].replace("\\", "/"));
            }
            if (imgUrls.length >= 2) {
                img_question1.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question1, SharedPreferencesUtil.get("imageServicePath") + imgUrls[1].replace("\\", "/"));
            }
            if (imgUrls.length >= 3) {
                img_question2.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question2, SharedPreferencesUtil.get("imageServicePath") + imgUrls[2].replace("\\", "/"));
            }
        } else {
            area_imgs.setVisibility(View.GONE);
        }

        tv_title.setText(mQandABean.getTheme());
        tv_content.setText(mQandABean.getPhenomeno());
        tv_label.setText(mQandABean.getKnowledgeType());
        tv_read_num.setText(mQandABean.getViewNumber());
        tv_answer_num.setText(mQandABean.getCommentsNumber() + "个回答");
        //回答 查看数量判断
        if (Integer.parseInt(mQandABean.getCommentsNumber()) == 0) {
            tv_qanodata.setVisibility(View.VISIBLE);
            lv_answer.setVisibility(View.GONE);
            lay_qanatitle.setVisibility(View.GONE);
        } else {
            tv_qanodata.setVisibility(View.GONE);
            lay_qanatitle.setVisibility(View.VISIBLE);
            lv_answer.setVisibility(View.VISIBLE);
        }
        //是否关注判断
        if (!"NO".equals(mQandABean.getCareFlag())) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("+关注");
        }
        //是否可删除
        if (!"NO".equals(mQandABean.getCanOperate())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        // The scroll handler compares this count with PAGE_NUM to decide whether to request
        // another page.
        Max_Pager = result.getData().getCount();
        List<KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean> ANSWERINFOList = result.getData().getInfoList().getCommentVoList();
        // Pages accumulate in aList. Any path that restarts at page 1 must clear aList first, or
        // page 1 is shown twice. A page may come without a list: nothing to add.
        if (ANSWERINFOList != null) {
            aList.addAll(ANSWERINFOList);
        }
        adapter.notifyDataSetChanged();
        lv_answer.setAdapter(adapter);
        // When the count equals the current page, the footer's spinner is hidden and it reads as
        // fully loaded; for example, count 2 after page 2 arrives.
        if (result.getData().getCount() == PAGE_NUM) {
            foot_view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            ((TextView) foot_view.findViewById(R.id.tishi)).setText("已加载完毕。");
        }
        // With text content, the question's page under the port service path fills the WebView
        // with JavaScript on, and the plain content and image area are hidden. Otherwise the
        // WebView is hidden and the plain content shown.
        if (!TextUtils.isEmpty(mQandABean.getTextContent())) {
            Log.e("123123", SharedPreferencesUtil.get("portServicePath") + "/test/" + KNOWLEDGEID);
            webview.loadUrl(SharedPreferencesUtil.get("portServicePath") + "/test/" + KNOWLEDGEID);
            webSettings.setJavaScriptEnabled(true);
            tv_content.setVisibility(View.GONE);
            area_imgs.setVisibility(View.GONE);

        } else {
            tv_content.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
    }

    /**
     * Share details are not used on this screen.
     */
    @Override
    public void getShare_result(ShareDetailsBean result) {
    }

    @Override
    public void delCom_result(String result) {
        // DataUtils.getResultCode yields resCode and errorMsg. A resCode of 0 means success; any
        // other number shows the returned message and leaves the list unchanged.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("删除成功！");
            PAGE_NUM = 1;
            aList.clear();
            asyncGetQandAList();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void delQa_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // After a successful delete the question is gone, so the screen closes instead of
        // reloading.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("删除成功！");
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void setConcern(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("操作成功！");
            // The answers reload from page 1, so the list and page are reset first; a failed
            // request leaves them as they are.
            PAGE_NUM = 1;
            aList.clear();
            asyncGetQandAList();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
