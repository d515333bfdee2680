package com.privetix.factory.data;

public class VideoPathData {
    private String video;
    private String playLogId;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPlayLogId() {
        return playLogId;
    }

    public void setPlayLogId(String playLogId) {
        this.playLogId = playLogId;
    }
}
