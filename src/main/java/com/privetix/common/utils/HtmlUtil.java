package com.privetix.common.utils;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the HTML fragments that questions, posts and chat messages carry.
 */
public class HtmlUtil {
    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_ATTR = Pattern.compile("\\bstyle\\s*=", Pattern.CASE_INSENSITIVE);

    /**
     * Parses HTML into styled text; null gives empty text.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Wraps text in a paragraph: "abc" becomes "<p>abc</p>".
     */
    public static String setPtag(String content) {
        return "<p>" + content + "</p>";
    }

    /**
     * Image tag for the url.
     */
    public static String setImgtag(String url) {
        return "<img src=\"" + url + "\"/>";
    }

    /**
     * Paragraph holding one image at host + path, as sent in an answer or chat message.
     */
    public static String setAnsDetailImgtag(String host, String path) {
        return setPtag(setImgtag(host + path));
    }

    /**
     * Spaces in a url become %20.
     */
    public static String replaceSpace(String content) {
        if (content == null) {
            return null;
        }
        return content.replace(" ", "%20");
    }

    /**
     * Strips the markup and returns the plain text, with entities such as &amp;nbsp; decoded.
     */
    public static String dealHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return fromHtml(html).toString().trim();
    }

    /**
     * Formula images in a question title are laid out inline with the text: each img tag without
     * its own style gets a middle vertical alignment and a width limit.
     */
    public static String dealMathImage(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String tag = matcher.group();
            if (!STYLE_ATTR.matcher(tag).find()) {
                tag = "<img style=\"vertical-align:middle;max-width:100%;\"" + tag.substring(4);
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
