// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.Tracker): keeps the set fields and the sent hits in memory; no network.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<String, String>();
    private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** A hit carries the tracker's set fields plus its own. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        sentHits.add(hit);
    }

    /**
     * GA's own Tracker has no such method.
     */
    public List<Map<String, String>> getSentHits() {
        return sentHits;
    }
}
