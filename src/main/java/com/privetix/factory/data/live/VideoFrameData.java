package com.privetix.factory.data.live;

/**
 * Body of cn/api/get-video-image-arr (not wrapped in BaseResult). No caller reads its fields yet.
 */
public class VideoFrameData {
}
