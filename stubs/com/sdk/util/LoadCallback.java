// Stand-in for the ad service core (com.sdk.util.LoadCallback): told when an ad has loaded.
package com.sdk.util;

import com.core.model.AdResponse;

public interface LoadCallback {
    /** The loaded ad (or view), or null when loading failed. */
    void onResult(Object result);

    /** An ad finished loading its images; the response reaches onResult. */
    default void onLoadOver(AdResponse response) {
        onResult(response);
    }
}
