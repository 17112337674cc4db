/*
 * Models a response with four top-level parts: a VariablesEntity, a MessageEntity, and Version and
 * Charset strings. VariablesEntity carries member details, a formhash and a nested ListEntity with
 * video and image URLs plus result and type codes. MessageEntity carries three message strings.
 * Each level has its own toString, and the outer one composes the nested ones into one readable
 * line. Both nested types are inner, not static, classes, so creating them directly needs an
 * existing outer instance.
 */
package cn.elnefen.mcbplus.bean;

public class SplashNetData {

    /**
     * Field names start with a capital letter, unlike the other beans; the accessor names keep
     * that casing in getVariables, getMessage and so on.
     */
    private VariablesEntity Variables;
    private MessageEntity Message;
    private String Version;
    private String Charset;

    public void setVariables(VariablesEntity Variables) {
        this.Variables = Variables;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setCharset(String Charset) {
        this.Charset = Charset;
    }

    public VariablesEntity getVariables() {
        return Variables;
    }

    public MessageEntity getMessage() {
        return Message;
    }

    public String getVersion() {
        return Version;
    }

    public String getCharset() {
        return Charset;
    }

    /**
     * Non-static inner class, so constructing one in code takes the form outerInstance.new
     * VariablesEntity(), and each instance keeps a reference to its enclosing SplashNetData.
     */
    public class VariablesEntity {
        private String formhash;
        private ListEntity list;
        private String member_username;
        private String member_uid;

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public String getFormhash() {
            return formhash;
        }

        public ListEntity getList() {
            return list;
        }

        public String getMember_username() {
            return member_username;
        }

        public String getMember_uid() {
            return member_uid;
        }

        /**
         * Nested one level deeper, so a ListEntity likewise needs an existing VariablesEntity to
         * be constructed directly.
         */
        public class ListEntity {
            private String videoUrl;
            private String imageUrl;
            /**
             * resultCode and typeCode are kept as strings; comparing them to numbers needs parsing
             * first.
             */
            private String resultCode;
            private String typeCode;

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setResultCode(String resultCode) {
                this.resultCode = resultCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getResultCode() {
                return resultCode;
            }

            public String getTypeCode() {
                return typeCode;
            }

            /**
             * Quotes each URL and code, so an unset one prints as 'null'.
             */
            @Override
            public String toString() {
                return "ListEntity{" +
                        "videoUrl='" + videoUrl + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", resultCode='" + resultCode + '\'' +
                        ", typeCode='" + typeCode + '\'' +
                        '}';
            }
        }

        /**
         * Embeds list through ListEntity.toString, so the output nests one level; if list is null
         * it prints list=null without quotes.
         */
        @Override
        public String toString() {
            return "VariablesEntity{" +
                    "formhash='" + formhash + '\'' +
                    ", list=" + list +
                    ", member_username='" + member_username + '\'' +
                    ", member_uid='" + member_uid + '\'' +
                    '}';
        }
    }

    /**
     * Non-static inner class like VariablesEntity; it has the same three fields as
     * SubmitCommentBean.MessageEntity but is a different type, so neither can be assigned to the
     * other.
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

        @Override
        public String toString() {
            return "MessageEntity{" +
                    "messageval='" + messageval + '\'' +
                    ", messagestr='" + messagestr + '\'' +
                    ", messagepvl='" + messagepvl + '\'' +
                    '}';
        }
    }

    /**
     * Produces the whole response on one line, for example
     * SplashNetData{Variables=VariablesEntity{...}, Message=MessageEntity{...}, Version='..',
     * Charset='..'}, with a null nested part shown as null.
     */
    @Override
    public String toString() {
        return "SplashNetData{" +
                "Variables=" + Variables +
                ", Message=" + Message +
                ", Version='" + Version + '\'' +
                ", Charset='" + Charset + '\'' +
                '}';
    }
}
