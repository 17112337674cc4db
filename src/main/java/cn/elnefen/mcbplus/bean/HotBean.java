package cn.elnefen.mcbplus.bean;

/**
 * Describe:热点+专栏+标签的bean
 */
public class HotBean extends WritingTitleBean {

    /**
     * Package-private, so other classes in cn.elnefen.mcbplus.bean can read it without the getter.
     */
    String hottext;//热点专栏下面一行的摘要

    public String getHottext() {
        return hottext;
    }

    public void setHottext(String hottext) {
        this.hottext = hottext;
    }
}
