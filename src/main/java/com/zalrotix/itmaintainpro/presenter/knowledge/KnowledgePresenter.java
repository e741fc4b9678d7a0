/*
 * Feeds the knowledge list screen with the user's labels and with two entry lists. Each of the
 * three calls shows progress and dismisses it first in the callback. A non-null reply is mapped
 * with DataUtils.dataOperate and handed to that call's own view callback; a null reply gets the
 * network-failure message. Both lists parse into the same KnowledgeListBean type and differ only
 * in the model call and view callback, so every other request setting must travel in dataMap.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class KnowledgePresenter extends KnowledgeContract.Presenter {
    private KnowledgeModel model;
    private KnowledgeContract.View view;

    public KnowledgePresenter(KnowledgeContract.View view) {
        model = new KnowledgeModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getMyLabel() {
        view.showProgress();
        model.getMyLabel(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Parsed into LabelBean with no success check here.
                    view.getMyLabel_result(DataUtils.dataOperate(LabelBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getKnowledgeForAnswerList(Map<String, String> dataMap) {
        view.showProgress();
        model.getKnowledgeForAnswerList(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The answer list is parsed into KnowledgeListBean and routed to the
                    // answer-list callback.
                    view.getKnowledgeForAnswerList_result(DataUtils.dataOperate(KnowledgeListBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getKnowledgeForShareList(Map<String, String> dataMap) {
        view.showProgress();
        model.getKnowledgeForShareList(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Same bean type as the answer list, so only the model call and this callback
                    // tell the two lists apart.
                    view.getKnowledgeForShareList_result(DataUtils.dataOperate(KnowledgeListBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
