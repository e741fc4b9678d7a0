/*
 * Shows one shared knowledge item and lets the user thumb it up, follow or unfollow it, open its
 * comments, view its pictures full size, delete it when the server allows, and share a link to it
 * through Weibo, QQ, Qzone or WeChat. initData reads the item id from the intent and reports one
 * view. onResume then asks for the details every time the screen returns, and getShare_result
 * stores the reply in mKnowledgeBean and fills the views. The presenters answer through the View
 * callbacks at the bottom, and the share methods read the share fields that the share button fills
 * just before the dialog opens.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeDetailsContract;
import com.zalrotix.itmaintainpro.contract.knowledge.ThumbUpContract;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.entity.ShareDetailsBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgeDetailsPresenter;
import com.zalrotix.itmaintainpro.presenter.knowledge.ThumbUpPresenter;
import com.zalrotix.itmaintainpro.presenter.my.SetConcernPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.utils.widget.ShareDialog;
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
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the view for three presenters: details, view count and delete share one presenter, while
 * thumb-up and follow each have their own.
 */
public class SKDetailsActivity extends BaseActivity implements KnowledgeDetailsContract.View, ThumbUpContract.View, SetConcernContract.View {

    private TextView tv_prase_num, tv_commt_num, tv_user_name, tv_time,
            tv_title, tv_read_num, tv_content, tv_focus, tv_delete, tv_label;
    private View area_prase, area_imgs, area_comments;
    private ImageView img_user_head, img_question0, img_question1, img_question2, img_prase, img_share;
    private WebView webview;
    private WebSettings webSettings;
    private KnowledgeDetailsPresenter knowledgeDetailsPresenter;
    private ThumbUpPresenter thumbUpPresenter;
    private SetConcernPresenter setConcernPresenter;
    /**
     * Item id taken from the intent extra. It keys the details, view-count, follow and delete
     * requests and the web page URL, and is null when the extra is absent.
     */
    private String KNOWLEDGEID;
    /**
     * Created on the first QQ or Qzone share and reused by later ones.
     */
    public Tencent mTencent;
    /**
     * Created and registered on the first WeChat share and reused afterwards.
     */
    public IWXAPI wxApi;
    /**
     * Thumbnail for WeChat shares, written asynchronously when the share picture finishes loading;
     * it holds null until the first load completes.
     */
    private Bitmap weixinBmp;
    private ShareDialog sd;
    /**
     * Replaced with a new instance on every Weibo share.
     */
    private IWeiboShareAPI mWeiboShareAPI;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_skdetails);
    }

    @Override
    public void initView() {
        setPagTitle("知识详情");
        area_prase = findViewById(R.id.area_prase);
        area_comments = findViewById(R.id.area_comments);
        tv_prase_num = (TextView) findViewById(R.id.tv_prase_num);
        tv_commt_num = (TextView) findViewById(R.id.tv_commt_num);
        img_user_head = (ImageView) findViewById(R.id.img_user_head);
        img_question0 = (ImageView) findViewById(R.id.img_question0);
        img_question1 = (ImageView) findViewById(R.id.img_question1);
        img_question2 = (ImageView) findViewById(R.id.img_question2);
        img_prase = (ImageView) findViewById(R.id.img_prase);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_read_num = (TextView) findViewById(R.id.tv_read_num);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        area_imgs = findViewById(R.id.area_imgs);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        img_share = (ImageView) findViewById(R.id.img_share);
        tv_label = (TextView) findViewById(R.id.tv_label);
        webview = (WebView) findViewById(R.id.webview);
        // The dialog is built here, and initListener attaches the share operations to it later.
        sd = new ShareDialog(this);
        setConcernPresenter = new SetConcernPresenter(this);
        // Kept so getShare_result can switch on JavaScript when it loads the web page.
        webSettings = webview.getSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload on every resume, not only once, so counts and follow state changed while
        // the screen was hidden are shown again. This call needs the presenter and KNOWLEDGEID
        // from initData, so initData must run before the first resume.
        asyncGetSKD();
    }

    @Override
    public void initData() {
        knowledgeDetailsPresenter = new KnowledgeDetailsPresenter(this);
        thumbUpPresenter = new ThumbUpPresenter(this);
        KNOWLEDGEID = getIntent().getStringExtra("KNOWLEDGEID");
        // The view count is reported once per creation, unlike the details, which reload on each
        // resume.
        asyncUpdateBrowserNum();
    }

    @Override
    public void initListener() {
        // Routes each dialog choice to a share method. WEIXIN passes 0 and WEIXIN_CIRCLE passes 1,
        // which wechatShare turns into chat-session and timeline scenes.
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

        // Thumb-up is one-way. A tap sends a request only while getIsThumb() is "NO", and there is
        // no path to undo it. The taps below read mKnowledgeBean, so they do nothing until the
        // first details response has set it.
        area_prase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKnowledgeBean != null && "NO".equals(mKnowledgeBean.getIsThumb())) {
                    asyncThumbUp();
                }
            }
        });

        area_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKnowledgeBean == null) {
                    return;
                }
                // The current comment count goes into a global before the comments screen opens,
                // along with the item id and an ISSHARE flag.
                GlobalParam.CUR_COMTS_NUM = FU.paseInt(mKnowledgeBean.getCommentsNumber());
                Intent it = new Intent(mContext, QandACommentsActivity.class);
                it.putExtra("ISSHARE", "true");
                it.putExtra("COMMENTSID", mKnowledgeBean.getId());
                mContext.startActivity(it);
            }
        });

        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKnowledgeBean == null) {
                    return;
                }
                // Only a CareFlag of exactly "NO" sends a follow (operationType "0"). Any other
                // value, including null, sends an unfollow ("1").
                if ("NO".equals(mKnowledgeBean.getCareFlag())) {
                    asyncSetConcern(true);
                } else {
                    asyncSetConcern(false);
                }
            }
        });

        // Each picture view passes its own index, 0 to 2, which matches its position in the
        // comma-separated solution URL list.
        img_question0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPic(0);
            }
        });
        img_question1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPic(1);
            }
        });
        img_question2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigPic(2);
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button sends the delete. The dialog closes right after the
                // request goes out, and the outcome arrives in delQa_result.
                dDialog.showDialog("提示", "确定要删除吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        asyncDeleteQaOrShare();
                        dDialog.dismissDialog();
                    }
                });

            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKnowledgeBean == null) {
                    return;
                }
                // The link is built from the stored portServicePath plus the item id and
                // type=SHARE, so it depends on that preference having been saved earlier.
                shareUrl = SharedPreferencesUtil.get("portServicePath") + "/iitsp/share?id=" + mKnowledgeBean.getId()+"&type=SHARE";
                sharePic = "http://a2.qpic.cn/psb?/4b8a92ff-3677-40b5-80ba-465cc9ff57bc/DxY1mJY6Uc45lo9pZ1r3xueALdbNgY13pMd3MsD6DoA!/b/dDwBAAAAAAAA&bo=yADIAAAAAAADByI!&rf=viewer_4";
                // Title and description come from the loaded bean; QQ, WeChat and Weibo may
                // shorten the description later.
                shareTitle = mKnowledgeBean.getTheme();
                // the share methods measure the description, so a missing one is shared empty
                shareDescription = mKnowledgeBean.getSolution() == null ? "" : mKnowledgeBean.getSolution();
                // The picture loads asynchronously and only its thumbnail is kept for WeChat. The
                // dialog opens at once without waiting, so a fast WeChat choice may go out before
                // weixinBmp is set.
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

    /**
     * Sends the whole list split on commas along with the tapped index. For example, "a.jpg,b.jpg"
     * with a tap on the second view sends ["a.jpg","b.jpg"] and 1. The paths are raw and are not
     * prefixed with imageServicePath.
     */
    private void showBigPic(int position) {
        Intent it = new Intent(mContext, ShowBigPicActivity.class);
        it.putExtra("url", mKnowledgeBean.getSolutionUrl().split(","));
        it.putExtra("position", position);
        startActivity(it);
    }

    /**
     * Asks for the item's details by knowledgeId; the reply lands in getShare_result.
     */
    private void asyncGetSKD() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("knowledgeId", KNOWLEDGEID);
        knowledgeDetailsPresenter.getShareDetails(map);
    }
    /**
     * Uses the server id from the loaded bean rather than KNOWLEDGEID, tagged with position SHARE.
     * The reply lands in thumbUp_result.
     */
    private void asyncThumbUp() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("s_id", mKnowledgeBean.getId());
        map.put("position", "SHARE");
        thumbUpPresenter.thumbUp(map);
    }

    /**
     * Reports one view of this item, keyed by the intent id.
     */
    private void asyncUpdateBrowserNum() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("s_id", KNOWLEDGEID);
        knowledgeDetailsPresenter.updateBrowserNum(map);
    }

    /**
     * true means follow (operationType "0") and false means unfollow ("1"), with focusType fixed
     * at "0". The reply lands in setConcern.
     */
    private void asyncSetConcern(boolean addOrCancel) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("operationType", addOrCancel ? "0" : "1");
        map.put("focusType", "0");
        map.put("knowledgeId", KNOWLEDGEID);
        setConcernPresenter.setConcern(map);
    }

    /**
     * Null until the first details reply arrives, then replaced by each later reply; every click
     * handler and share reads it.
     */
    private ShareDetailsBean.DataBean mKnowledgeBean;

    /**
     * Deletes by the intent id; the reply lands in delQa_result.
     */
    private void asyncDeleteQaOrShare() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("s_id", KNOWLEDGEID);
        knowledgeDetailsPresenter.delQa(map);
    }

    /**
     * way is 0 for a chat session and any other value for the timeline, as chosen in wechatShare.
     */
    public void shareToWeiXin(int way) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        wechatShare(way);
    }

    private void wechatShare(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        // A description of 1000 or more characters is cut to its first 49; one of 999 stays whole.
        // The shortened text is written back to the field, so the other share targets see it until
        // the share button is tapped again.
        if (shareDescription.length() >= 1000) {
            shareDescription = shareDescription.substring(0, 49);
        }
        msg.description = shareDescription;

        msg.setThumbImage(weixinBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A flag of 0 picks the chat session; any other value picks the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 调用QQ分享原生的方法分享到空间
     */
    public void shareToQzone() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        }
        Bundle params = new Bundle();
        // The picture goes in a one-element list. The summary is not shortened here, though an
        // earlier QQ or WeChat share may already have shortened the field.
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
     * 调用QQ分享原生地方法 分享到QQ
     */
    public void shareToQQ() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        }
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("title", shareTitle);
        bundle.putString("imageUrl", sharePic);
        // A description of 50 or more characters is cut to its first 49, so 50 becomes 49 and 49
        // is left as is. The cut is written back to the shared field.
        if (shareDescription.length() >= 50) {
            shareDescription = shareDescription.substring(0, 49);
        }
        bundle.putString("summary", shareDescription);
        // appName carries the item title rather than the app name.
        bundle.putString("appName", shareTitle);
        // cflag joins the app_name resource with the same app id string used by createInstance.
        bundle.putString("cflag", getString(R.string.app_name) + "YOUR_QQ_APP_ID");
        mTencent.shareToQQ(this, bundle, new BaseUiListener());
    }

    /**
     * 腾讯分享回调
     */
    public class BaseUiListener implements IUiListener {

        /**
         * All three callbacks are empty, so cancelling, finishing or failing a QQ or Qzone share
         * gives the user no feedback.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object arg0) {
        }

        @Override
        public void onError(UiError arg0) {
        }
    }

    /**
     * Builds a fresh Weibo API on each call. The thumbnail is the bundled logo resource, not the
     * picture loaded for WeChat.
     */
    private void shareToSina() {
        //创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        //注册第三方应用到微博客户端中
        mWeiboShareAPI.registerApp();
        //创建Web页面分享数据对象
        WebpageObject webpageObject = new WebpageObject();

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        webpageObject.setThumbImage(thumb);
        webpageObject.title = shareTitle;  //分享的标题
        webpageObject.actionUrl = shareUrl; //点击后实际跳转页面
        // A description of 1024 or more characters is cut to its first 50 and written back to the
        // shared field.
        if (shareDescription.length() >= 1024) {
            shareDescription = shareDescription.substring(0, 50);
        }
        webpageObject.description = shareDescription;  //简单介绍
        // A random UUID gives each shared page object its own identity.
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.defaultText = "智能IT运维";
        //创建用于分享text对象
        TextObject textObject = new TextObject();
        textObject.text = shareTitle; //分享的文本内容

        //创建微博消息体
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = webpageObject; //加入分享媒体
        weiboMessage.textObject = textObject;  //加入分享文本内容

        //创建分享请求消息体
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds tags the request, as in the WeChat share.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        //调用分享接口
        mWeiboShareAPI.sendRequest(this, request);
    }


    @Override
    public void showProgress() {
        // Progress display for presenter requests goes through BaseActivity's dialog.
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
     * Left empty; this screen receives its data through getShare_result instead.
     */
    @Override
    public void getKnowledgeDetails_result(KnowledgeDetailsBean result) {

    }

    @Override
    public void getShare_result(ShareDetailsBean result) {
        // The reply's data is stored before anything else, so all later handlers read this copy.
        mKnowledgeBean = result.getData();
        // solutionUrl is a comma-separated list, and only its first three entries are shown. For
        // example, "a\\b.jpg,c.jpg" shows two pictures, with backslashes turned into slashes and
        // imageServicePath prefixed.
        if (!TextUtils.isEmpty(mKnowledgeBean.getSolutionUrl())) {
            area_imgs.setVisibility(View.VISIBLE);
            String[] imgUrls = mKnowledgeBean.getSolutionUrl().split(",");
            if (imgUrls.length >= 1) {
                img_question0.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question0, SharedPreferencesUtil.get("imageServicePath") + imgUrls[0].replace("\\","/"));
            }
            if (imgUrls.length >= 2) {
                img_question1.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question1, SharedPreferencesUtil.get("imageServicePath") + imgUrls[1].replace("\\","/"));
            }
            if (imgUrls.length >= 3) {
                img_question2.setVisibility(View.VISIBLE);
                ImageManager.getInstance().displayImgNoHead(img_question2, SharedPreferencesUtil.get("imageServicePath") + imgUrls[2].replace("\\","/"));
            }
        } else {
            area_imgs.setVisibility(View.GONE);
        }
        // The head image is set only when a path is present; otherwise the view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(mKnowledgeBean.getHeadUrl())) {
            ImageManager.getInstance().displayUserHeadImg(img_user_head, SharedPreferencesUtil.get("imageServicePath") + mKnowledgeBean.getHeadUrl().replace("\\","/"));
        }
        tv_user_name.setText(mKnowledgeBean.getCreateName());
        tv_time.setText(mKnowledgeBean.getCreateTime());
        tv_title.setText(mKnowledgeBean.getTheme());
        tv_content.setText(mKnowledgeBean.getSolution());
        tv_prase_num.setText(mKnowledgeBean.getPraiseNumber());
        tv_commt_num.setText(mKnowledgeBean.getCommentsNumber());
        tv_read_num.setText(mKnowledgeBean.getViewNumber());

        // Only "NO" shows the empty thumb icon; any other value shows the filled one. This matches
        // the tap handler, which sends only on "NO".
        if ("NO".equals(mKnowledgeBean.getIsThumb())) {
            img_prase.setImageResource(R.drawable.dianzan2_defaul);
        } else {
            img_prase.setImageResource(R.drawable.dianzan2_focus);
        }

        // Only "YES" shows the followed label, so a null flag reads as not followed.
        if ("YES".equals(mKnowledgeBean.getCareFlag())) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("+关注");
        }

        // The delete button appears only when the server marks the item as operable with "YES".
        if ("YES".equals(mKnowledgeBean.getIsOperate())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        tv_label.setText(mKnowledgeBean.getKnowledgeType());

        // When rich text exists, the body is a web page at portServicePath + "/test/" + id, with
        // JavaScript enabled after loadUrl is called. The plain text and picture area are then
        // hidden. Otherwise the text shows and the web view is hidden.
        if (!TextUtils.isEmpty(mKnowledgeBean.getTextContent())) {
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

    @Override
    public void delCom_result(String result) {

    }

    @Override
    public void delQa_result(String result) {
        // resCode 0 means success: a toast is shown and the screen closes. Any other code shows
        // the server's errorMsg.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("删除成功！");
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void thumbUp_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("点赞成功！");
            // The count is bumped locally instead of refetched, so "7" becomes "8". IsThumb is set
            // to "YES" so later taps send nothing, and the ACTION_REFRESH_SKLIST broadcast lets
            // registered receivers refresh.
            mKnowledgeBean.setPraiseNumber((FU.paseInt(mKnowledgeBean.getPraiseNumber()) + 1) + "");
            tv_prase_num.setText(mKnowledgeBean.getPraiseNumber());
            mKnowledgeBean.setIsThumb("YES");
            img_prase.setImageResource(R.drawable.dianzan2_focus);
            sendBroadcast(new Intent("ACTION_REFRESH_SKLIST"));
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void setConcern(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // On success the details are fetched again, so the follow label follows the server's
        // CareFlag and is not toggled locally.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("操作成功！");
            asyncGetSKD();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
