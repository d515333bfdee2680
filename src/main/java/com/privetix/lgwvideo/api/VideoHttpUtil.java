package com.privetix.lgwvideo.api;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.HostType;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.Network;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.lgwvideo.data.VideoPathData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 录播播放相关请求（直播服务器）
 */
public class VideoHttpUtil {

    interface VideoService {
        /**
         * 录播视频编号换取播放地址
         */
        @FormUrlEncoded
        @POST("api/play/record-path")
        Observable<BaseResult<VideoPathData>> getLiveRecordPath(@Field("sdk") String sdk);
    }

    public static Observable<BaseResult<VideoPathData>> getLiveRecordPath(String sdk) {
        return Network.getApiService(HostType.API_LIVE, VideoService.class)
                .getLiveRecordPath(sdk)
                .compose(RxHttpResponseCompact.<BaseResult<VideoPathData>>compactOldResult());
    }

    /**
     * 上传播放记录
     */
    public static Observable<Void> uploadVideoPlayLog(String playLogId) {
        return HttpUtil.uploadVideoPlayLog(playLogId);
    }
}
