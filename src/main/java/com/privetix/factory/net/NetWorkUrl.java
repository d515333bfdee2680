/*
 * Holds the base URLs and page links the app builds its requests from, and turns relative resource
 * paths into full URLs. Values wrapped in host() are computed once, during class initialization,
 * so the redirect property must be set before the class is first used. Strings not passed through
 * host() are never redirected.
 */
package com.privetix.factory.net;

import android.text.TextUtils;

public class NetWorkUrl {

    /**
     * The setting that points the app's hosts at another server: with the system property
     * kaoyan.server set (e.g. http://127.0.0.1:8080), https://auth.example/x becomes
     * http://127.0.0.1:8080/auth.example/x. Unset, the given hosts stay.
     */
    public static String host(String url) {
        String server = System.getProperty("kaoyan.server");
        return server == null ? url : url.replaceFirst("^https?://", server + "/");
    }

    /**
     * DOMAIN must stay declared before BASE_URL, which reads it during static initialization.
     */
    private static final String DOMAIN = host("https://app.example");
    public static final String RESOURCE_URL = host("https://app.example");

    /**
     * The trailing slash is needed because Network passes BASE_URL to Retrofit as a base URL, and
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    public static final String BASE_URL = DOMAIN + "/";
    //登陆地址
    public static final String LOGIN_URL = host("https://auth.example/");

    public static final String BBS_URL = host("https://forum.example/");

    public static final String API_LIVE = host("https://stream.example/");

    //订单地址
    public static final String ORDER_URL = host("https://shop.example/");

    //AI
    public static String AI_URL = host("https://ai.example/");

    public static String API_WORD_URL = host("https://vocab.example/");

    //有道单词发音
    public static final String youdao = "http://dict.youdao.com/dictvoice?audio=";

    //分享
    public static String SHARE_PUB_COURSE = "https://m.example/#/courseDetail?id=";
    public static String SHARE_SYSTEM_COURSE = "https://m.example/#/hotCourseDetail?id=";
    public static String SHARE_POST = "https://docs.example/share/gossip.html?id=%s";
    //文档链接
    public static String DOCUMENT_USER_PROTOCOL = host("https://www.portal.example//cn/index/register-protocol?type=9");
    public static String DOCUMENT_PRIVATE_PROTOCOL = host("https://www.portal.example/cn/index/privacy?belong=16&platform=android");
    //线下面授课程
    public static String DOCUMENT_TWENTY_TWO_FACE_TO_FACE_CLASS = "https://m2.example/faceToface";

    public static String DOCUMENT_TWENTY_TWO_ONLINE_CLASS = "https://m.example/course24";

    public static String DOCUMENT_LEI_DOU = "http://docs.example/wap/html/integral";
    public static String DOCUMENT_COPYRIGHT = host("http://docs.example/wap/html/copyright");

    public static String WORD_TRANSLATE_BING = "https://cn.bing.com/dict/search?q=";

    public static String WORD_TRANSLATE_OXFORD = "https://www.oxfordlearnersdictionaries.com/definition/english/";

    public static String WORD_TRANSLATE_COLLINS = "https://www.collinsdictionary.com/zh/dictionary/english/";

    /**
     * Null or empty input yields null. Anything starting with http, including https, is returned
     * unchanged. Otherwise RESOURCE_URL is joined with exactly one slash: img/a.png and /img/a.png
     * both become RESOURCE_URL + /img/a.png.
     */
    public static String getUrl(String resource) {
        if (TextUtils.isEmpty(resource))
            return null;
        if (resource.startsWith("http"))
            return resource;
        else if (resource.startsWith("/"))
            return RESOURCE_URL + resource;
        else
            return RESOURCE_URL + "/" + resource;
    }

}
