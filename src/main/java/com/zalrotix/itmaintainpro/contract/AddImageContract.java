/*
 * Three-part image upload contract: the Presenter starts an upload from a file path and URL type,
 * the Model takes those two arguments plus a String callback, and the View receives the String
 * result.
 */
package com.zalrotix.itmaintainpro.contract;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

public interface AddImageContract {

    interface View extends BaseView {

        void add_image_result(String result);

    }

    abstract class Presenter extends BasePresenter {
        //上传图片
        abstract public void add_image(String filePath, String urlType);
    }

    interface Model extends BaseModel {
        //上传图片
        void add_image(String filePath, String urlType, BaseDataResult<String> baseDataResult);
    }

}
