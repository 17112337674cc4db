/*
 * Pairs one announcement's pmid with its message text, both kept as strings with no checks, so
 * either may be null until set.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One entry of the myannouncepm list.
 */
public class Notice {
    private String pmid;
    private String message;

    public String getPmid() {
        return pmid;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
