/*
 * Loads data for a service-choice screen through ChooseServiceModel. get_ParentArea fetches area
 * nodes, and get_Introduction fetches introduction entries for a given id. Each call shows
 * progress, and the model's callback hides it. A non-null JSON result is then parsed into a typed
 * list with DataUtils.jsonToArrayList, and a null result shows a fixed failure message. The
 * presenter keeps no state between the two calls, so they need no particular order.
 */
package com.zalrotix.itmaintainpro.presenter.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.ChooseServiceContract;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;
import com.zalrotix.itmaintainpro.model.login.ChooseServiceModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.List;

public class ChooseServicePresenter extends ChooseServiceContract.Presenter {
    private ChooseServiceContract.View view;
    private ChooseServiceModel model = new ChooseServiceModel();

    public ChooseServicePresenter(ChooseServiceContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_ParentArea() {
        view.showProgress();
        model.get_ParentArea(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The result is parsed before it reaches the view, so set_ParentArea receives
                    // AllAddress_node objects rather than the raw string.
                    List<AllAddress_node> dataList = DataUtils.jsonToArrayList(result, AllAddress_node.class);
                    view.set_ParentArea(dataList);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void get_Introduction(String id) {
        view.showProgress();
        model.get_Introduction(id, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // This response is parsed as a list of AboutUs entries and delivered through
                    // the view's get_Introduction method.
                    List<AboutUs> dataList = DataUtils.jsonToArrayList(result, AboutUs.class);
                    view.get_Introduction(dataList);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}
