/*
 * Small string helpers: whitespace removal and blank checks, mapping numeric category ids to
 * display names, key joining, and URL splitting and scheme checks. Several of them throw on null
 * or malformed input instead of returning a default.
 */
package cn.elnefen.mcbplus.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtils - 字符串操作工具类
 */
public class StringUtils {

    /**
     * 剔除字符串中所有的空格、TAB、换行以及回车
     */
    public static String removeWhitespace(String str) {
        // \s* removes each run of whitespace in one match, so "a \t b" becomes "ab". A null str
        // throws from matcher.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        String after = m.replaceAll("");
        return after;
    }

    /**
     * 分类ID与分类名称的匹配
     * @param index 分类ID
     */
    public static String getSkinTypeName(String index) {
        String name = "";
        // index must be a decimal integer, or parseInt throws NumberFormatException. 6 and any
        // value outside 1–7 give the empty string.
        switch (Integer.parseInt(index)) {
            case 1:
                name = "护肤";
                break;
            case 2:
                name = "彩妆";
                break;
            case 3:
                name = "美发";
                break;
            case 4:
                name = "美体";
                break;
            case 5:
                name = "健康";
                break;
            case 6:
                name = "";
                break;
            case 7:
                name = "其他";
                break;
        }
        return name;
    }

    /**
     * 分类ID与分类名称（带空格）的匹配
     * @param id 分类ID
     */
    public static String getSkinTypeNameById(int id) {
        String name = "";
        // Unlike getSkinTypeName, unknown ids fall to the default and get the same spaced name as
        // 6.
        switch (id) {
            case 1:
                name = "护 肤";
                break;
            case 2:
                name = "彩 妆";
                break;
            case 3:
                name = "美 发";
                break;
            case 4:
                name = "美 体";
                break;
            case 5:
                name = "健 康";
                break;
            case 6:
                name = "其 他";
                break;
            default:
                name = "其 他";
                break;
        }
        return name;
    }
    
    /**
     * 字符串是否为空（包括未赋值、空字符串以及只含空白字符）
     */
    public static boolean isBlank(String string) {
        if (string == null || "".equals(string)) return true;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // Only space, tab, CR and LF count as blank, so any other character, including other
            // whitespace such as a form feed, makes the string non-blank. For example " \t\n" is
            // blank.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    public static String joinKey(String key, String data_id) {
        return key+"_"+data_id;
    }

    public static String asIs(String before) {
        return before;
    }

    public static String[] splitUrl(String mUrl) {
       return mUrl.split("://")[1].split("/");
    }

    public static boolean containsHttp(String avatar) {
        // The non-short-circuit | runs both contains calls, with the same result as ||.
        return avatar.contains("http://")|avatar.contains("https://");
    }
}
