/*
 * Holds the response body of the record-path request. It has no constructor and is filled by
 * deserialisation. Only video has a setter, so a caller can replace the play address after
 * receiving it.
 */
package com.privetix.video.data;

/**
 * 录播视频编号换取的播放信息：播放地址、名称、课堂聊天记录（JSON）、播放记录id、录播id
 */
public class VideoPathData {
    private String video;
    private String name;
    /**
     * The chat record stays an unparsed JSON string.
     */
    private String chat;
    private String playLogId;
    private String recordId;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getChat() {
        return chat;
    }

    public String getPlayLogId() {
        return playLogId;
    }

    public String getRecordId() {
        return recordId;
    }
}
