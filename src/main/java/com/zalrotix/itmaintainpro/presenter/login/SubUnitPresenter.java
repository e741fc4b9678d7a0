/*
 * Fetches unit data for a view. getUnit forwards the map to SubUnitModel and hides progress in the
 * callback. It then converts a non-null result into an OrgBean with DataUtils.dataOperate before
 * passing it on, and shows a fixed failure message on null.
 */
package com.zalrotix.itmaintainpro.presenter.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.SubUnitContract;
import com.zalrotix.itmaintainpro.model.login.SubUnitModel;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class SubUnitPresenter extends SubUnitContract.Presenter{

    private SubUnitContract.View view;
    private SubUnitModel model = new SubUnitModel();
    public SubUnitPresenter(SubUnitContract.View view){
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getUnit(Map<String, String> dataMap) {
        view.showProgress();
        model.getUnit(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The view receives the parsed OrgBean, not the response string, and a null
                    // result never reaches the parser.
                    view.getUnitResult(DataUtils.dataOperate(OrgBean.class, result));
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}
