/*
 * Holds one poll option. The int id sits beside the string fields polloptionid, percent,
 * pollanswers and votes, all stored as received.
 */
package cn.elnefen.mcbplus.bean;

/**
 * One poll option row. id is the option's index in the list; pci is its picture URL, if any.
 */
public class VoteListPolloPtions {
    /**
     * The only int field. It is separate from polloptionid, and it reads 0 when never set, which
     * looks the same as a real first index of 0.
     */
    private int id;
    private String polloptionid;
    private String polloption;
    // decimal string, e.g. "33.5"
    private String percent;
    /**
     * Kept as a string like the other numbers here. It has to be parsed before it can be compared
     * or summed.
     */
    private String pollanswers;
    /**
     * May be null or empty when the option has no picture, so check it before loading an image
     * from it.
     */
    private String pci;
    /**
     * A string count. Parse it before doing arithmetic, as with pollanswers.
     */
    private String votes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPolloptionid() {
        return polloptionid;
    }

    public void setPolloptionid(String polloptionid) {
        this.polloptionid = polloptionid;
    }

    public String getPolloption() {
        return polloption;
    }

    public void setPolloption(String polloption) {
        this.polloption = polloption;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPollanswers() {
        return pollanswers;
    }

    public void setPollanswers(String pollanswers) {
        this.pollanswers = pollanswers;
    }

    public String getPci() {
        return pci;
    }

    public void setPci(String pci) {
        this.pci = pci;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }
}
