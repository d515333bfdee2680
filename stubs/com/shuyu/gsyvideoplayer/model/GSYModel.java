// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.model;

import java.util.Map;

/**
 * What one playback plays: the url, its request headers, speed and whether to cache while playing.
 */
public class GSYModel {
    private final String url;
    private final Map<String, String> mapHeadData;
    private final float speed;
    private final boolean cache;

    public GSYModel(String url, Map<String, String> mapHeadData, float speed, boolean cache) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.speed = speed;
        this.cache = cache;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isCache() {
        return cache;
    }
}
