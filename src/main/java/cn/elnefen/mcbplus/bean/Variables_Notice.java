package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * Variables of the myannouncepm reply: the notices.
 */
public class Variables_Notice<T> {
    /**
     * Notices keep the reply's order. The field is null when the reply has no list key.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
