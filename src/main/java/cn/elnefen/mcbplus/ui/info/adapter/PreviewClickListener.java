/*
 * Opens the full-screen preview for a tapped image segment.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;

import cn.elnefen.mcbplus.util.Logger;

class PreviewClickListener implements View.OnClickListener {
    final VoteAdapter adapter;
    final int position;

    PreviewClickListener(VoteAdapter voteAdapter, int i) {
        adapter = voteAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // imagePositions is indexed by list row minus one; the value found goes to previewImage,
        // which subtracts one again.
        int selectPosition = (Integer) adapter.imagePositions.get(position - 1);
        Logger.logError("selectPosition   是    "+selectPosition);
        adapter.previewImage(selectPosition);
    }
}
