/*
 * Strips a set of emoji-range characters from typed or pasted input. It does this with an
 * InputFilter appended after any filters already set, so those earlier filters still run first.
 * Every constructor installs the filter.
 */
package cn.elnefen.mcbplus.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that does not take emoji: typed or pasted emoji characters are dropped.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFilter();
    }

    private void initFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static boolean isEmoji(char c) {
        // Matches any UTF-16 surrogate (and so both halves of every character outside the BMP),
        // the 0x2600–0x27BF symbol blocks, variation selector 0xFE0F and zero-width joiner 0x200D.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while nothing has been dropped, and returning null tells Android to
            // accept the source unchanged. For "a😀b", the copy starts with "a" at the first
            // surrogate and ends as "ab".
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmoji(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    }
}
