/*
 * Click handler for one grid cell that passes its fixed position to the adapter's photo action
 * listener, and does nothing when no listener is set.
 */
package cn.elnefen.mcbplus.ui.release;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final int position;

    ItemClickListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onPhotoAction(position);
    }
}
