/*
 * Models the reply to a comment submission: a VariablesEntity with the new post id, formhash and
 * member details, a MessageEntity with three message strings, and Version and Charset strings. The
 * two nested types are inner classes, so they are tied to an outer SubmitCommentBean instance. No
 * class here overrides toString, so printing an instance shows the default class name and hash
 * rather than its fields.
 */
package cn.elnefen.mcbplus.bean;

public class SubmitCommentBean {
    /**
     * Capitalized field names match the casing used in SplashNetData; the accessors keep that
     * casing.
     */
    private VariablesEntity Variables;
    private String Charset;
    private MessageEntity Message;
    private String Version;

    public void setVariables(VariablesEntity Variables) {
        this.Variables = Variables;
    }

    public void setCharset(String Charset) {
        this.Charset = Charset;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public VariablesEntity getVariables() {
        return Variables;
    }

    public String getCharset() {
        return Charset;
    }

    public MessageEntity getMessage() {
        return Message;
    }

    public String getVersion() {
        return Version;
    }

    /**
     * Differs from SplashNetData.VariablesEntity in holding a pid instead of a ListEntity; the two
     * are separate types and cannot be used in place of each other.
     */
    public class VariablesEntity {
        private String pid;
        private String formhash;
        private String member_username;
        private String member_uid;

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getMember_uid() {
            return member_uid;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getMember_username() {
            return member_username;
        }

        public String getPid() {
            return pid;
        }
    }

    /**
     * Same three string fields as SplashNetData.MessageEntity, but a separate type, so code
     * handling one cannot accept the other without copying the values.
     */
    public class MessageEntity {
        private String messageval;
        private String messagestr;
        private String messagepvl;

        public void setMessageval(String messageval) {
            this.messageval = messageval;
        }

        public void setMessagestr(String messagestr) {
            this.messagestr = messagestr;
        }

        public void setMessagepvl(String messagepvl) {
            this.messagepvl = messagepvl;
        }

        public String getMessageval() {
            return messageval;
        }

        public String getMessagestr() {
            return messagestr;
        }

        public String getMessagepvl() {
            return messagepvl;
        }
    }
}
