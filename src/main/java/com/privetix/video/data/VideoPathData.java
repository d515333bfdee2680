package com.privetix.video.data;

/**
 * 录播视频编号换取的播放信息：播放地址、名称、播放记录id、录播id
 */
public class VideoPathData {
    private String video;
    private String name;
    private String playLogId;
    private String recordId;

    public String getVideo() {
        return video;
    }

    public String getName() {
        return name;
    }

    public String getPlayLogId() {
        return playLogId;
    }

    public String getRecordId() {
        return recordId;
    }
}
