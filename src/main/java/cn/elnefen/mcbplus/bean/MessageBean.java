package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * The "Message" part of every server reply: messageval "success" or an error code, messagestr the
 * text to show.
 */
public class MessageBean implements Serializable {

    /**
     * Compare with "success" as text; any other value is an error code, and messagestr then holds
     * the text to show.
     */
    private String messageval;
    private String messagestr;
    private String messagepvl;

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

    public String getMessagepvl() {
        return messagepvl;
    }

    public void setMessagepvl(String messagepvl) {
        this.messagepvl = messagepvl;
    }

    @Override
    public String toString() {
        // messagepvl is left out of the string form.
        return "MessageBean{messageval='" + messageval + "', messagestr='" + messagestr + "'}";
    }
}
