package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * Variables of the spthreadlist reply: the account's threads and the account itself.
 */
public class Variables_Offical<T> {
    /**
     * list holds the threads and author holds the single account. author stays null if the reply
     * omits it.
     */
    private List<T> list;
    private OfficalInfoBean author;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public OfficalInfoBean getAuthor() {
        return author;
    }

    public void setAuthor(OfficalInfoBean author) {
        this.author = author;
    }
}
