/*
 * Draws a circular progress indicator with two overlaid arcs and runs a timed fill animation. The
 * constructors set up a PaintConfig holding the rectangle and three paints, onSizeChanged fits the
 * rectangle to the view, and onDraw sweeps each arc as a fraction of maxProgress starting from the
 * top. ProgressAnimator temporarily replaces maxProgress with a tick count. It drives a Timer
 * whose task posts messages to a TickHandler, which advances the main progress on the handler's
 * thread and stops the run at the maximum.
 */
package cn.elnefen.mcbplus.ui.setting.myUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.elnefen.mcbplus.R;

import java.util.Timer;
import java.util.TimerTask;

public class CircleProgress extends View {

    private static final int DEFAULT_MAX = 100;
    private static final int DEFAULT_STROKE_WIDTH = 10;
    private static final int DEFAULT_COLOR = 0xFFFFCC00;
    private static final boolean DEFAULT_FILLED = true;
    private static final int DEFAULT_OFFSET = 0;

    /**
     * Package-visible because TickHandler reads it to end the animation; while an animation runs
     * it holds the tick count instead of the configured maximum.
     */
    int maxProgress;

    private PaintConfig paintConfig;

    private int mainProgress;
    private int subProgress;
    private ProgressAnimator animator;
    private Drawable backgroundDrawable;


    public CircleProgress(Context context) {
        super(context);
        initViews();
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        maxProgress = ta.getInteger(R.styleable.CircleProgressBar_max, DEFAULT_MAX);

        boolean filled = ta.getBoolean(R.styleable.CircleProgressBar_fill, DEFAULT_FILLED);
        int strokeWidth = ta.getInt(R.styleable.CircleProgressBar_Paint_Width, DEFAULT_STROKE_WIDTH);
        paintConfig.setFilled(filled);
        // The stroke width attribute is applied only in outline mode; filled mode keeps stroke
        // width 0, so updateBounds pulls the rectangle in by no stroke offset.
        if (!filled) {
            paintConfig.setStrokeWidth(strokeWidth);
        }

        int color = ta.getColor(R.styleable.CircleProgressBar_Paint_Color, DEFAULT_COLOR);
        paintConfig.setColor(color);

        paintConfig.inset = ta.getInt(R.styleable.CircleProgressBar_Inside_Interval, DEFAULT_OFFSET);

        ta.recycle();
    }

    private void initViews() {
        paintConfig = new PaintConfig();
        animator = new ProgressAnimator();

        maxProgress = DEFAULT_MAX;
        mainProgress = 0;
        subProgress = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        backgroundDrawable = getBackground();

        // With a background drawable, its minimum size replaces the measured size, and onDraw then
        // skips the white full-circle track so the drawable shows instead.
        if (backgroundDrawable != null) {
            width = backgroundDrawable.getMinimumWidth();
            height = backgroundDrawable.getMinimumHeight();
        }
        // 宽高都取宽度，保持为正方形
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldwidth, int oldheight) {
        super.onSizeChanged(w, h, oldwidth, oldheight);

        paintConfig.updateBounds(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backgroundDrawable == null) {
            canvas.drawArc(paintConfig.rect, 0, 360, paintConfig.filled, paintConfig.subPaint);
        }

        // The sweep is the progress fraction of 360 degrees from startAngle -90, the top of the
        // circle on Canvas; sub progress 50 of 100 sweeps 180 degrees. It is drawn in the
        // translucent mainPaint before the main arc, so the main arc lands on top.
        float subDegree = (float) subProgress / maxProgress;
        canvas.drawArc(paintConfig.rect, paintConfig.startAngle, subDegree * 360,
                paintConfig.filled, paintConfig.mainPaint);


        // Main progress uses the opaque progressPaint; 25 of 100 sweeps 90 degrees clockwise from
        // the top.
        float mainDegree = (float) mainProgress / maxProgress;
        canvas.drawArc(paintConfig.rect, paintConfig.startAngle, mainDegree * 360,
                paintConfig.filled, paintConfig.progressPaint);
    }

    public synchronized void setMainProgress(int progress) {
        this.mainProgress = progress;

        // Out-of-range values are clamped to 0..maxProgress, so -5 becomes 0 and 150 with max 100
        // becomes 100; invalidate then schedules a redraw.
        if (this.mainProgress < 0) {
            this.mainProgress = 0;
        }

        if (this.mainProgress > maxProgress) {
            this.mainProgress = maxProgress;
        }

        invalidate();
    }

    public synchronized int getMainProgress() {
        return mainProgress;
    }



    public synchronized void setSubProgress(int progress) {
        this.subProgress = progress;

        if (this.subProgress < 0) {
            this.subProgress = 0;
        }

        if (this.subProgress > maxProgress) {
            this.subProgress = maxProgress;
        }

        invalidate();
    }

    public synchronized int getSubProgress() {
        return subProgress;
    }

    public void startAnimation(int seconds) {
        animator.start(seconds);
    }

    public void stopAnimation() {
        animator.stop();
    }

    class PaintConfig {
        public RectF rect;
        public Paint progressPaint;
        public Paint mainPaint;
        public Paint subPaint;
        public int startAngle;

        public boolean filled;
        public int inset;
        public int strokeWidth;
        public int color;

        public PaintConfig() {
            rect = new RectF();
            filled = true;
            inset = DEFAULT_OFFSET;
            strokeWidth = 0;
            color = 0xFFFFCC00;
            startAngle = -90;

            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.FILL);
            progressPaint.setStrokeWidth(strokeWidth);
            progressPaint.setColor(color);

            mainPaint = new Paint();
            mainPaint.setAntiAlias(true);
            mainPaint.setStyle(Paint.Style.FILL);
            mainPaint.setStrokeWidth(strokeWidth);
            mainPaint.setColor(color);

            subPaint = new Paint();
            subPaint.setAntiAlias(true);
            subPaint.setStyle(Paint.Style.FILL);
            subPaint.setStrokeWidth(strokeWidth);
            subPaint.setColor(0xFFFFFFFF);
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            progressPaint.setStrokeWidth(strokeWidth);
            mainPaint.setStrokeWidth(strokeWidth);
            subPaint.setStrokeWidth(strokeWidth);
        }

        public void setColor(int color) {
            progressPaint.setColor(color);

            // mainPaint gets the same RGB with alpha 0x66 in place of the top byte: the default
            // 0xFFFFCC00 becomes 0x66FFCC00. subPaint keeps its white colour.
            final int alpha = 0xFF & 0x66;
            mainPaint.setColor((alpha << 24) | (0x00FFFFFF & color));
        }

        public void setFilled(boolean filled) {
            this.filled = filled;
            if (filled) {
                progressPaint.setStyle(Paint.Style.FILL);
                mainPaint.setStyle(Paint.Style.FILL);
                subPaint.setStyle(Paint.Style.FILL);
            } else {
                progressPaint.setStyle(Paint.Style.STROKE);
                mainPaint.setStyle(Paint.Style.STROKE);
                subPaint.setStyle(Paint.Style.STROKE);
            }
        }

        public void updateBounds(int w, int h) {
            if (inset != 0) {
                // Half the stroke width is pulled in on every side so an outline stroke stays
                // inside the view: w 200, stroke 10, inset 4 gives left 9 and right 191. A
                // non-zero inset replaces the padding rather than adding to it.
                rect.set(strokeWidth/2+inset, strokeWidth/2+inset, w-strokeWidth/2-inset, h-strokeWidth/2-inset);
            } else {
                int left = getPaddingLeft(), right = getPaddingRight(), top = getPaddingTop(), bottom = getPaddingBottom();
                rect.set(left+strokeWidth/2, top+strokeWidth/2, w-right-strokeWidth/2, h-bottom-strokeWidth/2);
            }
        }
    }



    class ProgressAnimator {
        private static final int MSG_TICK = 0x10;

        public AnimTask animTask;
        /**
         * The no-argument Handler constructor binds to the Looper of the thread that builds the
         * view, so tick messages and the invalidate calls they trigger run on that thread rather
         * than on the Timer thread.
         */
        public Handler handler = new TickHandler(this, CircleProgress.this);

        public boolean running = false;
        public Timer timer = new Timer();

        public int originalMax = 0;
        public int intervalMs = 50;
        public float tickProgress = 0.0f;

        long startTime;

        public synchronized void start(int animDurationSec) {
            // A non-positive duration, or a call while a run is already in progress, is ignored.
            if (animDurationSec <= 0 || running) return;

            startTime = 0;
            running = true;

            // Progress is reset while the old maximum is still in place, and that maximum is saved
            // so stop can restore it.
            setMainProgress(0);
            setSubProgress(0);

            originalMax = maxProgress;

            // 每秒的刻度数乘以秒数，作为动画期间的最大进度
            int ticks = (1000 / intervalMs) * animDurationSec;
            // With the 50 ms interval this is 20 ticks a second, so 3 seconds gives maxProgress
            // 60.
            maxProgress = ticks;

            tickProgress = 0.0f;

            animTask = new AnimTask();
            timer.schedule(animTask, intervalMs, intervalMs);
        }

        public synchronized void stop() {
            if (!running) return;

            running = false;

            // stop runs both on a manual call and from TickHandler when the count is reached, so a
            // finished animation also ends with the ring cleared to 0.
            maxProgress = originalMax;

            setMainProgress(0);
            setSubProgress(0);

            if (animTask != null) {
                // Cancelling the task stops further posts; any ticks already queued are dropped by
                // TickHandler because running is now false.
                animTask.cancel();
                animTask = null;
            }
        }

        class AnimTask extends TimerTask {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts MSG_TICK for the handler's thread to
                // act on.
                handler.obtainMessage(MSG_TICK).sendToTarget();
            }
        }
    }
}
