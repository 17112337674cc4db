/*
 * Holds one tryout as strings for the topic (id, subject, author, dates and counts) and for the
 * trial itself (spec, price, quota, sign-up and report dates, and join flow). The body is a list
 * of Message_segment_blog segments, and each segment's type says whether its content is text or an
 * image URL. Nothing is computed: counts and dates stay text, and any field, the list included, is
 * null until set.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * A tryout (trialthread Variables.thread): the topic fields plus the trial's spec, quota, dates and join flow.
 */
public class TryoutBean {

    private String tid;
    private String subject;
    private String thumb;
    private String link;
    private String author;
    private String authorid;
    private String authoravatar;
    private String dateline;
    /**
     * viewnum is a count held as text, so parse it before arithmetic. For example, "120" plus one
     * view gives 121 only after Integer.parseInt.
     */
    private String viewnum;
    /**
     * favid is stored as given, and no favourite flag is derived from it here.
     */
    private String favid;
    /**
     * status and closed are raw strings; this class does not decide which values mean the trial is
     * open or closed.
     */
    private String status;
    private String closed;
    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getMessage_segment().
     */
    private List<Message_segment_blog> message_segment;
    private String spec;
    /**
     * quota and join_num are both text, so comparing them needs parsing first. As strings "9"
     * sorts after "15", while as numbers 9 is less than 15.
     */
    private String quota;
    private String join_num;
    /**
     * The four trial dates are kept as given. Nothing checks that starttimefrom comes before
     * starttimeto, or that announcedate and reporttimeto come later.
     */
    private String starttimefrom;
    private String starttimeto;
    private String announcedate;
    private String reporttimeto;
    /**
     * joinflow is stored as one string; nothing here splits it into steps.
     */
    private String joinflow;
    /**
     * price is text, so it keeps whatever form the reply used and needs parsing before any sum or
     * comparison.
     */
    private String price;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public List<Message_segment_blog> getMessage_segment() {
        return message_segment;
    }

    public void setMessage_segment(List<Message_segment_blog> message_segment) {
        this.message_segment = message_segment;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
