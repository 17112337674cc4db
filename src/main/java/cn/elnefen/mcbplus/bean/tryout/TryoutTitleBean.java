/*
 * Holds the tryout header: times, counts, price, state and author fields, all strings from the
 * reply with plain accessors, on top of BaseControl. Nothing is converted or checked, so a screen
 * that shows dates, counts or a price must parse each field itself and handle null.
 */
package cn.elnefen.mcbplus.bean.tryout;

import cn.elnefen.mcbplus.bean.BaseControl;

/**
 * The tryout header row (item type 10).
 */
public class TryoutTitleBean extends BaseControl {

    /**
     * This field and the reporttimeto, starttimefrom and starttimeto fields are all time strings.
     * Comparing or formatting them needs a parse first, and any of them may be null.
     */
    private String announcedate;
    private String reporttimeto;
    /**
     * The same field name as in JoinFlowBean. The two beans are separate objects, so a value set
     * on one is not seen by the other.
     */
    private String joinflow;
    private String starttimefrom;
    private String starttimeto;
    private String link;
    /**
     * join_num and quota are counts kept as strings. A remaining-places figure needs both parsed
     * first. For example, a quota of "10" and a join_num of "4" give 6.
     */
    private String join_num;
    private String authorid;
    /**
     * Free text, stored as received.
     */
    private String spec;
    private String favid;
    private String thumb;
    /**
     * Kept as text, so parsing it, with any format it carries, is left to the caller.
     */
    private String price;
    private String authoravatar;
    /**
     * status and closed follow the same string-compare rule as in ApplyBean: exact text
     * comparison, and null fails it.
     */
    private String status;
    private String quota;
    private String tid;
    private String viewnum;
    private String subject;
    /**
     * A count kept as a string, separate from favid.
     */
    private String favtimes;
    private String closed;
    private String dateline;
    private String author;

    public String getAnnouncedate() {
        return announcedate;
    }

    public void setAnnouncedate(String announcedate) {
        this.announcedate = announcedate;
    }

    public String getReporttimeto() {
        return reporttimeto;
    }

    public void setReporttimeto(String reporttimeto) {
        this.reporttimeto = reporttimeto;
    }

    public String getJoinflow() {
        return joinflow;
    }

    public void setJoinflow(String joinflow) {
        this.joinflow = joinflow;
    }

    public String getStarttimefrom() {
        return starttimefrom;
    }

    public void setStarttimefrom(String starttimefrom) {
        this.starttimefrom = starttimefrom;
    }

    public String getStarttimeto() {
        return starttimeto;
    }

    public void setStarttimeto(String starttimeto) {
        this.starttimeto = starttimeto;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
