// Stand-in for the ad service core (com.core.view.AdWebView): the view of one ad in a rotating
// banner (see AdView for the image and the click).
package com.core.view;

import android.content.Context;

import com.core.model.Ad;
import com.quabevik.main.ApplyClickListener;
import com.sdk.view.AdView;

import java.util.Map;

public class AdWebView extends AdView {
    /** Below 0 once the view has left the banner's flipper and may be added again. */
    public int state;
    private final Ad ad;

    public AdWebView(Context context, Ad ad, String adSpaceId) {
        super(context, ad, adSpaceId, null);
        this.ad = ad;
    }

    /** listener is asked first on a click; the stand-in's image ads take no options. */
    public void setup(UrlClickListener listener, Map<String, String> options) {
        clickListener = listener;
    }

    /** The banner told when a click opens the ad's link. */
    public void setBanner(ApplyClickListener banner) {
        this.banner = banner;
    }

    public Ad getAd() {
        return ad;
    }
}
