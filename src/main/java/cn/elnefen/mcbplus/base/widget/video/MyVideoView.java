/*
 * Changes VideoView's measuring only when both the width and height specs are EXACTLY: it then
 * takes the sizes the parent gives as they are, instead of the size VideoView would derive from
 * the video, so the view fills a match_parent or fixed-dp area. In every other case the normal
 * VideoView measurement runs.
 */
package cn.elnefen.mcbplus.base.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义VideoView,重写尺寸测量
 */
public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 自定义尺寸测量大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measeureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measeureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measeureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measeureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (measeureWidthMode == MeasureSpec.EXACTLY
                && measeureHeightMode == MeasureSpec.EXACTLY) {
            /* 宽高都是确切值(eg：macth_parent或确切的dp值)，使用由父View所给的值 */
            setMeasuredDimension(measeureWidth, measeureHeight);
        } else {
            // If either axis is AT_MOST or UNSPECIFIED, for example a wrap_content height,
            // VideoView's own sizing decides both dimensions.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
