// Stand-in for the ad service core (com.core.model.Solution): one slot of a reply; its ads take
// turns.
package com.core.model;

import com.sdk.model.AdContent;
import com.sdk.model.AdGroup;

import java.util.ArrayList;

public class Solution extends AdGroup {
    /** Views of this solution's ads added, and those not logged yet. */
    public int showCount;
    public int logCount;
    private final int showInterval;
    private int turn;

    public Solution(int id, int type, String name, String adUrl, String picUrl, int showInterval) {
        super(id, type, name, adUrl, picUrl);
        this.showInterval = showInterval;
    }

    public int getType() {
        return getKind();
    }

    /** Seconds that must pass between two full-screen shows. */
    public int getShowInterval() {
        return showInterval;
    }

    public ArrayList<AdContent> getAds() {
        return contents;
    }

    public boolean isAvailable() {
        return !contents.isEmpty();
    }

    /** The ad at index; -1 for the ad whose turn it is. */
    public Ad getAd(int index) {
        return (Ad) contents.get(index < 0 ? turn : index);
    }

    /** The next ad takes its turn. */
    public void markShown() {
        turn = (turn + 1) % contents.size();
    }
}
