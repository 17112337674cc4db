// Stand-in for the ad service core (com.core.model.Ad): an ad of a solution as the rotating
// banner shows it (its creatives, size and how it animates in).
package com.core.model;

import com.sdk.model.AdContent;

import java.util.ArrayList;

public class Ad extends AdContent {
    /** Views of this ad added. */
    public int showCount;
    private final ArrayList<Creative> creatives = new ArrayList<Creative>();
    private final int trackMode;
    private final int animationDirection;
    private final int animationDuration;
    private final int width;
    private final int height;

    public Ad(Solution solution, int adId, int duration, String clickUrl, int weight, int trackMode,
            int animationDirection, int animationDuration, int width, int height) {
        super(solution, adId, duration, clickUrl, weight);
        this.trackMode = trackMode;
        this.animationDirection = animationDirection;
        this.animationDuration = animationDuration;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return getAdId();
    }

    public Solution getSolution() {
        return (Solution) getSlot();
    }

    public ArrayList<Creative> getCreatives() {
        return creatives;
    }

    /** 0: tracked when it comes in; 1: when it goes out. */
    public int getTrackMode() {
        return trackMode;
    }

    public int getAnimationDirection() {
        return animationDirection;
    }

    /** Milliseconds of the switch animation. */
    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
