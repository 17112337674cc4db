// Stand-in for the ad service core (com.core.view.UrlClickListener): asked when an ad is clicked.
package com.core.view;

public interface UrlClickListener {
    /** True when the click is handled here and the ad must not open its link. */
    boolean onUrlClick(String url);
}
