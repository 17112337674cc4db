// Stand-in for Google Analytics v3: "n" is the app's obfuscated name of Tracker.
package com.google.analytics.tracking.android;

public class n extends Tracker {
}
