// Stand-in for the ad service core (com.core.model.AdResponse): an ad reply: its solutions (slots)
// in rotation order, and how long and when it is shown.
package com.core.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdResponse {
    private final ArrayList<Solution> solutions = new ArrayList<Solution>();
    private final Map<String, String> options = new HashMap<String, String>();
    /** Seconds a full-screen ad stays; 0 or less for the SDK's default. */
    protected int adCount;
    protected int backgroundColor = Color.TRANSPARENT;
    /** Milliseconds a loaded full-screen ad may wait to be shown (plus 5 s). */
    protected long timeout;

    public int getAdCount() {
        return adCount;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<Solution> getSolutions() {
        return solutions;
    }

    /** The solution at index, or null past the end. */
    public Solution getSolution(int index) {
        return index >= 0 && index < solutions.size() ? solutions.get(index) : null;
    }

    public Solution getSolutionAt(int index) {
        return getSolution(index);
    }

    /** The first solution's first ad, shown when no solution has one available. */
    public Ad getDefaultAd() {
        Solution first = getSolution(0);
        return first == null || first.getAds().isEmpty() ? null : first.getAd(0);
    }

    /** Options for the ad views. */
    public Map<String, String> getOptions() {
        return options;
    }
}
