/*
 * Delete button of one grid cell: removes the path at its fixed position, sets the busy flag and
 * refreshes the grid.
 */
package cn.elnefen.mcbplus.ui.release;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final int position;

    RemoveItemClickListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.photoPaths.remove(position);
        // busy is static, so the flag is shared by every PhotoGridAdapter instance.
        PhotoGridAdapter.busy = true;
        owner.notifyDataSetChanged();
    }
}
