/*
 * Static pass-throughs. The record path request is delegated to the class of the same name in the
 * video package, and the play log upload goes to HttpUtil. The observables are returned unchanged.
 */
package com.privetix.lgwvideo.api;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.HttpUtil;
import com.privetix.video.data.VideoPathData;

import io.reactivex.Observable;

/**
 * 录播播放相关请求（直播服务器）：播放地址由 com.privetix.video.api.VideoHttpUtil 换取
 */
public class VideoHttpUtil {

    public static Observable<BaseResult<VideoPathData>> getLiveRecordPath(String sdk) {
        // The fully qualified name is needed because this class has the same simple name.
        return com.privetix.video.api.VideoHttpUtil.getLiveRecordPath(sdk);
    }

    /**
     * 上传播放记录
     */
    public static Observable<Void> uploadVideoPlayLog(String playLogId) {
        return HttpUtil.uploadVideoPlayLog(playLogId);
    }
}
