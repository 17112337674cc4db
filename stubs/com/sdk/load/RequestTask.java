// Stand-in for the ad service core (com.sdk.load.RequestTask): an ad request under way, with the
// banner sizes its reply is laid out for.
package com.sdk.load;

public abstract class RequestTask {
    /** Banner size in pixels; bannerDp and bannerWidth stand in when a pixel size is unknown. */
    public int pixelWidth;
    public int pixelHeight;
    public int bannerDp;
    public int bannerWidth;
    /** 1: the ad was requested with width and height swapped (as portrait). */
    protected int mode;
    protected volatile boolean cancelled;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The reply, if any comes, is dropped. */
    public void cancel() {
        cancelled = true;
    }
}
