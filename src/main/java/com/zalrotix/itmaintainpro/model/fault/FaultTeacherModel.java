/*
 * Gives the work-order screens two calls, a paged list fetch and a remind request, each sent with
 * the token and RongUserId of the user saved under "User". Both subscribe on the io scheduler,
 * observe on the main thread, and pass null to the listener on error. The list call hands over the
 * parsed FaultEntity. The remind call turns the raw ResponseBody into a String through
 * DataUtils.getResponseBody before passing it on.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultTeacherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultTeacherModel implements FaultTeacherContract.Model{



    @Override
    public void get_WorkList(int status,int PAGE_NUM,BaseDataResult<FaultEntity> listener) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // Uses the same getWorkOrderList endpoint and argument order as the other fault list
        // model, so status and page number mean the same here.
        HttpHelper.provideAPIRequestGSON().getWorkOrderList(userBean.getToken(), status, PAGE_NUM,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaultEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultEntity result) {
                        listener.resultListener(result);
                    }
                });
    }

    /**
     * Sends a remind request for one work order and reports the server's reply text, or null if
     * the request fails.
     */
    @Override
    public void remaindFault(String id,BaseDataResult<String> listener) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", ""+id);
        map.put("loginId",userBean.getRongUserId());
        JSONObject jsonObject = new JSONObject(map);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());

        ITApplication.getHttpHelperlocation();
        // The id is sent as ""+id, so a null id reaches the server as the text "null".
        HttpHelper.provideAPIRequestGSON().remindInfo(userBean.getToken(),""+id,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        // Only the body text reaches the listener, so a caller gets no status code
                        // and must parse the string itself.
                        listener.resultListener(DataUtils.getResponseBody(result));
                    }
                });
    }
}
