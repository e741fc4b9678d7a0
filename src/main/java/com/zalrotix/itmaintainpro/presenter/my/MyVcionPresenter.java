/*
 * Requests goods data with a caller-built map and gives the view the response converted with
 * GoodsInfoBean as the target class. Progress is shown before the model call and hidden first in
 * the callback, whatever the outcome.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyVcionContract;
import com.zalrotix.itmaintainpro.model.my.MyVcionModel;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class MyVcionPresenter extends MyVcionContract.Presenter {

    private MyVcionContract.View view;
    private MyVcionModel model = new MyVcionModel();

    public MyVcionPresenter(MyVcionContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }


    @Override
    public void vCion(Map<String, String> dataMap) {
        view.showProgress();
        model.vCion(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // The conversion runs only on a non-null result; null yields the fixed
                // network-failure message instead.
                if (result != null) {
                    view.vCion_result(DataUtils.dataOperate(GoodsInfoBean.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
