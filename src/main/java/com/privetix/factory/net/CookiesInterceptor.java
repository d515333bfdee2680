/*
 * OkHttp interceptor that stamps every outgoing request with the stored cookie plus platform and
 * app-version headers. It then saves each Set-Cookie value of the response through IdentSPUtil and
 * passes the response back unchanged.
 */
package com.privetix.factory.net;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.privetix.factory.persistence.sp.IdentSPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在请求头中添加cookie
 * (web)
 */
public class CookiesInterceptor implements Interceptor {

    private Context mContext;

    public CookiesInterceptor(Context context) {
        mContext=context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        //在请求中添加cookie
        String cookie = IdentSPUtil.getCookie(mContext);

        // header() replaces any cookie header already on the request, while addHeader() appends.
        // OkHttp's header() throws if the stored cookie is null.
        Request.Builder builder = originalRequest.newBuilder()
                .header("cookie", cookie)
                .addHeader("platform", "android")
                .addHeader("app-version", AppUtils.getAppVersionName())
                .addHeader("versionCode", "" + AppUtils.getAppVersionCode())
                .addHeader("program", "3");

        Request authorised = builder
                .build();

        Log.e("cookie", "intercept");

        Response originalResponse = chain.proceed(authorised);

        //保存返回数据中的cookie到sp
        if (!originalResponse.headers("Set-Cookie").isEmpty()){
            for (String c:originalResponse.headers("Set-Cookie")) {
                Log.e("Set-Cookie", "intercept");
                IdentSPUtil.saveCookie(mContext,c);
            }
        }

        return originalResponse;
    }
}
