package cn.elnefen.mcbplus.common.text;

/**
 * String checks.
 */
public class TextUtils2 {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String s) {
        // trim drops characters up to U+0020, so text of only spaces, tabs or newlines counts as
        // blank.
        return s == null || s.trim().length() == 0;
    }
}
