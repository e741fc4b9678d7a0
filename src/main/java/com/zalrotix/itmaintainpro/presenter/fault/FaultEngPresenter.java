/*
 * Serves an engineer's fault list and work-order responses. get_WorkList requests one page of
 * orders for a status and page number. On success it computes the total page count from the page
 * metadata and passes that page's data to the view; a server-side rejection sends a null list with
 * zero pages. work_Reponse posts a response for an order id and reports the JSON "success" boolean
 * to the view.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultEngContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.model.fault.FaultEngModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultEngPresenter extends FaultEngContract.Presenter {
    private FaultEngContract.View view;
    private FaultEngModel model = new FaultEngModel();

    public FaultEngPresenter(FaultEngContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_WorkList(int status, int PAGE_NUM) {
        // No progress dialog is used here, and a null result only shows a message without calling
        // the view's get_WorkList.
        model.get_WorkList(status, PAGE_NUM, new BaseDataResult<FaultEntity>() {
            @Override
            public void resultListener(FaultEntity result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        //生成页数的计算公式：生成总页数 = (总行数 - 1) / 每页条数 + 1
                        int page_num = (result.getPage().getTotalRecord() - 1) / result.getPage().getPageSize() + 1;
                        view.get_WorkList(result.getPage().getDatas(), page_num);
                    } else {
                        view.showMessage("故障列表数据请求失败！");
                        view.get_WorkList(null, 0);
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void work_Reponse(String id) {
        view.showProgress();
        model.work_Reponse(id, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean flag = obj.getBoolean("success");
                        if (flag) {
                            view.showMessage("操作成功！");
                        } else {
                            view.showMessage("操作失败！");
                        }
                        view.work_Reponse(flag);
                    } catch (JSONException e) {
                        // A parse failure only logs; neither a message nor work_Reponse reaches
                        // the view.
                        e.printStackTrace();
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}
