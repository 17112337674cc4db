package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * Variables of the followuserlist reply: the listed users.
 */
public class Variables_Userinfo<T> {
    /**
     * Listed users; null when absent. The row type must be given at parse time.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
