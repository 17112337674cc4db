package cn.elnefen.mcbplus.util;

/**
 * Click guard: a second click within CLICK_INTERVAL ms of the last one is ignored.
 * isClickAllowed answers "go ahead"; isBlocked answers "ignore".
 */
public class LoginChecker {

    private static final long CLICK_INTERVAL = 800;
    /**
     * Static, so one window is shared by every caller. A click on one screen blocks another
     * screen's within 800 ms.
     */
    private static long lastClickTime;

    public static synchronized boolean isBlocked() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        // Only an allowed click restarts the window. Clicks at 0, 500 and 900 ms pass, are
        // blocked, and pass.
        lastClickTime = now;
        return false;
    }

    public static boolean isClickAllowed() {
        return !isBlocked();
    }
}
