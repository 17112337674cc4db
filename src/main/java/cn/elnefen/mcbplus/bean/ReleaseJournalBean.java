package cn.elnefen.mcbplus.bean;

/**
 * Variables of a publishupload (operation album) reply: the uploaded picture's id.
 */
public class ReleaseJournalBean {
    private PicBean list;

    /**
     * Named list, yet it holds one object, not an array.
     */
    public PicBean getList() {
        return list;
    }

    public void setList(PicBean list) {
        this.list = list;
    }

    public static class PicBean {
        /**
         * Text id of the uploaded picture.
         */
        private String picid;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }
    }
}
