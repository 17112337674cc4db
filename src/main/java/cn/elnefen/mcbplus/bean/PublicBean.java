/*
 * Wraps a list of PublicList items behind one getter and setter; the list stays null until set.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class PublicBean {

    private List<PublicList> list;

    public List<PublicList> getList() {
        return list;
    }

    public void setList(List<PublicList> list) {
        this.list = list;
    }
}
