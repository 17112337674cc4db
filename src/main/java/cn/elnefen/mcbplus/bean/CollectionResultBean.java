/*
 * Models a whole reply: Variables carries formhash, favid and the member uid and username, next to
 * Charset, Version and a Message. It has the same outer shape as BaseBean but fixed nested types
 * instead of a generic payload. In the sample, Message reports an outcome through messageval, such
 * as "favorite_repeat", with readable text in messagestr. Callers branch on messageval and show
 * messagestr.
 */
package cn.elnefen.mcbplus.bean;

public class CollectionResultBean {

    /**
     * Variables : {"formhash":"...","favid":"158","member_uid":"...","member_username":"..."}
     * Charset : UTF-8
     * Version : 4
     * Message : {"messageval":"favorite_repeat","messagestr":"此内容已收藏","messagepvl":"","header":""}
     */

    private VariablesEntity Variables;//其类型实际为VariablesEntity
    /**
     * Holds a value such as "UTF-8" as plain text; nothing here applies it.
     */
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
     * Static nested class, so a mapper can create it without an outer instance; all four values
     * are strings.
     */
    public static class VariablesEntity {
        /**
         * formhash : ...
         * favid : 158
         * member_uid : ...
         * member_username : ...
         */

        private String formhash;
        /**
         * Text, "158" in the sample.
         */
        private String favid;
        private String member_uid;
        private String member_username;

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setFavid(String favid) {
            this.favid = favid;
        }

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getFavid() {
            return favid;
        }

        public String getMember_uid() {
            return member_uid;
        }

        public String getMember_username() {
            return member_username;
        }
    }

    /**
     * Maps messageval, messagestr and messagepvl; the header key from the sample has no field.
     */
    public static class MessageEntity {
        /**
         * messageval : favorite_repeat
         * messagestr : 此内容已收藏
         * messagepvl :
         * header :
         */

        private String messageval;
        private String messagestr;
        /**
         * Empty in the sample; it may come back as an empty string rather than null.
         */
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
