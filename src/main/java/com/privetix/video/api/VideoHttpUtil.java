/*
 * Builds the two live-server calls the video player needs. getLiveRecordPath turns a
 * recorded-video code into play information through a form POST on a service interface that
 * Network creates for the API_LIVE host. uploadVideoPlayLog fires a play-record report through
 * HttpUtil and discards whatever comes back.
 */
package com.privetix.video.api;

import android.annotation.SuppressLint;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.HostType;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.Network;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.video.data.VideoPathData;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频播放相关请求（直播服务器）
 */
public class VideoHttpUtil {

    /**
     * Network.getApiService builds the implementation from these annotations, and the code is sent
     * as the form field named sdk.
     */
    interface VideoService {
        /**
         * 录播视频编号换取播放地址。工程的服务与地址中没有为此命名的接口，此路径由替身服务器提供（见 README）
         */
        @FormUrlEncoded
        @POST("api/play/record-path")
        Observable<BaseResult<VideoPathData>> getLiveRecordPath(@Field("sdk") String sdk);
    }

    /**
     * 录播视频编号换取播放地址等信息
     */
    public static Observable<BaseResult<VideoPathData>> getLiveRecordPath(String sdk) {
        // Before callers see the response it passes through the compactOldResult transformer, so
        // callers subscribe to the transformed stream rather than the raw service call.
        return Network.getApiService(HostType.API_LIVE, VideoService.class)
                .getLiveRecordPath(sdk)
                .compose(RxHttpResponseCompact.<BaseResult<VideoPathData>>compactOldResult());
    }

    /**
     * 上传播放记录，结果不影响播放
     */
    @SuppressLint("CheckResult")
    public static void uploadVideoPlayLog(String playLogId) {
        // Both consumers are empty but must be present. Without the error consumer, an RxJava 2
        // failure would go to the global error handler. The subscription is not kept, so the
        // upload cannot be cancelled.
        HttpUtil.uploadVideoPlayLog(playLogId).subscribe(new Consumer<Void>() {
            @Override
            public void accept(Void aVoid) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }
}
