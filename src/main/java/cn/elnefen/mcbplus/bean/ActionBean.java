/*
 * A plain holder of one activity entry: private fields with get/set pairs and no checks, each
 * value kept as the String it was given, and the author nested as an AuthorBean rather than flat
 * fields.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One entry of the myactivity list.
 */
public class ActionBean {
    /**
     * Ids are Strings, so compare them with equals, not ==.
     */
    private String oid;
    private String idtype;
    private String subject;
    private String pic;
    private String astatus;
    private String closed;
    /**
     * Kept as a String; any date parsing or formatting is left to the caller.
     */
    private String dateline;
    /**
     * Null until set, so callers must check it before reading author fields.
     */
    private AuthorBean author;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAstatus() {
        return astatus;
    }

    public void setAstatus(String astatus) {
        this.astatus = astatus;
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

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    /**
     * Static, so an AuthorBean can be built without an enclosing ActionBean.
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
}
