/*
 * Drives address management: loading the address list, plus adding, setting a default, deleting
 * and updating an address. The list load takes no arguments and converts its response with
 * AddressBean as the target class. The four changes each pass a caller-built map straight to the
 * model and give the view the raw response string. Every method shows progress before its model
 * call and hides it first in the callback. It then forwards the result, or shows a fixed
 * network-failure message when the result is null.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyAddressContract;
import com.zalrotix.itmaintainpro.model.my.MyAddressModel;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class MyAddressPresenter extends MyAddressContract.Presenter {

    private MyAddressContract.View view;
    private MyAddressModel model = new MyAddressModel();

    public MyAddressPresenter(MyAddressContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    /**
     * After an add, default, delete or update, the view must call this again itself to see the
     * changed list, because none of the change methods reloads it.
     */
    @Override
    public void getAddressList() {
        view.showProgress();
        model.getAddressList(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.getAddressList_result(DataUtils.dataOperate(AddressBean.class,result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void addAddress(Map<String, String> dataMap) {
        view.showProgress();
        model.addAddress(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.addAddress_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    /**
     * The map's contents decide which address becomes the default; this method neither reads nor
     * validates them.
     */
    @Override
    public void setDefAddAddress(Map<String, String> dataMap) {
        view.showProgress();
        model.setDefAddAddress(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.setDefAddAddress_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void delAddAddress(Map<String, String> dataMap) {
        view.showProgress();
        model.delAddAddress(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Only a null result is treated as failure, so a non-null body that reports an
                // error still reaches delAddAddress_result.
                if (result != null) {
                    view.delAddAddress_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void updateAddAddress(Map<String, String> dataMap) {
        view.showProgress();
        model.updateAddAddress(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.updateAddAddress_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
