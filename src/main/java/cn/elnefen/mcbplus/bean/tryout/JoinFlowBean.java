package cn.elnefen.mcbplus.bean.tryout;

import cn.elnefen.mcbplus.bean.BaseControl;

/**
 * The tryout join flow text row (item type 16).
 */
public class JoinFlowBean extends BaseControl {

    /**
     * This holds text only. TryoutTitleBean also carries its own joinflow field.
     */
    private String joinflow;

    public String getJoinflow() {
        return joinflow;
    }

    public void setJoinflow(String joinflow) {
        this.joinflow = joinflow;
    }
}
