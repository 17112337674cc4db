package cn.elnefen.mcbplus.bean;

/**
 * One segment of a blog or thread body: "txt" or "img" (content is then the image URL), or a
 * video frame whose rel is the link played.
 */
public class Message_segment_blog extends BaseControl {
    private String type;
    /**
     * For "img" this is the image URL; for "txt" it is the text itself.
     */
    private String content;
    /**
     * Used for video frames only, where it holds the link played.
     */
    private String rel;
    /**
     * Null until set; check it before reading height or width.
     */
    private SizeEntity size;
    // key of the page format (pformat) this segment uses
    private String format;
    private BaseStyleEntity style;
    private FinalStyleEntity finalstyle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public SizeEntity getSize() {
        return size;
    }

    public void setSize(SizeEntity size) {
        this.size = size;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public BaseStyleEntity getStyle() {
        return style;
    }

    public void setStyle(BaseStyleEntity style) {
        this.style = style;
    }

    public FinalStyleEntity getFinalstyle() {
        return finalstyle;
    }

    public void setFinalstyle(FinalStyleEntity finalstyle) {
        this.finalstyle = finalstyle;
    }

    /**
     * Both sizes are text, so parse them before any arithmetic: "640" wide and "360" high give a
     * height-to-width ratio of 360 / 640 = 0.5625.
     */
    public static class SizeEntity {
        // numeric strings
        private String height;
        private String width;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
