/*
 * Loads a page of the user's machines and deletes a machine by id. The list request is typed to
 * MyMachineEntity, so the model delivers an already converted object that goes to the view without
 * a null check. The delete callback instead parses a JSON string for its success flag and message.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyMachineContract;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;
import com.zalrotix.itmaintainpro.model.my.MyMachineModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMachinePresenter extends MyMachineContract.Presenter {

    private MyMachineContract.View view;
    private MyMachineModel model = new MyMachineModel();

    public MyMachinePresenter(MyMachineContract.View view, int pageNum) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_MachineList(int pageNum) {
        view.showProgress();
        model.get_MachineList(pageNum, new BaseDataResult<MyMachineEntity>() {
            @Override
            public void resultListener(MyMachineEntity result) {
                view.dissProgress();
                // Whatever the model delivers, including null, is forwarded unchanged.
                view.get_MachineList(result);
            }
        });
    }

    @Override
    public void del_Machine(int id) {
        view.showProgress();
        model.del_Machine(id, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The flag is read before the message is shown, so a missing success field
                    // stops the callback before anything reaches the view.
                    boolean flag = jsonObject.getBoolean("success");
                    view.showMessage(jsonObject.getString("message"));
                    view.del_Machine(flag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
