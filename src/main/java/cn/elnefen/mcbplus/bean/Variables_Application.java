/*
 * Holds one tuid string with a getter and setter, null until set.
 */
package cn.elnefen.mcbplus.bean;

public class Variables_Application {
    private String tuid;

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
