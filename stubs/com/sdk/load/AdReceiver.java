// Stand-in for the ad service core (com.sdk.load.AdReceiver): receives the reply of an ad
// request on the main thread (null when there is no ad).
package com.sdk.load;

import com.sdk.model.AdBox;

public interface AdReceiver {
    void onReceiveAd(AdBox box);
}
