/*
 * Builds and caches the Retrofit instances that the app's service interfaces run on, one per host
 * type, all sharing a single OkHttpClient. A caller asks for a service by host type. getRetrofit
 * maps the type to a base URL from NetWorkUrl, builds the Retrofit on first use and stores it in a
 * SparseArray, and later calls reuse it. The shared client's interceptor adds fixed headers to
 * each request, plus the account token when one is set. All state is static and lasts for the life
 * of the process.
 */
package com.privetix.factory.net;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.privetix.factory.Factory;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit
 */

public class Network {

    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static Network instance = new Network();

    /**
     * getRetrofit overwrites this with the instance for whatever type was last requested, so it is
     * only a working reference; the SparseArray is the real cache.
     */
    private Retrofit retrofit;
    private OkHttpClient client;

    /**
     * Keyed by host type. SparseArray is not thread-safe, so every access goes through the
     * synchronized getRetrofit.
     */
    private static final SparseArray<Retrofit> sparseArray = new SparseArray<>();

    private static class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {


        }
    }

    private Network() {

    }

    /**
     * 在inteceptor中修改request请求
     */
    private static OkHttpClient getClient() {
        // The client is built lazily once and then shared by every Retrofit. Its only caller here
        // is getRetrofit, whose lock keeps two threads from building it at the same time.
        if (instance.client != null) {
            return instance.client;
        }
        instance.client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CookiesInterceptor(Factory.app()))
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Log.e("本次网路请求", "url= " + request.url());
                    Request.Builder builder = request.newBuilder();
                    // The token header is added only when the account has a non-empty token, so
                    // requests made without one go out without it.
                    if (!TextUtils.isEmpty(Account.getToken())) {
                        builder.addHeader("token", Account.getToken());
                        // The update header is one-shot. It rides only on the first request that
                        // carries a token after the nickname-change state is set, because the
                        // state is cleared right after.
                        if (!TextUtils.isEmpty(IdentSPUtil.getModifyUserNicknameState())) {
                            Log.e("设置update", "设置update:");
                            builder.addHeader("update", "update");
                            IdentSPUtil.setModifyUserNicknameState("");
                        }
                    }
                    // addHeader appends without removing an existing header of the same name.
                    // Content-Type and genre are added to each request, whether or not a token is
                    // present.
                    builder.addHeader("Content-Type", "application/json");
                    builder.addHeader("genre", "1");
                    return chain.proceed(builder.build());
                })
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return instance.client;
    }

    //根据type重新获取网络请求
    private static synchronized Retrofit getRetrofit(int type) {

        //未找到该type对应的网络请求
        if ((instance.retrofit = sparseArray.get(type)) == null) {

            // Reached only on a cache miss: the condition above both looks up the cache and
            // assigns instance.retrofit, so a hit skips straight to the return.
            String baseUrl;
            switch (type) {
                case HostType.AI_HOST:
                    baseUrl = NetWorkUrl.AI_URL;
                    break;
                case HostType.LOGIN_HOST:
                    baseUrl = NetWorkUrl.LOGIN_URL;
                    break;
                case HostType.BBS_HOST:
                    baseUrl = NetWorkUrl.BBS_URL;
                    break;
                case HostType.ORDER_HOST:
                    baseUrl = NetWorkUrl.ORDER_URL;
                    break;
                //词库接口
                case HostType.API_WORD:
                    baseUrl = NetWorkUrl.API_WORD_URL;
                    break;
                case HostType.API_LIVE:
                    baseUrl = NetWorkUrl.API_LIVE;
                    break;
                // default sits just above GRA_HOST and falls through into it, so any unknown type
                // gets BASE_URL. For example, type 99 builds a second Retrofit for BASE_URL,
                // cached under key 99.
                default:
                case HostType.GRA_HOST:
                    baseUrl = NetWorkUrl.BASE_URL;
            }

            OkHttpClient client = Network.getClient();
            //初始化Retrofit
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Stored under the requested type so later calls skip the build; nothing in this class
            // removes entries.
            sparseArray.put(type, instance.retrofit);
        }
        return instance.retrofit;
    }

    public static RemoteService remote(int type) {
        return Network.getRetrofit(type).create(RemoteService.class);
    }

    public static BBSRemoteService remoteBBS(int type) {
        return Network.getRetrofit(type).create(BBSRemoteService.class);
    }

    public static CourseRemoteService remoteCourse(int type) {
        return Network.getRetrofit(type).create(CourseRemoteService.class);
    }

    public static PersonRemoteService remotePerson(int type) {
        return Network.getRetrofit(type).create(PersonRemoteService.class);
    }

    public static RemarksRemoteService remoteRemarks(int type) {
        return Network.getRetrofit(type).create(RemarksRemoteService.class);
    }

    public static RemoteSentenceService remoteSentence(int type) {
        return Network.getRetrofit(type).create(RemoteSentenceService.class);
    }

    public static RemoteCommunityService remoteCommunity(int type) {
        return Network.getRetrofit(type).create(RemoteCommunityService.class);
    }

    public static WordService remoteWord(int type) {
        return Network.getRetrofit(type).create(WordService.class);
    }

    /**
     * Generic form of the remote* methods for any service type. clazz must be an interface, as
     * Retrofit.create requires.
     */
    public static <T> T getApiService(int type, Class<T> clazz) {
        return Network.getRetrofit(type).create(clazz);
    }
}
