/*
 * Dialog button listener that takes no action on click, built with a CollectionAdapter reference.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.DialogInterface;

class NoOpDialogClick implements DialogInterface.OnClickListener {
    final CollectionAdapter owner;

    NoOpDialogClick(CollectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op click listener
    }
}
