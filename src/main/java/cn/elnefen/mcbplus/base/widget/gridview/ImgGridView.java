package cn.elnefen.mcbplus.base.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes the full height of its rows, so it can sit inside a list row.
 */
public class ImgGridView extends GridView {

    public ImgGridView(Context context) {
        super(context);
    }

    public ImgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold (30 bits) lets GridView measure all
        // its rows. It then has its full height and does not scroll inside a list row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
