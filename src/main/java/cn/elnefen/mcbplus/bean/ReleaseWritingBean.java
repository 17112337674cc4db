/*
 * Wraps one string, reached as getList().getPicid(). list is null until set, so check it first;
 * the id stays text.
 */
package cn.elnefen.mcbplus.bean;

/**
 * Variables of a publishupload reply for a writing submission: list.picid.
 */
public class ReleaseWritingBean {

    private ListEntity list;

    public ListEntity getList() {
        return list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public static class ListEntity {

        private String picid;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }
    }
}
