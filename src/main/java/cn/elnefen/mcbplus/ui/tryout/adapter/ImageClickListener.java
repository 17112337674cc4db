/*
 * Maps a tapped image row back to its index in the full image list and asks BlogContentAdapter to
 * preview it.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final BlogContentAdapter adapter;
    final int position;

    ImageClickListener(BlogContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The key is the position plus two, so row 0 reads key 2. The key must be present, because
        // a missing one unboxes null and throws NullPointerException.
        int original_position = (Integer) adapter.positionTags.get(position + 2);
        adapter.openPreview(original_position);
    }
}
