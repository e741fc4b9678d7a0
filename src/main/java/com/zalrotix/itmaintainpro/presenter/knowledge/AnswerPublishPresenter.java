/*
 * Backs the answer editor of the knowledge module: adding an answer, editing it, loading a
 * comment's details and deleting a comment. All four methods follow the same sequence. Each shows
 * progress, passes the map to the matching model call and dismisses progress first in the
 * callback. It then forwards the reply, or shows the network-failure message when the reply is
 * null. Only getCommentsDetails parses the reply, into a COMMENTSBean; the other three hand the
 * raw string to the view.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.AnswerPublishContract;
import com.zalrotix.itmaintainpro.model.knowledge.AnswerPublishModel;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class AnswerPublishPresenter extends AnswerPublishContract.Presenter {
    private AnswerPublishModel model;
    private AnswerPublishContract.View view;

    public AnswerPublishPresenter(AnswerPublishContract.View view) {
        model = new AnswerPublishModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void addAnswerPublish(Map<String, String> dataMap) {
        view.showProgress();
        model.addAnswerPublish(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.addAnswerPublish_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void edtAnswerPublish(Map<String, String> dataMap) {
        view.showProgress();
        model.edtAnswerPublish(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.edtAnswerPublish_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getCommentsDetails(Map<String, String> dataMap) {
        view.showProgress();
        model.getCommentsDetails(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.getCommentsDetails_result(DataUtils.dataOperate(COMMENTSBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void delCom(Map<String, String> dataMap) {
        view.showProgress();
        model.delCom(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.delCom_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
