/*
 * Opens the picture preview for a tapped image row of a BlogSegmentAdapter. The row position plus
 * two is the key into the adapter's indexMap, and the Integer stored there goes to openPreview.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;

class BlogImageClickListener implements View.OnClickListener {

	final BlogSegmentAdapter adapter;
	final int position;

	BlogImageClickListener(BlogSegmentAdapter blogsegmentadapter, int i) {
		adapter = blogsegmentadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {

		// look up the image index for this list position
		int len = ((Integer) adapter.indexMap.get(position + 2)).intValue();
		adapter.openPreview(len);
	}
}
