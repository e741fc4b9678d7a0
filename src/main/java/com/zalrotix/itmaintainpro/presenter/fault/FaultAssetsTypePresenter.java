/*
 * Loads asset usage categories for the fault flow. It shows progress, FaultAssetsTypeModel fetches
 * a string, and progress is dismissed. A non-null result is converted into an AssetsUseBean
 * through DataUtils for the view, while null gives a network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsTypeContract;
import com.zalrotix.itmaintainpro.model.fault.FaultAssetsTypeModel;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

public class FaultAssetsTypePresenter extends FaultAssetsTypeContract.Presenter {
    private FaultAssetsTypeContract.View view;
    private FaultAssetsTypeModel model=new FaultAssetsTypeModel();
    
    public FaultAssetsTypePresenter(FaultAssetsTypeContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getCataUse() {
        view.showProgress();
        model.getCataUse(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                
                if(result!=null){
                    // The bean itself is not checked, so the view receives whatever DataUtils
                    // returns.
                    AssetsUseBean assetsUseBean= DataUtils.dataOperate(AssetsUseBean.class,result);
                    view.getCataUse_result(assetsUseBean);
                }else{
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
