/*
 * Mirrors a vote thread response as a tree of plain holders. The top level carries Variables,
 * Charset, Message and Version; Variables carries the member fields, paging values, the post list
 * and the thread; the thread carries poll options and message segments. Every value, counts and
 * ids included, is a String, and each accessor only stores or returns a reference, so lists passed
 * in are shared, not copied. All nested classes are non-static inner classes, so each instance
 * needs an enclosing one, and every field stays null until set.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class VoteRequestBean {

    /**
     * The capitalised names are used as they stand and pair one to one with the accessors below;
     * nothing checks for null, so getVariables() returns null on a bean that was never filled.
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
     * Inner class, so it can only be built from a VoteRequestBean, as in request.new
     * VariablesEntity(); it is the parent of both the thread and the post list.
     */
    public class VariablesEntity {

        private String member_uid;
        private String member_username;

        private String formhash;

        /**
         * count, page and perpage are text; any arithmetic on them needs Integer.parseInt first,
         * which throws NumberFormatException on null or on text such as "abc".
         */
        private String count;
        //页码数
        private String page;
        //每页显示条数
        private String perpage;

        /**
         * The post list and the thread are siblings under Variables; setPostlist keeps the
         * caller's list object itself, so later changes to that list show through getPostlist.
         */
        private List<PostlistEntity> postlist;
        private ThreadEntity thread;

        public void setMember_uid(String member_uid) {
            this.member_uid = member_uid;
        }

        public void setFormhash(String formhash) {
            this.formhash = formhash;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPostlist(List<PostlistEntity> postlist) {
            this.postlist = postlist;
        }

        public void setThread(ThreadEntity thread) {
            this.thread = thread;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public void setPerpage(String perpage) {
            this.perpage = perpage;
        }

        public String getMember_uid() {
            return member_uid;
        }

        public String getFormhash() {
            return formhash;
        }

        public String getCount() {
            return count;
        }

        public String getPage() {
            return page;
        }

        /**
         * Returns the stored list or null; no empty list is created, so callers iterating it
         * should check for null first.
         */
        public List<PostlistEntity> getPostlist() {
            return postlist;
        }

        public ThreadEntity getThread() {
            return thread;
        }

        public String getMember_username() {
            return member_username;
        }

        public String getPerpage() {
            return perpage;
        }

        /**
         * Nested inside VariablesEntity, so it is created as variables.new ThreadEntity(); it
         * holds the thread's own values plus its poll options and body segments.
         */
        public class ThreadEntity {

            private String favid;

            private String subject;

            private String link;

            /**
             * dateline and the start and expiration values stay as the given text; no date parsing
             * or start-before-end check happens in this class.
             */
            private String dateline;

            /**
             * maxchoices, visiblepoll, multiple, closed and allowvote are raw text; nothing here
             * turns them into boolean or int, so any test has to compare strings or parse them
             * first.
             */
            private String maxchoices;

            private String visiblepoll;

            private String starttimefrom;

            //作者
            private String author;

            /**
             * Poll options keep the order of the list that was set; nothing here sorts them or
             * checks that their percents add up.
             */
            private List<PolloptionsEntity> polloptions;

            private String join_num;

            private String tid;

            private String allowvote;

            private String starttimeto;

            private String expiration;

            private String viewnum;

            private String multiple;

            private String status;

            private String closed;

            private String authorid;

            private String favtimes;

            private String thumb;

            private String replynum;

            /**
             * Holds ThreadEntity.Message_segmentEntity, which has a size child. It is a different
             * type from the PostlistEntity class with the same simple name, so the two segment
             * lists cannot be assigned to each other.
             */
            private List<Message_segmentEntity> message_segment;

            private String special;

            private String authoravatar;

            public void setFavid(String favid) {
                this.favid = favid;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setMaxchoices(String maxchoices) {
                this.maxchoices = maxchoices;
            }

            public void setStarttimefrom(String starttimefrom) {
                this.starttimefrom = starttimefrom;
            }

            public void setPolloptions(List<PolloptionsEntity> polloptions) {
                this.polloptions = polloptions;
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

            public void setReplynum(String replynum) {
                this.replynum = replynum;
            }

            public void setStarttimeto(String starttimeto) {
                this.starttimeto = starttimeto;
            }

            public void setClosed(String closed) {
                this.closed = closed;
            }

            public void setMessage_segment(List<Message_segmentEntity> message_segment) {
                this.message_segment = message_segment;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setFavtimes(String favtimes) {
                this.favtimes = favtimes;
            }

            public void setMultiple(String multiple) {
                this.multiple = multiple;
            }

            public void setViewnum(String viewnum) {
                this.viewnum = viewnum;
            }

            public void setExpiration(String expiration) {
                this.expiration = expiration;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setVisiblepoll(String visiblepoll) {
                this.visiblepoll = visiblepoll;
            }

            public void setJoin_num(String join_num) {
                this.join_num = join_num;
            }

            public void setAllowvote(String allowvote) {
                this.allowvote = allowvote;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getFavid() {
                return favid;
            }

            public String getSubject() {
                return subject;
            }

            public String getLink() {
                return link;
            }

            public String getDateline() {
                return dateline;
            }

            public String getMaxchoices() {
                return maxchoices;
            }

            public String getStarttimefrom() {
                return starttimefrom;
            }

            public List<PolloptionsEntity> getPolloptions() {
                return polloptions;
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

            public String getReplynum() {
                return replynum;
            }

            public String getStarttimeto() {
                return starttimeto;
            }

            public String getClosed() {
                return closed;
            }

            public List<Message_segmentEntity> getMessage_segment() {
                return message_segment;
            }

            public String getTid() {
                return tid;
            }

            public String getFavtimes() {
                return favtimes;
            }

            public String getMultiple() {
                return multiple;
            }

            public String getViewnum() {
                return viewnum;
            }

            public String getExpiration() {
                return expiration;
            }

            public String getStatus() {
                return status;
            }

            public String getVisiblepoll() {
                return visiblepoll;
            }

            public String getJoin_num() {
                return join_num;
            }

            public String getAllowvote() {
                return allowvote;
            }

            public String getSpecial() {
                return special;
            }

            public String getThumb() {
                return thumb;
            }

            /**
             * One poll option: its text, a picture that stays null until setPic, and display and
             * tally values, all as strings. The width here belongs to the option and is separate
             * from the width in PicEntity.
             */
            public class PolloptionsEntity {
                private String percent;
                private String polloption;

                private PicEntity pic;
                private String color;
                private String width;
                private String votes;
                private String polloptionid;

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public void setPolloption(String polloption) {
                    this.polloption = polloption;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public void setVotes(String votes) {
                    this.votes = votes;
                }

                public void setPic(PicEntity pic) {
                    this.pic = pic;
                }

                public void setPolloptionid(String polloptionid) {
                    this.polloptionid = polloptionid;
                }

                public String getPercent() {
                    return percent;
                }

                public String getPolloption() {
                    return polloption;
                }

                public String getColor() {
                    return color;
                }

                public String getWidth() {
                    return width;
                }

                public String getVotes() {
                    return votes;
                }

                public PicEntity getPic() {
                    return pic;
                }

                public String getPolloptionid() {
                    return polloptionid;
                }

                /**
                 * Three levels deep, so it needs a PolloptionsEntity to construct, as in
                 * option.new PicEntity(); height and width are text and need parsing before any
                 * numeric use.
                 */
                public class PicEntity {
                    private String src;
                    private String height;
                    private String width;

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public void setSrc(String src) {
                        this.src = src;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public String getSrc() {
                        return src;
                    }
                }
            }

            /**
             * Segments of the thread body; each has a type and content and, unlike the post-list
             * segment class, a SizeEntity that stays null until setSize is called.
             */
            public class Message_segmentEntity {
                private String type;
                private String content;
                private SizeEntity size;

                public void setContent(String content) {
                    this.content = content;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getContent() {
                    return content;
                }

                public String getType() {
                    return type;
                }

                public SizeEntity getSize() {
                    return size;
                }

                public void setSize(SizeEntity size) {
                    this.size = size;
                }

                /**
                 * Height and width remain text, so comparing them as strings misorders them:
                 * "100".compareTo("90") is negative, so parse both before comparing sizes.
                 */
                public class SizeEntity {

                    private String height;
                    private String width;

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public String getWidth() {
                        return width;
                    }
                }
            }

        }

        /**
         * One post in the list, an inner class of VariablesEntity created as variables.new
         * PostlistEntity(); number, position and the ids are all strings.
         */
        public class PostlistEntity {

            private String position;
            /**
             * Uses PostlistEntity.Message_segmentEntity, which has only type and content and no
             * size.
             */
            private List<Message_segmentEntity> message_segment;
            private String number;
            private String author;
            //账号
            private String authorid;
            private String tid;
            private String dateline;
            //头像
            private String authoravatar;
            private String pid;
            private String status;
            //是否是主贴
            private String first;
            private String usertype;

            public void setPosition(String position) {
                this.position = position;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setAuthoravatar(String authoravatar) {
                this.authoravatar = authoravatar;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setAuthorid(String authorid) {
                this.authorid = authorid;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setMessage_segment(List<Message_segmentEntity> message_segment) {
                this.message_segment = message_segment;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public String getPosition() {
                return position;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthoravatar() {
                return authoravatar;
            }

            public String getStatus() {
                return status;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getUsertype() {
                return usertype;
            }

            public String getPid() {
                return pid;
            }

            public String getNumber() {
                return number;
            }

            public String getTid() {
                return tid;
            }

            public List<Message_segmentEntity> getMessage_segment() {
                return message_segment;
            }

            public String getDateline() {
                return dateline;
            }

            public String getFirst() {
                return first;
            }

            /**
             * Shares its simple name with ThreadEntity.Message_segmentEntity but is a separate
             * type with no size field, so a segment from one list cannot be put into the other.
             */
            public class Message_segmentEntity {
                private String type;
                private String content;

                public void setContent(String content) {
                    this.content = content;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getContent() {
                    return content;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }

    /**
     * Sits beside Variables at the top level and stores its three strings without any check;
     * VoteSuccessBean declares its own MessageEntity with the same fields, and the two types are
     * not interchangeable.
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
