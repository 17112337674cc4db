/*
 * Carries a single boolean flag, false by default, that callers set and read through isScll and
 * setIsScll.
 */
package cn.elnefen.mcbplus.bean;

public class OfficalEvent{
    private boolean isScll;

    public boolean isScll() {
        return isScll;
    }

    public void setIsScll(boolean isScll) {
        this.isScll = isScll;
    }
}
