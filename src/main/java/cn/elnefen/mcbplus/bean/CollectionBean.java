/*
 * Maps one record of a server list: a nested author, the ids favid and oid with the idtype of oid,
 * a subject, summary, catid, endtime, join_num, dateline and a nested pic. Every scalar is kept as
 * a String, even ones the sample shows as numbers, such as favid 157. Callers must parse these
 * before doing arithmetic or numeric comparison. A missing key leaves its field null.
 */
package cn.elnefen.mcbplus.bean;

/**
 * Describe:我的服务器数据解析成对象（响应类）
 */
public class CollectionBean {


    /**
     * author : {"uid":"...","username":"..."}
     * favid : 157
     * oid : 6075
     * idtype : tid
     * subject : 这个是ANDROID编写的评论
     * summary :
     * catid : 0
     * endtime : 0
     * join_num : 0
     * dateline : 1472868723
     * pic : {"small":"...","mid":"...","big":"..."}
     */
    private AuthorBean author;

    /**
     * Text, not a number; the sample value 157 arrives here as "157".
     */
    private String favid;

    private String oid;

    /**
     * Says what kind of id oid is, for example "tid" in the sample.
     */
    private String idtype;

    private String subject;

    private String summary;

    private String catid;

    private String endtime;

    private String join_num;

    /**
     * Kept as text, for example "1472868723". Compare by value only after parsing, because string
     * order differs from numeric order when the lengths differ.
     */
    private String dateline;

    /**
     * ImageBean holds a single src string.
     */
    private ImageBean pic;

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    // favid
    public String getFavid() {
        return favid;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    // oid
    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    // idtype
    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    // subject
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    // summary
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    // catid
    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    // endtime
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    // join_num
    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
    }

    // dateline
    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    /**
     * Static nested class, so it can be created without a CollectionBean instance; uid, username
     * and avatar are all strings.
     */
    public static class AuthorBean {
        private String uid;
        private String username;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Maps only src; any other image keys have no field to land in.
     */
    public static class ImageBean {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
