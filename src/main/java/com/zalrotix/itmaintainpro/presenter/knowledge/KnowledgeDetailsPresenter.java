/*
 * Drives the knowledge detail screen: counting a view, loading a knowledge or share entry, and
 * deleting a comment or a question. Each method shows progress, calls the matching model method
 * with the given map and dismisses progress first in its callback. The two detail loads map the
 * reply into KnowledgeDetailsBean or ShareDetailsBean through DataUtils.dataOperate. The two
 * deletes forward the raw reply string. On those four calls a null reply shows the network-failure
 * message.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import android.util.Log;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeDetailsContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.entity.ShareDetailsBean;
import com.zalrotix.itmaintainpro.model.knowledge.KnowledgeDetailsModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class KnowledgeDetailsPresenter extends KnowledgeDetailsContract.Presenter {
    private KnowledgeDetailsModel model;
    private KnowledgeDetailsContract.View view;

    public KnowledgeDetailsPresenter(KnowledgeDetailsContract.View view) {
        model = new KnowledgeDetailsModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void updateBrowserNum(Map<String, String> dataMap) {
        view.showProgress();
        model.updateBrowserNum(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                Log.i("result", "resultListener: " + result);
            }
        });
    }

    @Override
    public void getKnowledgeDetails(Map<String, String> dataMap) {
        view.showProgress();
        model.getKnowledgeDetails(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Parsed into KnowledgeDetailsBean with no success check, leaving the view to
                    // judge the bean's contents.
                    view.getKnowledgeDetails_result(DataUtils.dataOperate(KnowledgeDetailsBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getShareDetails(Map<String, String> dataMap) {
        view.showProgress();
        model.getShareDetails(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Same flow as getKnowledgeDetails, but parsed into ShareDetailsBean and
                    // delivered through getShare_result.
                    view.getShare_result(DataUtils.dataOperate(ShareDetailsBean.class, result));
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
                    // The raw reply goes to the view, which has to judge success itself.
                    view.delCom_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void delQa(Map<String, String> dataMap) {
        view.showProgress();
        model.delQa(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Same as delCom, but through the model's delQa call and the view's
                    // delQa_result callback.
                    view.delQa_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
