/*
 * Only stores the merged result as plain values; it does no merging itself. Numeric fields start
 * at 0 and showCorner at false, so an unset fontStyle matches none of the listed styles and an
 * unset textAlign is not centred.
 */
package cn.elnefen.mcbplus.bean;

/**
 * The style a text segment is drawn with, merged from the page format, the default style and the
 * segment's own style.
 */
public class FinalStyleEntity {
    /**
     * Null until set; kept as the String given, so turning it into a colour is left to the caller.
     */
    private String color;
    private int fontSize;
    private int lineHeight;
    private int paddingTop;
    private int paddingBottom;
    // 1 bold, 2 underline, 3 italic
    private int fontStyle;
    // 1 centre
    private int textAlign;
    /**
     * False until set.
     */
    private boolean showCorner;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public boolean isShowCorner() {
        return showCorner;
    }

    public void setShowCorner(boolean showCorner) {
        this.showCorner = showCorner;
    }
}
