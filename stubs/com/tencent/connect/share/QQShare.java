// Stand-in for the QQ open SDK 3.5.x (not served by Maven Central): only the members this app calls.
package com.tencent.connect.share;

/**
 * Keys and values of the share Bundle given to Tencent.shareToQQ.
 */
public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "share_key_type";
    public static final String SHARE_TO_QQ_TITLE = "share_title";
    public static final String SHARE_TO_QQ_SUMMARY = "share_summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "share_target_url";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "share_image_local_url";
    public static final String SHARE_TO_QQ_APP_NAME = "share_app_name";
    public static final String SHARE_TO_QQ_EXT_INT = "share_ext_int";

    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 2;
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
}
