/*
 * Carries a single boolean flag, false by default, with the same shape as OfficalEvent but as a
 * distinct type.
 */
package cn.elnefen.mcbplus.bean;

public class OtherEvent {
    private boolean isScll;

    public boolean isScll() {
        return isScll;
    }

    public void setIsScll(boolean isScll) {
        this.isScll = isScll;
    }
}
