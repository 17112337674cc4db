// Stand-in for the ad service core (com.sdk.model.AdContent): one ad shown in a slot: its design
// size, its elements, how long it stays and its click-tracking URL.
package com.sdk.model;

import java.util.ArrayList;

public class AdContent {
    /** Design size the elements are given in. */
    public int jsWidth;
    public int jsHeight;
    private final AdGroup slot;
    private final int adId;
    private final int duration;
    private final String clickUrl;
    /** Share of the full-banner draw (AdBox.getWeights). */
    final int weight;
    private final ArrayList<AdElement> elements = new ArrayList<AdElement>();

    public AdContent(AdGroup slot, int adId, int duration, String clickUrl, int weight) {
        this.slot = slot;
        this.adId = adId;
        this.duration = duration;
        this.clickUrl = clickUrl;
        this.weight = weight;
    }

    public ArrayList<AdElement> getElements() {
        return elements;
    }

    public AdGroup getSlot() {
        return slot;
    }

    public int getAdId() {
        return adId;
    }

    /** Seconds the ad stays on screen. */
    public int getDuration() {
        return duration;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
