/*
 * Mirrors the mplist reply as a small tree: MpBean holds a MessageEntity status block and a
 * VariablesEntity, whose mplist is the list of author entries. Each level is a plain holder with
 * no checks. Message, Variables, mplist and every entry field may each be null, and whoever walks
 * the tree must check them.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

/**
 * The mplist reply (op=mp): the message and the group's top authors under Variables.mplist.
 */
public class MpBean {
    /**
     * The capitalised field names are kept as they stand. The setters reuse them as parameter
     * names, so this.Message and this.Variables are needed to assign the fields rather than the
     * parameters.
     */
    private MessageEntity Message;
    private VariablesEntity Variables;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    public VariablesEntity getVariables() {
        return Variables;
    }

    public void setVariables(VariablesEntity Variables) {
        this.Variables = Variables;
    }

    /**
     * MessageEntity holds only messageval and messagestr. Unlike MessageBean, it has no messagepvl
     * and is not Serializable.
     */
    public static class MessageEntity {
        private String messageval;
        private String messagestr;

        public String getMessageval() {
            return messageval;
        }

        public void setMessageval(String messageval) {
            this.messageval = messageval;
        }

        public String getMessagestr() {
            return messagestr;
        }

        public void setMessagestr(String messagestr) {
            this.messagestr = messagestr;
        }
    }

    public static class VariablesEntity {
        /**
         * The list keeps the order it was set with, and the setter stores the caller's list
         * itself. Nothing here sorts it or removes duplicate authors.
         */
        private List<MplistEntity> mplist;

        public List<MplistEntity> getMplist() {
            return mplist;
        }

        public void setMplist(List<MplistEntity> mplist) {
            this.mplist = mplist;
        }

        /**
         * One top author; followed is "1" or "0".
         */
        public static class MplistEntity {
            private String uid;
            private String username;
            private String avatar;
            private String usertype;
            /**
             * Because followed is text, it is tested by comparing it with "1". A null value
             * matches neither "1" nor "0".
             */
            private String followed;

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

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getFollowed() {
                return followed;
            }

            public void setFollowed(String followed) {
                this.followed = followed;
            }
        }
    }
}
