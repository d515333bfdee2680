/*
 * Retrofit endpoint that streams the response body of a GET to any absolute URL the caller passes
 * in.
 */
package com.privetix.kaoyan.helper.update;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface DownService {
    @Streaming
    @GET
    Observable<ResponseBody> downFileApk(@Url String url);

}
