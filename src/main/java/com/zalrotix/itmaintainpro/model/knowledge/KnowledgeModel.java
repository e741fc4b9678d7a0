/*
 * Besides its own list and label calls, it holds the static helpers the other knowledge models
 * import. token reads the stored user, api prepares the HTTP helper and returns the service, body
 * turns a map into JSON, and send subscribes on an IO thread and reports on the main thread. The
 * answer and share lists differ only in the type string passed to the one list request.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.APIService;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's labels and the question and share lists of one label (GetDiffKnowledgeList,
 * told apart by type).
 */
public class KnowledgeModel implements KnowledgeContract.Model {

    @Override
    public void getKnowledgeForAnswerList(Map<String, String> params, BaseDataResult<String> listener) {
        // QUESTION selects the question list; the params map is sent unchanged as the JSON body.
        getList("QUESTION", params, listener);
    }

    @Override
    public void getKnowledgeForShareList(Map<String, String> params, BaseDataResult<String> listener) {
        getList("SHARE", params, listener);
    }

    @Override
    public void getMyLabel(BaseDataResult<String> listener) {
        send(api().getMyLabel(token()), listener);
    }

    private void getList(String type, Map<String, String> params, BaseDataResult<String> listener) {
        // The type is passed as its own argument to getKnowledgeList, apart from the params body.
        send(api().getKnowledgeList(token(), type, body(params)), listener);
    }

    /**
     * The stored user's token, as every request carries it.
     */
    static String token() {
        // Read on every call, not cached, so a user saved again after a token refresh is used by
        // the next request.
        return ((LoginBean.DataBean.UserBean) DataUtils.readData("User")).getToken();
    }

    static APIService api() {
        // Its return value is dropped; it runs before provideAPIRequestGSON so that the service is
        // taken from the helper it sets up.
        ITApplication.getHttpHelperlocation();
        return HttpHelper.provideAPIRequestGSON();
    }

    static void send(Observable<ResponseBody> call, final BaseDataResult<String> listener) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener gets null for any error and no cause, so callers must treat
                        // null as failure.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }

    /**
     * The map as a JSON body, in the form the other models send.
     */
    static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }
}
