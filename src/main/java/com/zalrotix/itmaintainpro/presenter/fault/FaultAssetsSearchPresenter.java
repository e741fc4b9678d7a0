/*
 * Backs the fault asset search screen with two model calls: one fetches asset types, the other
 * runs a search using caller-supplied parameters. Each call shows progress, waits for the model's
 * string callback, dismisses progress, and treats a null result as a network failure. The type
 * list is converted into an AssetsSearchBean through DataUtils before it reaches the view. Search
 * results are passed through as the raw string.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsSearchContract;
import com.zalrotix.itmaintainpro.model.fault.FaultAssetsSearchModel;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsSearchBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class FaultAssetsSearchPresenter extends FaultAssetsSearchContract.Presenter {
    private FaultAssetsSearchContract.View view;
    private FaultAssetsSearchModel model=new FaultAssetsSearchModel();

    public FaultAssetsSearchPresenter(FaultAssetsSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getAssetsType() {
        view.showProgress();
        model.getAssetsType(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if(result!=null){
                    // The bean built from the string goes straight to the view, with no null check
                    // of its own.
                    AssetsSearchBean assetsSearchBean= DataUtils.dataOperate(AssetsSearchBean.class,result);
                    view.getAssetsType_result(assetsSearchBean);
                }else{
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void searchAssets(Map<String,String> dataMap) {
        view.showProgress();
        model.searchAssets(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    view.searchAssets_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
