package cn.elnefen.mcbplus.bean;

/**
 * Variables of a publishupload (operation upload) reply: the attachment id.
 */
public class ReleaseTalkSuccessBean {
    /**
     * Named list, yet it holds one object, not an array.
     */
    private AidBean list;

    public AidBean getList() {
        return list;
    }

    public void setList(AidBean list) {
        this.list = list;
    }

    public static class AidBean {
        /**
         * Text id of the uploaded attachment.
         */
        private String aid;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }
}
