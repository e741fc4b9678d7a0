/*
 * Connects the personal-info screen to its model through three independent requests: saving edited
 * fields from a map, loading the personal info, and loading sub-area data. Each call shows
 * progress, starts its model request and hides progress in the callback. It then forwards the
 * result, or shows a fixed network-failure message when the result is null. The save result
 * reaches the view as a raw string, while the two loads are converted through
 * DataUtils.dataOperate with PersonalInfo or SubtAreaBean as the target class.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.model.my.EdtMyInfoModel;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class EdtMyInfoPresenter extends EdtMyInfoContract.Presenter {

    private EdtMyInfoContract.View view;
    private EdtMyInfoModel model = new EdtMyInfoModel();

    public EdtMyInfoPresenter(EdtMyInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    /**
     * The map is handed to the model as is; its keys are not checked here.
     */
    @Override
    public void edtMyInfo(Map<String, String> dataMap) {
        view.showProgress();
        model.edtMyInfo(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.edtMyInfo_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getPersonalInfo() {
        view.showProgress();
        model.getPersonalInfo(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // The raw string and PersonalInfo.class go to DataUtils.dataOperate, and its
                // return value is what the view receives.
                if (result != null) {
                    view.getPersonalInfo_result(DataUtils.dataOperate(PersonalInfo.class,result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getSubArea() {
        view.showProgress();
        model.getSubArea(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.getSubArea_result(DataUtils.dataOperate(SubtAreaBean.class,result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
