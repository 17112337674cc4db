// Stand-in for the ad service core (com.sdk.model.AdGroup): one ad slot of a reply: its image,
// its link and the contents shown in it.
package com.sdk.model;

import java.util.ArrayList;

public class AdGroup {
    public int adId;
    /** The link the ad opens. */
    public String adUrl;
    /** The ad's image. */
    public String picUrl;
    private final int kind;
    private final String name;
    protected final ArrayList<AdContent> contents = new ArrayList<AdContent>();

    public AdGroup(int adId, int kind, String name, String adUrl, String picUrl) {
        this.adId = adId;
        this.kind = kind;
        this.name = name;
        this.adUrl = adUrl;
        this.picUrl = picUrl;
    }

    public int getId() {
        return adId;
    }

    /** 1: a slot that does not rotate. */
    public int getKind() {
        return kind;
    }

    public String getEventName() {
        return name;
    }

    public ArrayList<AdContent> getContents() {
        return contents;
    }

    public AdContent getContent(int index) {
        return contents.get(index);
    }

    public boolean hasImage() {
        return picUrl != null && picUrl.length() > 0;
    }
}
