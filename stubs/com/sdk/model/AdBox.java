// Stand-in for the ad service core (com.sdk.model.AdBox): an ad reply as the banner shows it: its
// size, layout and log settings, and its slots.
package com.sdk.model;

import com.adcore.model.AdData;
import com.core.model.Solution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AdBox extends AdData {
    /** 1: elements are centred vertically. */
    public int align;
    /** 0: the banner gets a close button; above 0: seconds until it is shown afresh. */
    public int lifetime;
    /** Close button size in pixels; 0 for the default size. */
    public int closeSize;
    /** Days cached ad files are kept. */
    public int cacheDays;
    /** Where click logs are posted. */
    public String logServerUrl = "";
    private final int type;
    private final int width;
    private final int height;
    private final int switchRate;
    private final Map<String, String> settings = new HashMap<String, String>();

    /** type 0: slots rotate in a flipper; otherwise one full banner is shown. */
    public AdBox(int type, int width, int height, int switchRate) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.switchRate = switchRate;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Percent of switches that are reported to the listener. */
    public int getSwitchRate() {
        return switchRate;
    }

    public ArrayList<AdGroup> getAds() {
        return new ArrayList<AdGroup>(getSolutions());
    }

    public AdGroup getAd(int index) {
        return getSolutions().get(index);
    }

    /** Each full banner's ad id, as many times as its weight. */
    public Vector<Integer> getWeights() {
        Vector<Integer> weights = new Vector<Integer>();
        for (AdContent banner : getBanners()) {
            for (int i = 0; i < banner.weight; i++) {
                weights.add(banner.getAdId());
            }
        }
        return weights;
    }

    public List<AdContent> getBanners() {
        List<AdContent> banners = new ArrayList<AdContent>();
        for (Solution solution : getSolutions()) {
            banners.addAll(solution.getContents());
        }
        return banners;
    }

    /** Seconds a full banner stays (the count getAdCount gives). */
    public void setDuration(int seconds) {
        adCount = seconds;
    }

    public void clear() {
        getSolutions().clear();
    }

    public Map<String, String> getSettings() {
        return settings;
    }
}
