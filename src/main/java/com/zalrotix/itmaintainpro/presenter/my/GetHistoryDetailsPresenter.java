/*
 * Serves two parameterless loads for the history screen: getHistoryDetails converts its response
 * with VCoinDetailsBean as the target class, and getMyConvert uses ConvertHistotyDetails. Both
 * follow the same shape: show progress, start the model request and hide progress in the callback.
 * Each then forwards the converted result, or shows a fixed network-failure message on null. The
 * two calls share only the view and model fields, and neither depends on the other having run.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.GetHistoryDetailsContract;
import com.zalrotix.itmaintainpro.model.my.GetHistoryDetailsModel;
import com.zalrotix.itmaintainpro.moduel.me.bean.ConvertHistotyDetails;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

public class GetHistoryDetailsPresenter extends GetHistoryDetailsContract.Presenter {

    private GetHistoryDetailsContract.View view;
    private GetHistoryDetailsModel model = new GetHistoryDetailsModel();

    public GetHistoryDetailsPresenter(GetHistoryDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getHistoryDetails() {
        view.showProgress();
        model.getHistoryDetails(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Conversion happens only for non-null results, so DataUtils.dataOperate never
                // receives null from here.
                if (result != null) {
                    view.getHistoryDetails_result(DataUtils.dataOperate(VCoinDetailsBean.class,result));
                }else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getMyConvert() {
        view.showProgress();
        model.getMyConvert(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.getMyConvert_result(DataUtils.dataOperate(ConvertHistotyDetails.class,result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
