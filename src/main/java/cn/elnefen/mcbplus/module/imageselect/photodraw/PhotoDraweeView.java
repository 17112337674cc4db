package cn.elnefen.mcbplus.module.imageselect.photodraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view that can be pinch-zoomed (1x to 3x) and, while zoomed, dragged within the picture's
 * bounds. While zoomed it keeps the parent pager from taking the drag.
 */
public class PhotoDraweeView extends SimpleDraweeView implements GestureListener
{
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix matrix = new Matrix();
    /**
     * A reused buffer for reading matrix entries, so touch handling does not allocate.
     */
    private final float[] values = new float[9];
    private MultiTouchGestureHandler gestureHandler;
    /**
     * -1 until updateImageSize; until then baseRect uses the whole view.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;

    public PhotoDraweeView(Context context)
    {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        gestureHandler = new MultiTouchGestureHandler(getContext(), this);
    }

    /**
     * Called once the picture is loaded; the zoom starts again from 1x.
     */
    public void updateImageSize(int imageWidth, int imageHeight)
    {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Drops zoom and pan so an old transform is never applied to a new picture.
        matrix.reset();
        invalidate();
    }

    public float getScale()
    {
        matrix.getValues(values);
        // X scale stands for both axes, because postScale is only ever called here with equal
        // factors.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int saveCount = canvas.save();
        // The zoom lives only in this matrix; the drawee itself always draws at 1x.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = gestureHandler.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null)
        {
            // The parent may intercept only at 1x with no pinch in progress; while zoomed, drags
            // pan the picture instead.
            parent.requestDisallowInterceptTouchEvent(gestureHandler.isScaling() || getScale() > MIN_SCALE);
        }
        return handled;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY)
    {
        float scale = getScale();
        // Clamps the resulting scale to 1x..3x and derives the step actually applied. Example: at
        // 2.5x with 1.5, the target is 3, so the step is 1.2.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        matrix.postScale(factor, factor, focusX, focusY);
        // Scaling around a focus point can open a gap at an edge.
        keepInBounds();
        invalidate();
    }

    @Override
    public void onScaleEnd()
    {
        // Clamping stops at exactly 1x, so this resets whenever a pinch ends fully out. The reset
        // also clears any leftover translation.
        if (getScale() <= MIN_SCALE)
        {
            matrix.reset();
            invalidate();
        }
    }

    @Override
    public void onDrag(float dx, float dy)
    {
        // At 1x drags are ignored and left to the parent.
        if (getScale() > MIN_SCALE)
        {
            matrix.postTranslate(dx, dy);
            keepInBounds();
            invalidate();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY)
    {
    }

    /**
     * The rectangle the picture is drawn in at 1x: fitted and centred in the view, or the whole
     * view while the picture size is not known.
     */
    private RectF baseRect()
    {
        float w = getWidth();
        float h = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || w <= 0 || h <= 0)
        {
            return new RectF(0, 0, w, h);
        }
        // Example: a 1080x1920 view and a 2000x1000 picture give fit = min(0.54, 1.92) = 0.54, so
        // the picture is drawn 1080x540 with its top at (1920-540)/2 = 690.
        float fit = Math.min(w / imageWidth, h / imageHeight);
        float dw = imageWidth * fit;
        float dh = imageHeight * fit;
        return new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    /**
     * Moves the zoomed picture back so it leaves no gap at an edge, or centres it on an axis where
     * it is smaller than the view.
     */
    private void keepInBounds()
    {
        RectF rect = baseRect();
        // The 1x rectangle mapped through the current zoom and pan gives where the picture is
        // drawn now.
        matrix.mapRect(rect);
        float w = getWidth();
        float h = getHeight();
        float dx = 0;
        float dy = 0;
        // On an axis where the picture is no larger than the view it is centred; where it is
        // larger, a gap at either edge is closed.
        if (rect.width() <= w)
        {
            dx = (w - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0)
        {
            dx = -rect.left;
        } else if (rect.right < w)
        {
            dx = w - rect.right;
        }
        if (rect.height() <= h)
        {
            dy = (h - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0)
        {
            dy = -rect.top;
        } else if (rect.bottom < h)
        {
            dy = h - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }
}
