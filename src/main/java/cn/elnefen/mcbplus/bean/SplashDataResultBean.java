/*
 * Pairs each remote splash media URL with a local path, imageUrl with imagePath and videoUrl with
 * videoPath, plus typeCode and resultCode as given. Nothing is derived, so a path stays null until
 * it is set.
 */
package cn.elnefen.mcbplus.bean;

/**
 * Splash media to fetch: the server's urls and codes, and the local cache paths.
 */
public class SplashDataResultBean {
    private String imageUrl;
    private String videoUrl;
    /**
     * typeCode and resultCode are strings, so compare them as text; nothing here turns them into
     * numbers.
     */
    private String typeCode;
    private String resultCode;
    /**
     * Neither path is checked against the file it names.
     */
    private String imagePath;
    private String videoPath;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

}
