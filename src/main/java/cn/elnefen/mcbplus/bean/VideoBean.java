/*
 * Pairs a video name with an int value named videoRaw, both set through its only constructor and
 * changeable later through setters.
 */
package cn.elnefen.mcbplus.bean;

public class VideoBean {
    private String videoName;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoRaw() {
        return videoRaw;
    }

    public void setVideoRaw(int videoRaw) {
        this.videoRaw = videoRaw;
    }

    private int videoRaw;

    /**
     * The only constructor needs both values, so the class has no no-argument constructor and must
     * be created with a name and an int.
     */
    public VideoBean(String videoName, int videoRaw) {
        this.videoName = videoName;
        this.videoRaw = videoRaw;
    }
}
