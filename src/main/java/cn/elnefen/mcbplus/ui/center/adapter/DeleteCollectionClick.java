/*
 * When the dialog button it is attached to is pressed, asks a new FavoriteManager to remove the
 * collection with the captured id; the result goes to DeleteCollectionCallback, which reads this
 * object's owner and position.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.base.FavoriteManager;

class DeleteCollectionClick implements DialogInterface.OnClickListener {
    final CollectionAdapter owner;
    final String finalCid;
    final int finalPosition;

    DeleteCollectionClick(CollectionAdapter owner, String finalCid, int finalPosition) {
        this.owner = owner;
        this.finalCid = finalCid;
        this.finalPosition = finalPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FavoriteManager manager = new FavoriteManager();
        manager.removeFavorite(finalCid, new DeleteCollectionCallback(this));
    }
}
