/*
 * Flat holder of 25 String fields covering author, picture, date, counter, status and text values,
 * plus the flags inherited from WritingBaseBean. Each setter stores its argument unchanged and
 * each getter returns it, so no field is checked, converted or derived from another, and unset
 * fields read as null.
 */
package cn.elnefen.mcbplus.bean;

/**
 * 照片区
 */
public class WritingTitleBean extends WritingBaseBean {

    /**
     * applynumber, credit, join_num, replynum, viewnum and favtimes look numeric but are text; as
     * strings "9" sorts after "10", so parse them before comparing or summing.
     */
    private String applynumber;
    private String author;
    private String authoravatar;
    /**
     * authorid and uid are separate fields; nothing here keeps them equal, so a caller must read
     * the one its data fills.
     */
    private String authorid;
    /**
     * bpic, spic and thumb are three independent picture values with no fallback between them; an
     * unset one simply reads as null.
     */
    private String bpic;
    private String closed;
    private String credit;
    /**
     * dateline, expiration, starttimefrom and starttimeto stay as the given text; no date parsing
     * and no start-before-end check happen here.
     */
    private String dateline;
    private String expiration;
    private String favid;
    private String favtimes;
    private String join_num;
    private String link;
    private String replynum;
    private String special;
    private String spic;
    private String starttimefrom;
    private String starttimeto;
    /**
     * status, closed and special are raw text, so checks must compare strings rather than treat
     * them as booleans or ints.
     */
    private String status;
    private String subject;
    private String summary;
    private String thumb;
    private String tid;
    private String uid;
    private String viewnum;

    /**
     * No setter reads or changes any other field, so they can be called in any order, and a later
     * call simply overwrites an earlier value.
     */
    public void setApplynumber(String applynumber) {
        this.applynumber = applynumber;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthoravatar(String authoravatar) {
        this.authoravatar = authoravatar;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public void setStarttimefrom(String starttimefrom) {
        this.starttimefrom = starttimefrom;
    }

    public void setStarttimeto(String starttimeto) {
        this.starttimeto = starttimeto;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getApplynumber() {
        return applynumber;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthoravatar() {
        return authoravatar;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getBpic() {
        return bpic;
    }

    public String getClosed() {
        return closed;
    }

    public String getCredit() {
        return credit;
    }

    public String getDateline() {
        return dateline;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getFavid() {
        return favid;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public String getJoin_num() {
        return join_num;
    }

    public String getLink() {
        return link;
    }

    public String getReplynum() {
        return replynum;
    }

    public String getSpecial() {
        return special;
    }

    public String getSpic() {
        return spic;
    }

    public String getStarttimefrom() {
        return starttimefrom;
    }

    public String getStarttimeto() {
        return starttimeto;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTid() {
        return tid;
    }

    public String getUid() {
        return uid;
    }

    public String getViewnum() {
        return viewnum;
    }
}
