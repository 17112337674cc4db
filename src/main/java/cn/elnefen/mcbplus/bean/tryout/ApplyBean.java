/*
 * Holds a tryout thread's tid, subject and the closed and status strings, on top of whatever
 * BaseControl supplies. One bean type is used for several kinds of row.
 */
package cn.elnefen.mcbplus.bean.tryout;

import cn.elnefen.mcbplus.bean.BaseControl;

/**
 * A tryout row that carries the thread state (apply row 13, divider 14, see-more 17).
 */
public class ApplyBean extends BaseControl {

    /**
     * A string flag like WritingBean.closed. Compare it as text, since null simply fails the
     * comparison.
     */
    private String closed;
    private String status;
    /**
     * Stored as text, with no check that it is present.
     */
    private String tid;
    private String subject;

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
