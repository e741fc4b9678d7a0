/*
 * Lets the user pick one label for a question or shared item drafted on an earlier screen, uploads
 * that item's images one at a time, then publishes it through PublishQaASharePresenter. Intent
 * extras supply the type flag, title, content, text content and a comma-separated list of image
 * paths. With no images the publish request goes out at once. Otherwise each upload's success
 * either posts UPLOAD_NEXT to the handler for the next path or, after the last one, calls
 * asyncAddQaOrShare with the collected URLs. A resCode of 0 closes the activity returned by
 * ExitAppUtils' getBeforeActivity and then this one.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.common.tool.MyFileUpload;
import com.zalrotix.itmaintainpro.contract.knowledge.PublishQaAShareContract;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.DreamFlagGvAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.PublishQaASharePresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Q&A选择标签并上传
 */

public class QandAChooseLabelPublishActivity extends BaseActivity implements PublishQaAShareContract.View {

    private int flag;//0是问答，1是精选
    private String title;
    private TextView tv_publish;
    private String content;
    private GridView gv_label;
    private DreamFlagGvAdapter mDreamFlagGvAdapter;
    /**
     * Holds at most one label, replaced on each grid tap; publishing needs it non-empty.
     */
    private List<LabelBean.DataBean.LabelsBean> chosenFlagList;
    /**
     * A new list holding the same label objects as GlobalParam.ALL_LABEL_BEAN, so setChoose here
     * also changes those shared beans.
     */
    private List<LabelBean.DataBean.LabelsBean> flagBeanList;
    private PublishQaASharePresenter publishQaASharePresenter;

    private String TEXTCONTENT;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_choose_label_publish);
    }

    @Override
    public void initView() {
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        gv_label = (GridView) findViewById(R.id.gv_label);
        publishQaASharePresenter = new PublishQaASharePresenter(this);
    }

    @Override
    public void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");//现象（问答）or 解决方案（精选）
        TEXTCONTENT = getIntent().getStringExtra("TEXTCONTENT");
        imgs = getIntent().getStringExtra("imgs");
        chosenFlagList = new ArrayList<>();
        flagBeanList = new ArrayList<>();
        flagBeanList.addAll(GlobalParam.ALL_LABEL_BEAN);
        // Starts with no label shown as chosen, whatever state the shared beans were left in.
        for (int i = 0; i < flagBeanList.size(); i++) {
            flagBeanList.get(i).setChoose(false);
        }
        mDreamFlagGvAdapter = new DreamFlagGvAdapter(flagBeanList, mContext);
        gv_label.setAdapter(mDreamFlagGvAdapter);
    }

    @Override
    public void initListener() {
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chosenFlagList.size() == 0) {
                    showShortToast("请选择标签");
                } else {
                    // A null or empty image list skips uploading and publishes straight away.
                    if (TextUtils.isEmpty(imgs)) {
                        asyncAddQaOrShare();
                    } else {
                        // imgs is a comma-separated list. Each tap uploads them all again
                        // from the first, and each later one goes through the handler's
                        // UPLOAD_NEXT; publish stays off until the uploads fail or end.
                        tv_publish.setEnabled(false);
                        // urlList must be emptied here, or URLs from an earlier failed run would
                        // count toward imgUrls.length and be sent again.
                        curUploadIndex = 0;
                        urlList.clear();
                        imgUrls = imgs.split(",");
                        // The upload target is the imageServicePath preference followed by
                        // AppUrl.ImageUploadServlet.
                        new MyFileUpload(mContext).startUpload(imgUrls[curUploadIndex], SharedPreferencesUtil.get("imageServicePath") + AppUrl.ImageUploadServlet, new MyFileUpload.OnUploadFinish() {
                            @Override
                            public void onError() {
                                tv_publish.setEnabled(true);
                                showShortToast("图片上传失败，请重试！");
                            }

                            @Override
                            public void onSuccess(String picUrl) {
                                urlList.add(picUrl);
                                // With three paths: the first success moves the index to 1 and
                                // posts UPLOAD_NEXT, the second moves it to 2, and the third makes
                                // the count 3 and publishes.
                                if (urlList.size() == imgUrls.length) {
                                    asyncAddQaOrShare();
                                } else {
                                    curUploadIndex++;
                                    if (curUploadIndex <= imgUrls.length - 1) {
                                        handler.sendEmptyMessage(UPLOAD_NEXT);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        gv_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Single choice: the tapped label is marked and every other one is unmarked.
                flagBeanList.get(pos).setChoose(true);
                for (int i = 0; i < flagBeanList.size(); i++) {
                    if (i != pos) {
                        flagBeanList.get(i).setChoose(false);
                    }
                }
                mDreamFlagGvAdapter.notifyDataSetChanged();
                chosenFlagList.clear();
                chosenFlagList.add(flagBeanList.get(pos));
            }
        });
    }

    private static final int UPLOAD_FAILED = 1;
    private static final int UPLOAD_SUCCESS = 0;
    private static final int UPLOAD_NEXT = 3;
    private int curUploadIndex = 0;
    private ArrayList<String> urlList = new ArrayList<>();
    private String imgs;
    private String[] imgUrls;
    /**
     * Built without a Looper, so it runs messages on the thread that created the activity;
     * dismissDialog runs for every message before the switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissDialog();
            switch (msg.what) {
                case UPLOAD_FAILED:
                    showShortToast("图片上传失败，请重试");
                    break;
                case UPLOAD_SUCCESS:
                    asyncAddQaOrShare();
                    break;
                case UPLOAD_NEXT:
                    // Uploads the path at curUploadIndex, which onSuccess has already advanced
                    // before posting this message.
                    new MyFileUpload(mContext).startUpload(imgUrls[curUploadIndex], SharedPreferencesUtil.get("imageServicePath") + AppUrl.ImageUploadServlet, new MyFileUpload.OnUploadFinish() {
                        @Override
                        public void onError() {
                            tv_publish.setEnabled(true);
                            showShortToast("图片上传失败，请重试！");
                        }

                        @Override
                        public void onSuccess(String picUrl) {
                            urlList.add(picUrl);
                            if (urlList.size() == imgUrls.length) {
                                asyncAddQaOrShare();
                            } else {
                                curUploadIndex++;
                                if (curUploadIndex <= imgUrls.length - 1) {
                                    handler.sendEmptyMessage(UPLOAD_NEXT);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    };

    private void asyncAddQaOrShare() {
        Map<String, String> dataMap = new HashMap<>();
        if (flag == 0) {
            dataMap.put("new_type", "QUESTION");
        } else {
            dataMap.put("new_type", "SHARE");
        }
        dataMap.put("theme", title);
        // Uses the one chosen label's id; the click listener ensures the list is non-empty before
        // publishing.
        dataMap.put("knowledgeType", chosenFlagList.get(0).getLabelId());
        // Content goes under phenomeno for a question and under solvingSteps for a shared item,
        // and is left out when empty.
        if (!TextUtils.isEmpty(content)) {
            if (flag == 0) {
                dataMap.put("phenomeno", content);
            } else {
                dataMap.put("solvingSteps", content);
            }
        }
        if (!TextUtils.isEmpty(TEXTCONTENT)) {
            dataMap.put("textContent", TEXTCONTENT);
        }
        // The URLs are joined with commas and the trailing comma is cut; e.g. a and b give "a,b",
        // sent as faultImg or solutionImage.
        if (!ComUtils.isListEmpty(urlList)) {
            StringBuilder sb = new StringBuilder();
            for (String p : urlList) {
                sb.append(p).append(",");
            }
            if (flag == 0) {
                dataMap.put("faultImg", sb.substring(0, sb.length() - 1).toString());
            } else {
                dataMap.put("solutionImage", sb.substring(0, sb.length() - 1).toString());
            }
        }
        publishQaASharePresenter.publishQaAShare(dataMap);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
        // the publish request has ended, so publish can be tapped again
        tv_publish.setEnabled(true);
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void publishQaAShare_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // resCode is parsed as an int, and only 0 counts as success.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("提交成功！");
            ExitAppUtils.getInstance().getBeforeActivity().finish();//退出编辑页
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
