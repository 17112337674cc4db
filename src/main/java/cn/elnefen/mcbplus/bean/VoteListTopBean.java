package cn.elnefen.mcbplus.bean;

/**
 * Header row of the vote list: title and the start and end times (unix seconds).
 */
public class VoteListTopBean {
    private String title;
    /**
     * Both times are seconds held as strings. Multiply by 1000 for millisecond APIs: "1400000000"
     * gives 1400000000000.
     */
    private String startTime;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
