// Stand-in for the ad service core (com.sdk.util.ScreenInfo): the screen, and the reference
// widths of the banner size types (480, 720, 1080 portrait; 854, 1280, 1920 landscape).
package com.sdk.util;

public final class ScreenInfo {
    public static int[] widths = {480, 720, 1080, 854, 1280, 1920};
    public static int width;
    public static int height;

    private ScreenInfo() {
    }
}
