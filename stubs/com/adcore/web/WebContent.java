// Stand-in for the ad service core (com.adcore.web.WebContent): ad content that opens links.
package com.adcore.web;

import java.util.Map;

public interface WebContent {
    void setUrlHandler(UrlHandler handler, Map<String, String> settings);
}
