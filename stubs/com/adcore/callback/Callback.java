// Stand-in for the ad service core (com.adcore.callback.Callback): a load callback of the newer
// core; it is a com.sdk LoadCallback, so the banner's load-over call reaches onResult.
package com.adcore.callback;

import com.sdk.util.LoadCallback;

public interface Callback extends LoadCallback {
}
