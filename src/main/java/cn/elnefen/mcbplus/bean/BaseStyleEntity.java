/*
 * Stores the text and layout style values for one content block as raw strings, plus a flag for
 * rounded image corners. Nothing is parsed here: fontSize stays "18px" and color stays "#2f2f2f",
 * as in the sample below. Whoever applies these values must strip units and parse colours
 * themselves, and must handle null for any key that was never set.
 */
package cn.elnefen.mcbplus.bean;

/**
 * style里存的那些字段
 */
public class BaseStyleEntity {//执行样式的基础数据
    /**
     * font-size:18px;
     * line-height:30px;
     * color:#2f2f2f;
     * padding-top:8px;
     * padding-bottom:8px;
     * font-style:italic;
     * text-align:center;
     * type:picture
     */
    // font_size:字体大小
    private String fontSize;

    // line_height:行间距
    private String lineHeight;

    // color:字体颜色
    private String color;

    // padding_top:模块文字和图片距上边边的长度
    private String paddingTop;

    // padding_bottom:模块文字和图片距下边边的长度
    private String paddingBottom;

    // font_style:字形
    private String fontStyle;

    // text_align:字体排版位置
    private String textAlign;

    // type:类型
    private String type;

    /**
     * Not among the listed style keys; false until setShowCorner(true) is called.
     */
    private boolean isShowCorner;// 是否显示该图片的圆角

    public boolean isShowCorner() {
        return isShowCorner;
    }

    public void setShowCorner(boolean showCorner) {
        isShowCorner = showCorner;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned exactly as stored, for example "18px", or null if never set.
     */
    public String getFontSize() {
        return fontSize;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getColor() {
        return color;
    }

    public String getPaddingTop() {
        return paddingTop;
    }

    public String getPaddingBottom() {
        return paddingBottom;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getTextAlign() {
        return textAlign;
    }

    /**
     * A free string such as "picture" in the sample; no check limits which values are accepted.
     */
    public String getType() {
        return type;
    }

    /**
     * isShowCorner is left out of this text.
     */
    @Override
    public String toString() {
        return "BaseStyleEntity{" +
                "fontSize='" + fontSize + '\'' +
                ", lineHeight='" + lineHeight + '\'' +
                ", color='" + color + '\'' +
                ", paddingTop='" + paddingTop + '\'' +
                ", paddingBottom='" + paddingBottom + '\'' +
                ", fontStyle='" + fontStyle + '\'' +
                ", textAlign='" + textAlign + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
