/*
 * Static helpers that turn strings into numbers, format numbers with DecimalFormat patterns, test
 * and cut strings, read an asset file into one string, and strip HTML markup. Each method stands
 * alone and keeps no state, so they can be called in any order. Most conversions fall back to a
 * default value (0, 0.0 or an empty string) instead of throwing when the input is bad.
 */
package com.privetix.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 将某字符串转化为int类型
     *
     * @param str
     * @return
     */
    public static int StringToInt(String str) {
        int val = 0;
        try {
            // Integer.valueOf throws on null, non-numeric or out-of-range text, and the catch
            // turns each of these into 0: "12a" and "3000000000" both give 0.
            val = Integer.valueOf(str);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * String转换成long
     *
     * @param s
     * @return
     */
    public static long StringToLong(String s) {
        long result = 0;
        // Null or empty input skips parsing and returns 0; other bad text is caught and also gives
        // 0.
        if (!TextUtils.isEmpty(s)) {
            try {
                result = Long.valueOf(s);
            } catch (Exception e) {
                Log.e("TimeUtils", "String to long is error");
            }
        }
        return result;
    }

    /**
     * String转换成double
     *
     * @param s
     * @return
     */
    public static double StringToDouble(String s) {
        double result = 0.00d;
        if (!TextUtils.isEmpty(s)) {
            try {
                result = Double.valueOf(s);
            } catch (Exception e) {
                Log.e("TimeUtils", "String to long is error");
            }
        }
        return result;
    }

    /**
     * 将字符串格式化输出
     *
     * @param val
     * @param mode
     * @return
     */
    public static String format(int val, String mode) {
        // The pattern decides padding and rounding: mode "00" with 5 gives "05". A malformed
        // pattern makes the DecimalFormat constructor throw IllegalArgumentException.
        DecimalFormat df = new DecimalFormat(mode);
        return df.format(val);
    }

    /**
     * 将字符串格式化输出
     *
     * @param val
     * @param mode
     * @return
     */
    public static String format(double val, String mode) {
        // With mode "0.00", 3.14159 gives "3.14"; DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat(mode);
        return df.format(val);
    }

    /**
     * 判断是否为纯数字
     *
     * @param str
     * @return
     */
    public static boolean isPureDigital(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        // matches() needs the whole string to be digits: "123" is true, while "12a" and "-1" are
        // false.
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 截取（包含两端）字符串
     *
     * @param matcherStr
     * @param startStr
     * @param endStr
     */
    public static String subString(String matcherStr, String startStr, String endStr) {
        // Both indexes are searched from the start of matcherStr, so the end marker is found on
        // its own. With "a[b]c", "[" and "]", the indexes are 1 and 3 and the result is "[b]". If
        // endStr comes before startStr, substring gets begin > end and throws
        // StringIndexOutOfBoundsException.
        int startIndex = matcherStr.indexOf(startStr);
        int endIndex = matcherStr.indexOf(endStr);
        if (startIndex < 0)
            return "";
        if (endIndex < 0)
            return "";
        return matcherStr.substring(startIndex, endIndex + endStr.length());
    }

    /**
     * 从assets 文件夹中获取文件并读取数据
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // The stream is decoded with the platform default charset.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, so the line breaks of the asset are lost.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException the method returns whatever was read so far, which may be an empty
            // string.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 删除Html标签
     *
     * @param htmlStr
     */
    public static String delHTMLTag(String htmlStr) {
        //定义script的正则表达式
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        //定义style的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        //定义HTML标签的正则表达式
        String regEx_html = "<[^>]+>";

        // Script and style blocks are removed together with their content before the generic tag
        // pass; otherwise the code inside them would be left as text. For example,
        // "<p>Hi<script>x()</script></p>" becomes "Hi". The lazy quantifiers end each match at the
        // first closing tag.
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        //过滤script标签
        htmlStr = m_script.replaceAll("");

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        //过滤style标签
        htmlStr = m_style.replaceAll("");

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        //过滤html标签
        htmlStr = m_html.replaceAll("");

        return htmlStr.trim();
    }

    /**
     * Returns emptyVal when str is null or empty, and val otherwise; str itself is never returned.
     */
    public static String stringIsEmpty(String str, String emptyVal, String val) {
        if (TextUtils.isEmpty(str)) {
            return emptyVal;
        } else {
            return val;
        }
    }
}
