/*
 * Holds the fields of one activity record as strings, with getters and setters, and makes it
 * Android-Parcelable so it can be passed between components. writeToParcel and the Parcel
 * constructor must handle the same eighteen fields in the same order, because a Parcel stores
 * values by position, not by name. The static CREATOR hands the Parcel constructor to the
 * framework through OfficalActionBeanCreator. All numeric-looking values, such as view, reply and
 * join counts, stay as text here; any arithmetic needs parsing by the caller.
 */
package cn.elnefen.mcbplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OfficalActionBean implements Parcelable {
    /**
     * Returns 0 because the object writes only strings and no file descriptors, so no special
     * content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back one by one;
     * inserting, removing or reordering a line here without the same change there shifts every
     * later value into the wrong field. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tid);
        dest.writeString(subject);
        dest.writeString(thumb);
        dest.writeString(state);
        dest.writeString(message);
        dest.writeString(viewnum);
        dest.writeString(replynum);
        dest.writeString(favtimes);
        dest.writeString(join_num);
        dest.writeString(starttimefrom);
        dest.writeString(starttimeto);
        dest.writeString(expiration);
        dest.writeString(dateline);
        dest.writeString(closed);
        dest.writeString(exterlink);
        dest.writeString(blogid);
        dest.writeString(spec);
        dest.writeString(quota);

    }

    /**
     * Leaves every field null until its setter runs; the Parcel path uses the separate protected
     * constructor instead.
     */
    public OfficalActionBean() {
    }

    /**
     * Every field is a String, so counts and times such as viewnum or starttimefrom are not
     * checked or converted here.
     */
    private String tid;
    private String subject;
    private String thumb;
    private String state;
    private String message;
    private String viewnum;
    private String replynum;
    private String favtimes;
    private String join_num;
    private String starttimefrom;
    private String starttimeto;
    private String expiration;
    private String dateline;
    private String closed;
    private String exterlink;//活动连接
    private String blogid;
    private String spec;
    private String quota;
    public String getExterlink() {
        return exterlink;
    }

    public void setExterlink(String exterlink) {
        this.exterlink = exterlink;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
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

    public String getBlogid() {
        return blogid;
    }

    public void setBlogid(String blogid) {
        this.blogid = blogid;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public String getFavtimes() {
        return favtimes;
    }

    public void setFavtimes(String favtimes) {
        this.favtimes = favtimes;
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

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    /**
     * Android looks up a public static field with this exact name to rebuild instances from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<OfficalActionBean> CREATOR = new OfficalActionBeanCreator();
    /**
     * Reads values in the exact order writeToParcel wrote them; for example tid is read first and
     * quota eighteenth, matching their write positions. A null string written by writeString comes
     * back as null, so null fields survive the round trip.
     */
    protected OfficalActionBean(Parcel source) {
        tid = source.readString();
        subject = source.readString();
        thumb = source.readString();
        state = source.readString();
        message = source.readString();
        viewnum = source.readString();
        replynum = source.readString();
        favtimes = source.readString();
        join_num = source.readString();
        starttimefrom = source.readString();
        starttimeto = source.readString();
        expiration = source.readString();
        dateline = source.readString();
        closed = source.readString();
        exterlink = source.readString();
        blogid = source.readString();
        spec = source.readString();
        quota = source.readString();

    }

    /**
     * Quotes every field and prints unset ones as 'null', so an empty string shows as '' and can
     * be told apart from a missing value.
     */
    @Override
    public String toString() {
        return "OfficalActionBean{" +
                "tid='" + tid + '\'' +
                ", subject='" + subject + '\'' +
                ", thumb='" + thumb + '\'' +
                ", state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", viewnum='" + viewnum + '\'' +
                ", replynum='" + replynum + '\'' +
                ", favtimes='" + favtimes + '\'' +
                ", join_num='" + join_num + '\'' +
                ", starttimefrom='" + starttimefrom + '\'' +
                ", starttimeto='" + starttimeto + '\'' +
                ", expiration='" + expiration + '\'' +
                ", dateline='" + dateline + '\'' +
                ", closed='" + closed + '\'' +
                ", exterlink='" + exterlink + '\'' +
                ", blogid='" + blogid + '\'' +
                ", spec='" + spec + '\'' +
                ", quota='" + quota + '\'' +
                '}';
    }
}
