// Stand-in for Google Analytics v3: "ao" is the app's obfuscated name of MapBuilder.
package com.google.analytics.tracking.android;

public class ao extends MapBuilder {

    /** createAppView */
    public static MapBuilder b() {
        return createAppView();
    }
}
