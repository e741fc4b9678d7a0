/*
 * Declares three operations, each split across View, Model and Presenter: loading areas, loading
 * personal info, and submitting an edit. Only the edit carries a parameter map, and the two loads
 * take none. In every case the Model hands its answer to a BaseDataResult of String. The View
 * methods for the two loads take typed beans, SubtAreaBean and PersonalInfo, while the edit result
 * stays a String.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;

import java.util.Map;

public interface EdtMyInfoContract {

    interface  View extends BaseView {

        /**
         *  获取区域  返回结果
         */
        void getSubArea_result(SubtAreaBean result);

        /**
         * 获取个人 资料信息 返回结果
         */
        void getPersonalInfo_result(PersonalInfo result);

        /**
         * 修改个人 资料信息 返回结果
         */
        void edtMyInfo_result(String result);
    }

    interface  Model extends BaseModel {
        void  getSubArea(BaseDataResult<String> result);

        void getPersonalInfo(BaseDataResult<String> result);

        void  edtMyInfo(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取区域
         */
        public abstract void getSubArea();

        /**
         *获取个人资料
         */
        public abstract void getPersonalInfo();

        /**
         *修改个人资料
         */
        public abstract void edtMyInfo(Map<String, String> params);
    }
}
