/*
 * Receives the ticks posted by CircleProgress's animator and, on its own thread, moves the main
 * progress forward by one per tick until the temporary maximum is reached.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler {

    final CircleProgress.ProgressAnimator animator;
    final CircleProgress progress;

    TickHandler(CircleProgress.ProgressAnimator animator, CircleProgress progress) {
        this.animator = animator;
        this.progress = progress;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // 计时消息，与 ProgressAnimator 发送的消息码一致
            case 16:
                if (!animator.running)
                    return;

                animator.tickProgress += 1;
                progress.setMainProgress((int)animator.tickProgress);
                animator.startTime = System.currentTimeMillis();

                // When the count reaches maxProgress, such as 60 ticks for 3 seconds, stop
                // restores the old maximum and clears the ring.
                if (animator.tickProgress >= progress.maxProgress)
                    animator.stop();

                break;
            default:
                break;
        }
    }
}
