/*
 * A HomeBean subtype carrying one ad slot: its id, whether the ad value is valid, whether it
 * should be shown, and the View that renders it.
 */
package cn.elnefen.mcbplus.bean;

import android.view.View;

/**
 * Describe:广告栏bean
 */
public class ADBean extends HomeBean {
    // 广告位id
    private int adID;

    // 广告值是否有效
    private boolean effective;

    // 广告view
    private View adView;

    // 是否显示广告
    private boolean isShow;

    public int getAdID() {
        return adID;
    }

    public void setAdID(int adID) {
        this.adID = adID;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    /**
     * Holds a live View, so the bean keeps that view and its context reachable for as long as it
     * is held.
     */
    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
