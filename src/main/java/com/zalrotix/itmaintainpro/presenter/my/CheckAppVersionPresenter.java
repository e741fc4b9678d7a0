/*
 * Asks the model for the app version and hands the outcome to the view. The view is fixed at
 * construction. checkAppVersion shows progress and starts the model request. Its callback hides
 * progress, then either passes the converted response on or shows a failure message.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.CheckAppVersionContract;
import com.zalrotix.itmaintainpro.entity.CheckAppBean;
import com.zalrotix.itmaintainpro.model.my.CheckAppVersionModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

public class CheckAppVersionPresenter extends CheckAppVersionContract.Presenter {

    private CheckAppVersionContract.View view;
    private CheckAppVersionModel model = new CheckAppVersionModel();
    private Context mContext;

    public CheckAppVersionPresenter(CheckAppVersionContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void checkAppVersion() {
        view.showProgress();
        model.checkAppVersion(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // A null result stands for a failed request, so the view gets a fixed
                // network-failure message instead of a result.
                if (result != null) {
                    view.checkAppVersion_result(DataUtils.dataOperate(CheckAppBean.class,result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
