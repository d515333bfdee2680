/*
 * Converts between epoch timestamps, Date objects and formatted strings, and turns second counts
 * into short duration texts. Some methods take seconds and others milliseconds, and the method
 * decides which: the "BySecond" variants multiply by 1000, while longToString treats a 10-digit
 * value as seconds. Every parse or format builds a new SimpleDateFormat in the device's default
 * time zone, so no formatter is shared between calls. Parse failures usually give 0, null or an
 * empty string instead of an exception.
 */
package com.privetix.common.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {
    public static String MM_DD_HH_MM = "MM-dd HH:mm";
    public static String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static String YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * The durations are in milliseconds, to match System.currentTimeMillis.
     */
    public static long ONE_MIN = 60 * 1000;
    public static long ONE_HOUR = ONE_MIN * 60;
    public static long ONE_DAY = ONE_HOUR * 24;
    public static String YYYY_MM_DD_DOT = "yyyy.MM.dd";

    /**
     * long类型转成日期格式字符串
     * 秒的数值（10位）自动转成毫秒然后进行转换
     */
    public static String longToString(long currentTime, String formatType) {
        Date date;
        // A 10-digit value is taken as seconds and scaled: 1700000000 becomes 1700000000000 ms.
        // Values of any other length are used as milliseconds.
        if (String.valueOf(currentTime).length() == 10) {
            date = longToDate(currentTime * 1000, formatType);
        } else {
            date = longToDate(currentTime, formatType);
        }
        return dateToString(date, formatType);
    }

    public static int dateLess(long start, long end) {
        // Integer division cuts off partial days: 1.5 days gives 1, and end < start gives a
        // negative count.
        return (int) ((end - start) / ONE_DAY);
    }

    /**
     * date类型转成String
     */
    public static String dateToString(Date date, String formatType) {
        return getDateFormat(formatType).format(date);
    }

    /**
     * long类型转成date格式
     */

    public static Date longToDate(long currentTime, String formatType) {
        // The value is formatted and then parsed again, so fields the pattern lacks are lost. With
        // "yyyy-MM-dd" the result is that day's midnight.
        return stringToDate(dateToString(new Date(currentTime), formatType), formatType);
    }

    public static long stringToLong(String strTime, String formatType) {
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            // A string that cannot be parsed gives 0 instead of a timestamp.
            return 0;
        } else {
            return date.getTime();
        }
    }

    public static Date stringToDate(String strTime, String formatType) {
        try {
            return getDateFormat(formatType).parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    private static SimpleDateFormat getDateFormat(String formatType) {
        // A new instance on each call avoids sharing one SimpleDateFormat, which is not
        // thread-safe, across callers.
        return new SimpleDateFormat(formatType, Locale.CHINA);
    }

    /**
     * 将分钟转换为 小时：分钟
     *
     * @param minute 输入分钟
     * @return 00:00形式时间
     */
    public static String getHM(int minute) {
        int hour = minute / 60;
        int min = minute % 60;
        // For 125, this gives "02:05". Hours are not limited to 24, so 1500 gives "25:00".
        return String.format("%02d", hour) + ":" + String.format("%02d", min);
    }

    /**
     * 将秒转换成 小时 分钟 秒
     *
     * @param num
     */
    public static String format(int num) {
        StringBuffer sb = new StringBuffer();
        int hour = num / 3600;
        int left = num % 3600;
        // Hours and minutes are added only when they are non-zero, but seconds are always added:
        // 3725 gives "1h2m5s", and 3600 gives "1h0s".
        if (hour > 0) {
            sb.append(hour);
            sb.append("h");
        }
        int min = left / 60;
        int sec = left % 60;
        if (min > 0) {
            sb.append(min);
            sb.append("m");
        }
        return sb.append(sec).append("s").toString();
    }

    public static int getUseTime(long vioceStartTime) {
        // The elapsed time is in milliseconds, cut down to int.
        return (int) (System.currentTimeMillis() - vioceStartTime);
    }

    public static int getDay(String start_time) {
        try {
            Long aLong = Long.valueOf(start_time);
            // start_time is epoch seconds, and the result is the day of the month. Non-numeric
            // input is caught and gives 0.
            String day = dateToString(new Date(aLong * 1000), "dd");
            return Integer.valueOf(day);
        } catch (Exception e) {
            return 0;
        }
    }


    public static String getSecondToMin(int seconds) {
        String result = "";

        if (seconds < 60) {
            result = seconds + "秒";
            return result;
        }

        int minute = seconds / 60;
        int second = seconds % 60;

        // For 59, this gives "59秒"; 120 gives "2分"; 125 gives "2分5秒".
        if (second != 0) {
            result = minute + "分" + second + "秒";
        } else {
            result = minute + "分";
        }

        return result;
    }

    public static String getSecondToMinEng(int seconds) {
        String result = "";

        if (seconds < 60) {
            result = seconds + "s";
            return result;
        }

        int minute = seconds / 60;
        int second = seconds % 60;

        // It uses the same split as getSecondToMin with Latin units: 125 gives "2m5s".
        if (second != 0) {
            result = minute + "m" + second + "s";
        } else {
            result = minute + "m";
        }

        return result;
    }

    /**
     * 将秒转化为 分:秒
     */
    public static String getHHSSBySeconds(int seconds) {
        String second = "";
        String minute = "";
        int minuteInt = seconds / 60;
        // Minutes are not capped at 60, so 3725 gives "62:05".
        if (minuteInt >= 0 && minuteInt < 10) {
            minute = "0" + minuteInt;
        } else {
            minute = "" + minuteInt;
        }
        int secondInt = seconds % 60;
        if (secondInt >= 0 && secondInt < 10) {
            second = "0" + secondInt;
        } else {
            second = "" + secondInt;
        }
        return minute + ":" + second;
    }

    /**
     * 计算相差多少天
     *
     * @param start_time
     * @return
     */
    public static int calculationDay(String start_time) {
        int day = 0;
        //距离当前时间差
        Long startLongTime = stringToLong(start_time + " 00:00:00", YYYY_MM_DD_HH_MM_SS);
        if (startLongTime > System.currentTimeMillis()) {
            //结束时间戳-当前时间戳/天
            long dayLong = (startLongTime - System.currentTimeMillis()) / ONE_DAY;
            day = (int) dayLong;
        }
        return day;
    }

    /**
     * 计算相差多少天
     *
     * @param start_time
     * @return
     */
    public static int calculationDayBySecond(String start_time) {
        int day = 0;
        double dayLong;
        //距离当前时间差
        long now = System.currentTimeMillis() / 1000;
        try {
            // start_time is epoch seconds. Non-numeric input is caught and gives 0.
            long startLongTime = Long.parseLong(start_time);
            // The divisions are on longs, so the day count is already truncated before ceil. For
            // 90000 s, the count is 1. abs makes past and future differences both positive.
            dayLong = Math.abs(Math.ceil((now - startLongTime) / 60 / 60 / 24));
            day = (int) dayLong;
        } catch (Exception e) {
            return 0;
        }
        return day;
    }

    //获取今天0点的时间戳
    public static long getOneDayStart() {
        long shijianchuo = 0;
        Calendar cal = new GregorianCalendar();
        // Steps back one day, clears the time to yesterday's midnight, and then adds ONE_DAY to
        // reach today's midnight in milliseconds.
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        shijianchuo = cal.getTime().getTime() + ONE_DAY;
        return shijianchuo;
    }

    public static String getMMDDHHmmBySecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
            // The input is epoch seconds, scaled by 1000 before formatting.
            date = formatter.format(new Date(aLong * 1000));
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getYY_MM_DD_HH_mmBySecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm");
            date = formatter.format(new Date(aLong * 1000));
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getYY_MM_DD_HH_mm_ssBySecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.format(new Date(aLong * 1000));
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getYYYY_MM_DD_HH_mm_ssBySecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            // Formats only to minute precision: there are no seconds in this pattern.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            date = formatter.format(new Date(aLong * 1000));
        } catch (Exception e) {
            return "";
        }
        return date;
    }


    public static String getMMDDHHmmByMillSecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
            // The millisecond value is passed as a Number, which DateFormat.format accepts
            // directly without making a Date.
            date = formatter.format(aLong);
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getYYMMDDHHmmByMillSecond(long second) {
        String date = "";
        try {
            // The AM/PM word is placed into the pattern. Its characters are not ASCII letters, so
            // SimpleDateFormat copies them as literal text, and the hour stays in 24-hour HH.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 " + getAMorPM(second) + " HH:mm");
            date = formatter.format(second);
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getYY_MM_DDHHmmssByMillSecond(String second) {
        String date = "";
        try {
            long aLong = Long.parseLong(second);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.format(aLong);
        } catch (Exception e) {
            return "";
        }
        return date;
    }

    public static String getAMorPM(long milliseconds) {
        Date currentTime = new Date(milliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        String dateString = formatter.format(currentTime);
        String AorP;
        int hour = Integer.parseInt(dateString);
        // Hours 0 through 11 give 上午; 12 through 23 give 下午.
        if (hour >= 0 && hour < 12)
            AorP = "上午";
        else
            AorP = "下午";
        return AorP;
    }

    /**
     * 某时刻是否还未到
     *
     * @param startTime 秒
     * @return true未过去 false已经过去
     */
    public static boolean isTimePast(long startTime) {
        long timeMillis = System.currentTimeMillis();
        long betweenValues = timeMillis - (startTime * 1000);
        // startTime is in seconds. The method returns true while that moment is still in the
        // future.
        return betweenValues < 0;
    }

    public static String secondLongToString(String start_time) {
        String date = "";
        try {
            long aLong = Long.parseLong(start_time);
            SimpleDateFormat formatter = new SimpleDateFormat(YYYY_MM_DD);
            date = formatter.format(new Date(aLong * 1000));
        } catch (Exception e) {
            return "";
        }
        return date;
    }


    /**
     * 把毫秒转成秒
     *
     * @param mS
     * @return
     */
    public static long getMilliSecondToSeconds(long mS) {
        try {
            // Rounds half up to whole seconds: 1500 ms gives 2, and 1499 ms gives 1.
            double result = Math.rint(Math.round(mS * 1.00 / 1000));
            BigDecimal b = new BigDecimal("" + result);
            return b.longValue();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static String longMicroSecondToString(long currentTime, String formatType) {
        Date date;
        // Unlike longToString, there is no 10-digit check here, so currentTime is always treated
        // as milliseconds.
        date = longToDate(currentTime, formatType);
        return dateToString(date, formatType);
    }
}
