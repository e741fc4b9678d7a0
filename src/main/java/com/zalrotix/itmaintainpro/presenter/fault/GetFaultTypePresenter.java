/*
 * Requests fault-type project data for a parameter map and hands the parsed bean to the view.
 * Progress is shown before the request and dismissed first in the callback. A non-null reply is
 * converted to a ProjectBean by DataUtils.dataOperate and passed on as is, so the view must handle
 * whatever that helper returns for a reply it cannot map. A null reply only shows the
 * network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.GetFaultTypeContract;
import com.zalrotix.itmaintainpro.model.fault.GetFaultTypeModel;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class GetFaultTypePresenter extends GetFaultTypeContract.Presenter {
    private Context mContext;
    private GetFaultTypeModel model;
    private GetFaultTypeContract.View view;

    public GetFaultTypePresenter(GetFaultTypeContract.View view) {
        model = new GetFaultTypeModel();
        this.view = view;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void getFaultType(Map<String, String> dataMap) {
        view.showProgress();
        model.getFaultType(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // No success check happens here; deciding whether the bean holds usable data
                    // is left to the view.
                    ProjectBean projectBean = DataUtils.dataOperate(ProjectBean.class, result);
                    view.getFaultType_result(projectBean);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

}
