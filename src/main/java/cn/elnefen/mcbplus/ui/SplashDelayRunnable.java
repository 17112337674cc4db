/*
 * Runnable that calls the SplashActivity's enterApp with a 2000 ms argument.
 */
package cn.elnefen.mcbplus.ui;

class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity jStartPageActivity) {
        activity = jStartPageActivity;
    }

    public void run() {
        activity.enterApp(2000L);
    }
}
