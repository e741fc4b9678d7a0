package com.zalrotix.itmaintainpro.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API on one shared base URL: each constructor call repoints it, and the
 * static provide methods build on whatever was set last (see ITApplication.getHttpHelper*).
 */
public class HttpHelper {
    private static String baseUrl;
    private static final OkHttpClient client = new OkHttpClient();

    public HttpHelper(String url) {
        baseUrl = url == null || url.endsWith("/") ? url : url + "/";
    }

    public static APIService provideAPIRequestGSON() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static APIService provideAPIRequestGSONImage() {
        return provideAPIRequestGSON();
    }
}
