// Stand-in for the ad service core (com.core.view.BitmapLoadListener): told when an ad's image
// has loaded.
package com.core.view;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
