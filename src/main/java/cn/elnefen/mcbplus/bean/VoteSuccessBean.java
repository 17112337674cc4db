/*
 * Holds the reply to a vote action. It has the same top-level shape as VoteRequestBean, with
 * Variables, Charset, Message and Version, but its Variables keeps only the member uid, username
 * and formhash. Accessors only store and return references. Both nested classes are non-static
 * inner classes that need an enclosing bean, as in result.new MessageEntity().
 */
package cn.elnefen.mcbplus.bean;

public class VoteSuccessBean {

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
     * Has no post list or thread, so code reading this reply cannot reach poll options through it.
     */
    public class VariablesEntity {

        private String member_uid;
        private String member_username;

        private String formhash;

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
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
    }

    /**
     * Has the same fields as VoteRequestBean.MessageEntity but is a distinct type, so a message
     * can only move between the two beans by copying its three strings.
     */
    public class MessageEntity {

        private String messagepvl;
        private String messageval;
        private String messagestr;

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
