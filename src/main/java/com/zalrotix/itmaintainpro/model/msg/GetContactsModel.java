/*
 * Each of the five contact calls joins token, api and, where params exist, body, then hands the
 * request to send. The four static helpers are package-private and are also used by
 * AddFriendsModel, GetFriendListModel and GetInterestedModel, so changing one changes those
 * requests too.
 */
package com.zalrotix.itmaintainpro.model.msg;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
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
 * 通讯录: the user's contacts, the friend requests sent to him (accept, delete) and deleting a friend. The
 * stored user's token goes with each call; the reply text (null on failure) arrives on the main thread.
 */
public class GetContactsModel implements GetContactsContract.Model {
    @Override
    public void getContactsNew(BaseDataResult<String> listener) {
        // Sends only the token, with no body.
        send(api().getContactsNew(token()), listener);
    }

    @Override
    public void getContacts(BaseDataResult<String> listener) {
        send(api().getContacts(token()), listener);
    }

    @Override
    public void confirmContactsNew(Map<String, String> maps, BaseDataResult<String> listener) {
        // Accepting and deleting a request take the same kind of map and differ only in the
        // endpoint.
        send(api().confirmContactsNew(token(), body(maps)), listener);
    }

    @Override
    public void delContactsNew(Map<String, String> maps, BaseDataResult<String> listener) {
        send(api().deleteContactsNew(token(), body(maps)), listener);
    }

    @Override
    public void delFriend(Map<String, String> maps, BaseDataResult<String> listener) {
        // Uses deleteContacts, not deleteContactsNew as delContactsNew does.
        send(api().deleteContacts(token(), body(maps)), listener);
    }

    static String token() {
        // The user is read fresh for every request, so a token saved after a refresh is used at
        // once.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        return user.getToken();
    }

    static APIService api() {
        // Its return value is dropped; it must run before provideAPIRequestGSON, which returns the
        // service the request is built on.
        ITApplication.getHttpHelperlocation();
        return HttpHelper.provideAPIRequestGSON();
    }

    static RequestBody body(Map<String, String> maps) {
        // Map values become JSON strings, and OkHttp adds a UTF-8 charset because the media type
        // names none.
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(maps).toString());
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
                        // Any error reaches the listener as null, with its cause dropped.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        listener.resultListener(DataUtils.getResponseBody(body));
                    }
                });
    }
}
