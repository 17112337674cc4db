package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滑轮view滚动控制类
 * <p>
 *
 */
public class WheelScroller {
    /**
     * 默认的滚动时长(毫秒)
     */
    private static final int DEFAULT_DURATION = 400;


    /**
     * Scrolling listener
     */
    ScrollListener listener;
    /**
     * Minimum delta for scrolling
     */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 触摸手势侦测器
     */
    private GestureDetector gestureDetector;
    /**
     * 触摸手势监听器
     */
    private GestureDetector.SimpleOnGestureListener gestureListener;
    /**
     * The handler loop uses the message kind to decide what follows a finished animation.
     */
    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_JUSTIFY = 1;
    Scroller scroller;


    /**
     * Last y read from the Scroller. Each handler pass sends the difference from it.
     */
    int scrollOffset;


    /**
     * 当触摸时记录上次的触摸y坐标的位置
     */
    private float lastTouchY;
    /**
     * 是否正在滚动
     */
    private boolean isScrolling;

    /**
     * 构造器
     * 初始化
     *
     * @param context  the current context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        gestureListener = new WheelGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is turned off so that holding a finger still on the wheel is handled as an
        // ordinary touch.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Sets interpolator
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Stops the running animation before the Scroller is replaced. The handler reads the field
        // on every pass, so the new instance takes over.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Scroll the wheel
     *
     * @param distance the scrolling distance
     * @param time     the scrolling duration
     */
    public void startScroll(int distance, int time) {
        scroller.forceFinished(true);
        // The Scroller starts at y = 0, so the offset must start there too, or the first delta
        // would jump.
        scrollOffset = 0;
        // A time of 0 means the default of 400 ms.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
        scheduleMessage(MESSAGE_SCROLL);
        beginScroll();
    }

    /**
     * Stops scrolling
     */
    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    /**
     * 触摸事件
     *
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Touching the wheel stops any fling or justify in progress and drops pending handler
            // passes.
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                clearMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // 触摸移动手势
                int distance = (int) (event.getY() - lastTouchY);
                // The cast drops fractions. lastTouchY moves only after a whole-pixel step, so
                // slow sub-pixel drags still add up.
                if (distance != 0) {
                    beginScroll();
                    listener.onScroll(distance);
                    lastTouchY = event.getY();
                }
                break;
        }

        // 不是手势
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            // Runs when the finger lifts without a fling, which includes a plain tap. A fling
            // justifies later, from the handler.
            startJustify();
        }
        return true;
    }

    Handler handler = new ScrollHandler(this);

    /**
     * Set next message to queue. Clears queue before.
     * 清除所有的消息队列,并发送下一条消息到队列中
     *
     * @param message the message to be added
     */
    void scheduleMessage(int message) {
        // Removing both kinds first keeps a single animation loop running.
        clearMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Clears messages from queue
     * 清除所有的消息队列
     */
    private void clearMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Justifies wheel
     * 调整滑轮
     */
    final void startJustify() {
        // The listener starts the justify animation first, and the JUSTIFY pass then follows it to
        // its end.
        listener.onJustify();
        scheduleMessage(MESSAGE_JUSTIFY);
    }

    /**
     * Starts scrolling
     */
    private void beginScroll() {
        // This flag makes onStart fire once per gesture, however many moves or flings follow.
        if (!isScrolling) {
            isScrolling = true;
            listener.onStart();
        }
    }

    /**
     * Finishes scrolling
     */
    void endScroll() {
        // onEnd fires only if a matching onStart fired.
        if (isScrolling) {
            listener.onEnd();
            isScrolling = false;
        }
    }

    /**
     * 滑轮滚动监听接口
     * Scrolling listener interface
     */
    public interface ScrollListener {

        /**
         * 开始滚动
         * Starts scrolling
         */
        void onStart();

        /**
         * Callback while scrolling
         *
         * @param distance the scrolling distance
         */
        void onScroll(int distance);

        /**
         * Finishes scrolling
         */
        void onEnd();

        /**
         * Justifies the wheel
         */
        void onJustify();
    }
}
