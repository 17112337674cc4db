/*
 * Declares a post id, author, list of Message_segment_blog segments and an authored string as
 * private fields, with no accessors or constructors.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class PostBean {
    private String pid;

    private String author;

    private List<Message_segment_blog> message_segment;

    private String authored;

}
