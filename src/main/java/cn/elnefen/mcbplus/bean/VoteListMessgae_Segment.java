/*
 * Holds one body segment. type tells what content holds, and size carries an image's dimensions as
 * a nested pair of strings.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One body segment of the vote thread ("txt" or "img"); size is set for images only.
 */
public class VoteListMessgae_Segment {
    private String type;
    private String content;
    /**
     * Null for text segments, so code that reads the width or height must check it first.
     */
    private SizeEntity size;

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

    public SizeEntity getSize() {
        return size;
    }

    public void setSize(SizeEntity size) {
        this.size = size;
    }

    /**
     * Both dimensions are strings. A caller that lays out an image must parse them, and a missing
     * or non-numeric value has to be handled there.
     */
    public static class SizeEntity {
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
