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

    @Multipart
    @POST("/upload/record")
    Observable<ResponseBody> record(@Part MultipartBody.Part file);
    // ==== end shared ====

    // ==== login ====
    // ==== end login ====

    // ==== fault ====
    // ==== end fault ====

    // ==== knowledge ====
    // ==== end knowledge ====

    // ==== me ====
    // ==== end me ====

    // ==== msg ====
    // ==== end msg ====
}
