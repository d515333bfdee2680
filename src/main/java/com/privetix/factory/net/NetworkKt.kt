/*
 * Builds one Retrofit per host number and hands out RemoteServiceKt proxies from it. All Retrofit
 * instances share one OkHttpClient, created on first use and kept in the private singleton
 * instance. Its interceptors add a JSON content-type header to each request and then log full
 * request and response bodies through HttpLogger. getRetrofit maps the host number to a base URL,
 * builds once per number and keeps the result in sparseArray, so later calls with the same number
 * reuse it.
 */
package com.privetix.factory.net

import android.text.TextUtils
import android.util.SparseArray

import com.privetix.common.utils.JsonUtil
import com.privetix.common.utils.LogUtil
import com.privetix.factory.persistence.Account

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class NetworkKt private constructor() {

    companion object {
        private val instance = NetworkKt()
        private val sparseArray: SparseArray<Retrofit> = SparseArray()

        /**
         * Built on first read and reused afterwards. The header interceptor is added before the
         * logging one, so the logged request already carries the added header.
         */
        private val client: OkHttpClient
            get() {
                if (instance.client != null) {
                    return instance.client!!
                }
                instance.client = OkHttpClient.Builder()
                    .addInterceptor(Interceptor { chain ->
                        val request = chain.request().newBuilder()
                        if (!TextUtils.isEmpty(Account.getToken())) {
                        }
                        request.addHeader("Content-Type", "application/json")
                        chain.proceed(request.build())
                    })
                    .addInterceptor(
                        HttpLoggingInterceptor(HttpLogger())
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                    .build()
                return instance.client!!
            }

        @JvmStatic
        fun remote(hostType: Int): RemoteServiceKt {
            return getRetrofit(hostType).create(RemoteServiceKt::class.java)
        }

        /**
         * Retrofit
         *
         * @return 网络接口
         */
        private fun getRetrofit(hostType: Int): Retrofit {
            if (sparseArray.get(hostType) == null) {
                // Default base URL for any number other than 2 or 3. For example, hostType 7 gets
                // the same URL as 1 but is cached under key 7 as its own Retrofit.
                var hostKey = "https://service-a.example/"
                //1.考研
                when (hostType) {
                    1 -> {
                        hostKey = "https://service-a.example/"
                    }
                    2 -> {
                        hostKey = "https://service-b.example/"
                    }
                    3->{
                        hostKey = "https://service-c.example/"
                    }
                }
                // instance.retrofit only holds the most recently built Retrofit; the value
                // returned comes from sparseArray.
                instance.retrofit = Retrofit.Builder()
                    .baseUrl(hostKey)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                sparseArray.put(hostType, instance.retrofit)
            }
            return sparseArray.get(hostType)
        }

    }


    private var client: OkHttpClient? = null
    private var retrofit: Retrofit? = null

    /**
     * Buffers one exchange's log lines. A request line starting with "--> " clears the buffer,
     * JSON-looking lines are reformatted, and "<-- END HTTP" prints the whole buffer in one debug
     * call.
     */
    private class HttpLogger : HttpLoggingInterceptor.Logger {

        private val mMessage = StringBuilder()

        @Synchronized
        override fun log(message: String) {
            var message = message
            // 请求开始
            if (message.startsWith("--> ") && !message.startsWith("--> END")) {
                // The buffer is cleared when the request line of any method starts a new exchange.
                mMessage.setLength(0)
            }
            // 以{}或者[]形式的说明是响应结果的json数据，需要进行格式化
            if (message.startsWith("{") && message.endsWith("}") ||
                message.startsWith("[") && message.endsWith("]")
            ) {
                message = JsonUtil.formatJson(message)
            }
            mMessage.append(message + "\n")
            // 响应结束，打印整条日志
            if (message.startsWith("<-- END HTTP")) {
                LogUtil.d(mMessage.toString())
            }
        }
    }
}
