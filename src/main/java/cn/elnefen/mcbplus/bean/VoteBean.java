package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * The vote thread handed between the vote screens ("voteBean" extra). uid holds the thread id.
 */
public class VoteBean implements Serializable {
    /**
     * Serializable, so it travels in one Intent extra. Either field may still be null on arrival.
     */
    private String uid;
    private String formhash;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }
}
