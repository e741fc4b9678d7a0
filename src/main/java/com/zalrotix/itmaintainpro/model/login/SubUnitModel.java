/*
 * Reads the stored user's token, prepares the HTTP helper and sends the params map with it through
 * ChooseServiceModel.deliver. deliver calls the listener on the main thread with the reply text,
 * or with null on failure.
 */
package com.zalrotix.itmaintainpro.model.login;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.SubUnitContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

/**
 * 下属单位：所给区域（areaId）的单位列表，不给区域时为全部单位。
 */
public class SubUnitModel implements SubUnitContract.Model {
    @Override
    public void getUnit(Map<String, String> params, BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().getUnit(user.getToken(), params), listener);
    }
}
