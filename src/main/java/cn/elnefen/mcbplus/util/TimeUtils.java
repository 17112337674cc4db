/*
 * Converts epoch-second timestamp strings into readable text. Timestamps are treated as seconds
 * and multiplied by 1000 before use, and SimpleDateFormat formats in the default time zone.
 * formatRelativeTime delegates to formatDate for anything older than seven days. An unparseable
 * timestamp throws NumberFormatException from Long.parseLong.
 */
package cn.elnefen.mcbplus.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * TimeUtils - 时间处理工具类
 */
public class TimeUtils {
	
	/**
     * 当前时间戳（精确到秒）
     */
    public static String currentTimestamp() {
        // Integer division drops the milliseconds, so 12345 ms gives "12".
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * 格式化成日期字符串
     * @param timestamp 时间戳字符串
     */
    public static String formatDate(String timestamp) {
        long time = Long.parseLong(timestamp);
        Date date = new Date(time * 1000L);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(date);
        return dateStr;
    }

    /**
     * 格式化成日期和时间字符串
     * @param timestamp 时间戳字符串
     */
    public static String formatDateTime(String timestamp) {
        long time = Long.parseLong(timestamp);
        Date date = new Date(time * 1000L);
        // The pattern has two spaces between the date and the time, so the output has a double
        // space before the hour.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String dateTimeStr = format.format(date);
        return dateTimeStr;
    }
    
    /**
     * 格式化成相对时间，如：5分钟前
     * @param timestamp 待格式化的时间戳
     */
    public static String formatRelativeTime(String timestamp) {
        StringBuffer buffer = new StringBuffer();
        long time = Long.parseLong(timestamp); // 时间戳字符串转换为long型
        long now = System.currentTimeMillis(); // 当前时间
        long diff = now - time * 1000; // 当前时间 - 指定时间 = 相差期限，ms为单位
        // second uses plain integer division. The other three divide by a float, so Math.ceil
        // rounds up, and any positive diff gives at least 1 for minute, hour and day. For example,
        // diff = 90000 ms gives second 90, minute 2, hour 1 and day 1.
        long second = (long) Math.ceil(diff / 1000); // 期限（秒）
        long minute = (long) Math.ceil(diff / 60 / 1000f); // 期限（分钟）
        long hour = (long) Math.ceil(diff / 60 / 60 / 1000f); // 期限（小时）
        long day = (long) Math.ceil(diff / 24 / 60 / 60 / 1000f); // 期限（天）

        String result = null;

        if (day > 7) {
            // 大于7天
            result = formatDate(timestamp);
        } else {
            // A unit is chosen only when its rounded-up count exceeds 1, so a count of exactly 1
            // drops to the next smaller unit. With the 90000 ms example, day and hour are 1 and
            // skipped, and minute 2 gives "2分钟前". Timestamps of one second or less ago, or in the
            // future, give "刚刚".
            if (day - 1 > 0 && day - 1 < 7) {
                buffer.append(day + "天");
            } else if (hour - 1 > 0) {
                if (hour >= 24) {
                    buffer.append("1天");
                } else {
                    buffer.append(hour + "小时");
                }
            } else if (minute - 1 > 0) {
                if (minute == 60) {
                    buffer.append("1小时");
                } else {
                    buffer.append(minute + "分钟");
                }
            } else if (second - 1 > 0) {
                if (second == 60) {
                    buffer.append("1分钟");
                } else {
                    buffer.append(second + "秒");
                }
            } else {
                buffer.append("刚刚");
            }
            if (!buffer.toString().equals("刚刚")) {
                buffer.append("前");
            }
            result = buffer.toString();
        }

        return result;
    }
    
    /**
     * 默认时区是否与 GMT+08 为同一对象
     */
    public static boolean isGmt8() {
		TimeZone gmt8 = TimeZone.getTimeZone("GMT+08");
		TimeZone tzDef = TimeZone.getDefault();
		return tzDef == gmt8;
	}
    
    /**
     * 将一个时区的时间转成另一个时区的时间
     */
    public static Date convertTimeZone(Date date, TimeZone from, TimeZone to) {
		Date dt = null;
		if (date != null) {
			// offset is from's UTC offset minus to's at that instant, and subtracting it shifts
			// the wall-clock reading. Going from UTC+8 to UTC gives an offset of 8 h, so a 10:00
			// reading becomes 02:00. A null date returns null.
			int offset = from.getOffset(date.getTime()) - to.getOffset(date.getTime());
			dt = new Date(date.getTime() - offset);
		}
		return dt;
	}

}
