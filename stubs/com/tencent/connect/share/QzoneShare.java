// Stand-in for the QQ open SDK 3.5.x (not served by Maven Central): only the members this app calls.
package com.tencent.connect.share;

/**
 * Keys of the share Bundle given to Tencent.shareToQzone.
 */
public class QzoneShare {
    public static final String SHARE_TO_QQ_TITLE = "share_title";
    public static final String SHARE_TO_QQ_SUMMARY = "share_summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "share_target_url";
}
