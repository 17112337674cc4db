package cn.elnefen.mcbplus.util;

/**
 * Click guard: a second click within CLICK_INTERVAL ms of the last one is ignored.
 * isLoggedIn/check/canLogin answer "go ahead"; isBlocked/isRestricted/isRequesting answer "ignore".
 */
public class LoginChecker {

    /**
     * In milliseconds; with clicks at 0, 500 and 900 ms, the second is ignored and the third
     * passes.
     */
    private static final long CLICK_INTERVAL = 800;
    private static long lastClickTime;

    public static synchronized boolean isBlocked() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        // Only an accepted click moves the window, so ignored taps don't extend it.
        lastClickTime = now;
        return false;
    }

    public static boolean isRestricted() {
        return isBlocked();
    }

    public static boolean isRequesting() {
        return isBlocked();
    }

    public static boolean isLoggedIn() {
        return !isBlocked();
    }

    public static boolean check() {
        return !isBlocked();
    }

    public static boolean canLogin() {
        return !isBlocked();
    }
}
