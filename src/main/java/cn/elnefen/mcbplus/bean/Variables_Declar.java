/*
 * Carries only the applylist rows, typed by T, with no session fields.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * Variables of the trial declarations list.
 */
public class Variables_Declar<T> {

    private List<T> applylist;

    public List<T> getApplylist() {
        return applylist;
    }

    public void setApplylist(List<T> applylist) {
        this.applylist = applylist;
    }
}
