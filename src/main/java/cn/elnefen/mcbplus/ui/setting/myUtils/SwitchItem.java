/*
 * Plain holder pairing an on/off flag with a count; they start as false and 0 until set.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

public class SwitchItem {
    private boolean enabled;
    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
