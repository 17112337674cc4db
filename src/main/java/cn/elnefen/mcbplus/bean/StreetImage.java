package cn.elnefen.mcbplus.bean;

/**
 * One picture of a street post, parsed from StreetBean.imglist.
 */
public class StreetImage {

    /**
     * Holds only one URL per picture.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
