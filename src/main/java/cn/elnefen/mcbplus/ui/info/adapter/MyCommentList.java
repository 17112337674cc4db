/*
 * A ListView whose measured height covers all of its rows, so the list lays out in full instead of
 * scrolling within a bounded height.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyCommentList extends ListView {

	public MyCommentList(Context context) {
		super(context);
	}

	public MyCommentList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCommentList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with an unbounded height so every item is shown
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is Integer.MAX_VALUE shifted right by two because a MeasureSpec keeps the mode
		// in its top two bits, leaving 30 bits for the size.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
