/*
 * Opens the preview for a tapped blog image, using the Integer stored in the adapter's itemMap at
 * the row position plus two; a missing key throws when unboxed.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final BlogSegmentAdapter adapter;
    final int position;

    ImageClickListener(BlogSegmentAdapter blogSegmentAdapter, int i) {
        adapter = blogSegmentAdapter;
        position = i;
    }



    @Override
    public void onClick(View view) {
        int itemPosition = (Integer) adapter.itemMap.get(position + 2);
        adapter.openPreview(itemPosition);
    }
}
