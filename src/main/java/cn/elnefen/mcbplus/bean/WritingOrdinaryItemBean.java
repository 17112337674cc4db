/*
 * Holds a text value, a size and a FinalStyleEntity, plus the flags inherited from
 * WritingBaseBean; all fields stay null until set through the constructor or setters.
 */
package cn.elnefen.mcbplus.bean;

public class WritingOrdinaryItemBean extends WritingBaseBean {

    private FinalStyleEntity finalstyle;

    public FinalStyleEntity getFinalstyle() {
        return finalstyle;
    }

    public void setFinalstyle(FinalStyleEntity finalstyle) {
        this.finalstyle = finalstyle;
    }

    public WritingOrdinaryItemBean() {
    }

    /**
     * Stores content and size, then passes itemType to setItemType, which neither this class nor
     * WritingBaseBean declares, so it comes from BaseControl or above; the no-argument constructor
     * sets none of the three.
     */
    public WritingOrdinaryItemBean(String content, SizeEntity size, int itemType) {
        this.content = content;
        this.size = size;
        setItemType(itemType);
    }

    private String content;
    private SizeEntity size;


    public void setContent(String content) {
        this.content = content;
    }

    public void setSize(SizeEntity size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public SizeEntity getSize() {
        return size;
    }

    /**
     * Static, unlike the nested classes of the vote beans, so new
     * WritingOrdinaryItemBean.SizeEntity() works without an outer instance; height and width stay
     * text.
     */
    public static class SizeEntity {

        private String height;
        private String width;

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }
    }
}
