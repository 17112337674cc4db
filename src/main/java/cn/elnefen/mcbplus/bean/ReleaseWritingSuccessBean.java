package cn.elnefen.mcbplus.bean;

/**
 * Variables of a postblog reply for a writing submission.
 */
public class ReleaseWritingSuccessBean {

    private list list;

    public list getList() {
        return list;
    }

    public void setList(list list) {
        this.list = list;
    }

    /**
     * Has no fields, so nothing under list is kept in this object.
     */
    public static class list {
    }
}
