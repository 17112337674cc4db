// Stand-in for the ad service core (com.adcore.web.UrlHandler): asked before an ad opens a link.
package com.adcore.web;

public interface UrlHandler {
    /** True when the link is handled here and the ad must not open it. */
    boolean handleUrl(String url);
}
