/*
 * Drives a running scroll or justify animation one frame per message. Each message advances the
 * scroller shared with WheelScroller, passes the movement since the previous frame to its
 * listener, and requeues itself until the animation finishes. A finished scroll message (what 0)
 * then starts justifying, and a finished justify ends the scroll.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler  {

    final WheelScroller scroller;

    ScrollHandler(WheelScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void handleMessage(Message msg) {
        //计算当前滚动的范围
        scroller.scroller.computeScrollOffset();
        int currY = scroller.scroller.getCurrY();
        // The delta is the previous offset minus the current Y, so 10 then 25 gives -15. This
        // flips the Scroller's sign back, matching the negated fling velocity.
        int delta = scroller.scrollOffset - currY;

        scroller.scrollOffset = currY;
        if (delta != 0) {
            //通知wheelView实施滚动
            scroller.listener.onScroll(delta);
        }

        // 到达终点位置时不再滚动
        if (Math.abs(currY - scroller.scroller.getFinalY()) < 1) {
            currY = scroller.scroller.getFinalY();
            scroller.scroller.forceFinished(true);
        }
        if (!scroller.scroller.isFinished()) {
            //通过handler维持滚动的进行
            scroller.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            //滚动消息结束后调整位置
            scroller.startJustify();
        } else {
            //滚动结束
            scroller.endScroll();
        }
    }
}
