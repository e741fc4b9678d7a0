/*
 * Retrofit declaration of the backend endpoints, grouped by area: uploads, login, work orders,
 * knowledge, profile with machines, addresses and goods, and contacts. Each method returns an
 * RxJava Observable that makes the request when subscribed. Most yield a raw ResponseBody that the
 * caller parses, while the Gson converter decodes the work-order list, fault details, flow log,
 * evaluation list and machine list into entity classes. Paths come from AppUrl constants or
 * literals, and a literal starting with a slash resolves against the host of the base URL,
 * dropping any path the base URL has.
 */
package com.zalrotix.itmaintainpro.http;

import com.zalrotix.itmaintainpro.common.set.AppUrl;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's API as the models call it through HttpHelper.provideAPIRequestGSON(). The token
 * goes as a query parameter; JSON bodies are posted as they are built by the models.
 */
public interface APIService {
    // ==== shared ====
    @Multipart
    @POST(AppUrl.ImageUploadServlet)
    Observable<ResponseBody> uploadAvatar(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    /**
     * Sends only the file part, unlike uploadAvatar, which adds a type part.
     */
    @Multipart
    @POST("/upload/record")
    Observable<ResponseBody> record(@Part MultipartBody.Part file);
    // ==== end shared ====

    // ==== login ====
    @GET(AppUrl.GetParentArea)
    Observable<ResponseBody> getParentArea();

    @GET(AppUrl.GetIntroduction)
    Observable<ResponseBody> getIntroduction(@Query("id") String id);

    /**
     * Has no token parameter, unlike most calls below, so credentials travel only in the JSON
     * body.
     */
    @POST(AppUrl.login)
    Observable<ResponseBody> loginByUser(@Body RequestBody body);

    @POST("/platform/api/v1/user/bindQuickLogin")
    Observable<ResponseBody> bindQuickLogin(@Body RequestBody body);

    /**
     * Also takes no token query, so whatever it needs must be in the body.
     */
    @POST("/platform/api/v1/user/tokenRef")
    Observable<ResponseBody> tokenRef(@Body RequestBody body);

    /**
     * A literal path under bods.svc with no token parameter.
     */
    @POST("/bods.svc/SendMessage")
    Observable<ResponseBody> sendMessage(@Body RequestBody body);

    @POST(AppUrl.CheckUserPhone)
    Observable<ResponseBody> checkPhone(@Body RequestBody body);

    @POST(AppUrl.ChangePwd)
    Observable<ResponseBody> changePwd(@Body RequestBody body);

    @POST(AppUrl.RegisterUser)
    Observable<ResponseBody> registerUser(@Body RequestBody body);

    /**
     * QueryMap entries follow token in the query string, and a null key or value in the map makes
     * Retrofit throw before the request is sent.
     */
    @GET(AppUrl.GetAppUnitInfo)
    Observable<ResponseBody> getUnit(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);
    // ==== end login ====

    // ==== fault ====
    @GET("/bods.svc/getWorkOrderList")
    Observable<com.zalrotix.itmaintainpro.entity.FaultEntity> getWorkOrderList(@Query("token") String token, @Query("status") int status,
                                             @Query("pageNum") int pageNum, @Query("loginId") String loginId);

    /**
     * Token-carrying POSTs send the token in the query and the caller's RequestBody unchanged,
     * with whatever media type the caller gave it.
     */
    @POST(AppUrl.ResponseFault)
    Observable<ResponseBody> updateWorkOrderInfo(@Query("token") String token, @Body RequestBody body);

    /**
     * A GET whose ids all go in the query string, so no body is sent.
     */
    @GET(AppUrl.RemaindFault)
    Observable<ResponseBody> remindInfo(@Query("token") String token, @Query("id") String id, @Query("loginId") String loginId);

    /**
     * Decoded straight into FaultDetails, and a reply that does not fit the class reaches onError
     * rather than onNext.
     */
    @GET("/bods.svc/getFaultDetails")
    Observable<com.zalrotix.itmaintainpro.entity.FaultDetails> getFaultDetails(@Query("token") String token, @Query("id") String id, @Query("loginId") String loginId);

    @POST(AppUrl.SaveFault)
    Observable<ResponseBody> workOrderResult(@Query("token") String token, @Body RequestBody body);

    /**
     * Decoded into FaultLookFlowlog, so rows are read from page.datas.
     */
    @GET("/bods.svc/getWorkOrderLogList")
    Observable<com.zalrotix.itmaintainpro.entity.FaultLookFlowlog> getWorkOrderLogList(@Query("token") String token, @Query("id") String id, @Query("loginId") String loginId);

    /**
     * Decoded into SATISFACTIONBean, using the same three query values as getFaultDetails.
     */
    @GET("/bods.svc/getEvaluationList")
    Observable<com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean> getEvaluationList(@Query("token") String token, @Query("id") String id, @Query("loginId") String loginId);

    @POST(AppUrl.SaveSatisfaction)
    Observable<ResponseBody> saveSatis(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetFalutList)
    Observable<ResponseBody> getFaultType(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @POST("/bods.svc/addWorkOrder")
    Observable<ResponseBody> addFault(@Query("token") String token, @Body RequestBody body);

    /**
     * getCataUse and getAssetsType take only the token.
     */
    @GET("/bods.svc/getCataUse")
    Observable<ResponseBody> getCataUse(@Query("token") String token);

    @GET("/bods.svc/getAssetsType")
    Observable<ResponseBody> getAssetsType(@Query("token") String token);

    /**
     * Search filters go in the QueryMap, so only the keys the caller puts in are sent.
     */
    @GET(AppUrl.GetAppAssetsList)
    Observable<ResponseBody> searchAssets(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);
    // ==== end fault ====

    // ==== knowledge ====
    @GET(AppUrl.GetMyLabel)
    Observable<ResponseBody> getMyLabel(@Query("token") String token);

    @POST(AppUrl.UpdateMyLabel)
    Observable<ResponseBody> updateMyLabel(@Query("token") String token, @Body RequestBody body);

    /** type: "QUESTION" or "SHARE" */
    @POST(AppUrl.GetDiffKnowledgeList)
    Observable<ResponseBody> getKnowledgeList(@Query("token") String token, @Query("type") String type, @Body RequestBody body);

    @POST(AppUrl.AddQaOrShare)
    Observable<ResponseBody> addQaOrShare(@Query("token") String token, @Body RequestBody body);

    /**
     * A read sent as POST, whose parameters travel in the JSON body, not the query.
     */
    @POST("/bods.svc/GetKnowledgeDetails")
    Observable<ResponseBody> getKnowledgeDetails(@Query("token") String token, @Body RequestBody body);

    @POST("/bods.svc/GetShareDetails")
    Observable<ResponseBody> getShareDetails(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.UpdateBrowserNum)
    Observable<ResponseBody> updateBrowserNum(@Query("token") String token, @Body RequestBody body);

    /**
     * deleteQaOrShare and deleteAnsOrCom post to different AppUrl constants.
     */
    @POST(AppUrl.DeleteQaOrShare)
    Observable<ResponseBody> deleteQaOrShare(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.DeleteAnsOrCom)
    Observable<ResponseBody> deleteAnsOrCom(@Query("token") String token, @Body RequestBody body);

    /**
     * Not the same as addFeedBack in the me section, which posts to AddSuggestion.
     */
    @POST(AppUrl.AddFeedback)
    Observable<ResponseBody> addFeedback(@Query("token") String token, @Body RequestBody body);

    @POST("/bods.svc/EditFeedback")
    Observable<ResponseBody> editFeedback(@Query("token") String token, @Body RequestBody body);

    @POST("/bods.svc/GetComments")
    Observable<ResponseBody> getComments(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.ThumbUp)
    Observable<ResponseBody> thumbUp(@Query("token") String token, @Body RequestBody body);

    /** focusType "0": a question or share (knowledgeId), "1": a person (otherloginId) */
    @POST(AppUrl.SetConcern)
    Observable<ResponseBody> setConcern(@Query("token") String token, @Body RequestBody body);
    // ==== end knowledge ====

    // ==== me ====
    @GET("/platform/api/v1/machine/getMachineList")
    Observable<com.zalrotix.itmaintainpro.entity.MyMachineEntity> getMachineList(@Query("token") String token, @Query("pageNum") int pageNum, @Query("loginId") String loginId);

    /**
     * A POST with no body, where id and loginId go in the query and id is the int from a machine
     * row.
     */
    @POST("/platform/api/v1/machine/delMachine")
    Observable<ResponseBody> delMachine(@Query("token") String token, @Query("id") int id, @Query("loginId") String loginId);

    /**
     * addMachine and editMachine take the machine as a JSON body built by the caller.
     */
    @POST("/platform/api/v1/machine/addMachine")
    Observable<ResponseBody> addMachine(@Query("token") String token, @Body RequestBody body);

    @POST("/platform/api/v1/machine/editMachine")
    Observable<ResponseBody> editMachine(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetConcern)
    Observable<ResponseBody> getMyInfo(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @POST("/bods.svc/SignIn")
    Observable<ResponseBody> signing(@Query("token") String token, @Body RequestBody body);

    /**
     * Posts to AddSuggestion, so see addFeedback for the knowledge-area endpoint.
     */
    @POST("/bods.svc/AddSuggestion")
    Observable<ResponseBody> addFeedBack(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetReceiveAddress)
    Observable<ResponseBody> getAddressList(@Query("token") String token);

    /**
     * Address changes send the token in the query and everything else in the caller's JSON body.
     */
    @POST(AppUrl.AddReceiveAddress)
    Observable<ResponseBody> addAddress(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.EditReceiveAddress)
    Observable<ResponseBody> updateAddAddress(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.EditDefaultAddress)
    Observable<ResponseBody> setDefAddAddress(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.DeleteReceiveAddress)
    Observable<ResponseBody> delAddAddress(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetGoods)
    Observable<ResponseBody> getGoods(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @GET(AppUrl.ConvertConfig)
    Observable<ResponseBody> convertConfig(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * The only goods call that posts a body, while getGoods and convertConfig pass their filters
     * as QueryMap entries.
     */
    @POST(AppUrl.ConvertGoods)
    Observable<ResponseBody> convertGoods(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetHistoryDetails)
    Observable<ResponseBody> getHistoryDetails(@Query("token") String token);

    @GET(AppUrl.getHistoryConvert)
    Observable<ResponseBody> getHistoryConvert(@Query("token") String token);

    @GET(AppUrl.GetConcernInfo)
    Observable<ResponseBody> getConcernInfo(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);
    /**
     * Takes no token or parameters at all.
     */
    @GET("/platform/api/v1/app/checkAppVersion")
    Observable<ResponseBody> checkAppVersion();

    @GET(AppUrl.GetPersonal)
    Observable<ResponseBody> getPersonalInfo(@Query("token") String token);

    /**
     * areaId goes as its own query parameter next to token.
     */
    @GET(AppUrl.GetSubArea)
    Observable<ResponseBody> getSubArea(@Query("token") String token, @Query("areaId") String areaId);

    @POST(AppUrl.EditPersonal)
    Observable<ResponseBody> edtMyInfo(@Query("token") String token, @Body RequestBody body);
    // ==== end me ====

    // ==== msg ====
    @GET(AppUrl.GetContacts)
    Observable<ResponseBody> getContacts(@Query("token") String token);

    @GET(AppUrl.GetContactsNew)
    Observable<ResponseBody> getContactsNew(@Query("token") String token);

    @POST(AppUrl.ConfirmContactsNew)
    Observable<ResponseBody> confirmContactsNew(@Query("token") String token, @Body RequestBody body);

    @POST(AppUrl.DeleteContactsNew)
    Observable<ResponseBody> deleteContactsNew(@Query("token") String token, @Body RequestBody body);

    /**
     * deleteContacts and deleteContactsNew post to different endpoints, and each takes its
     * parameters in the JSON body.
     */
    @POST(AppUrl.DeleteContacts)
    Observable<ResponseBody> deleteContacts(@Query("token") String token, @Body RequestBody body);

    @GET(AppUrl.GetInterested)
    Observable<ResponseBody> getInterested(@Query("token") String token);

    /**
     * Search terms go in the QueryMap next to token.
     */
    @GET(AppUrl.GetFindFriends)
    Observable<ResponseBody> getFindFriends(@Query("token") String token, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @POST(AppUrl.AddContactsNew)
    Observable<ResponseBody> addContactsNew(@Query("token") String token, @Body RequestBody body);
    // ==== end msg ====
}
