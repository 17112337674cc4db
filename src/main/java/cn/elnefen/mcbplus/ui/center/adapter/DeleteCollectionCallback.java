/*
 * Finishes a collection delete: on success it tells the adapter's remove listener to drop the
 * position captured when the dialog click was built, and on failure it shows a toast and leaves
 * the list alone. The response body is not read.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.FavoriteManager;

class DeleteCollectionCallback implements FavoriteManager.FavoriteCallback {
    final DeleteCollectionClick parent;

    DeleteCollectionCallback(DeleteCollectionClick parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean msg, String body) {
        if (msg) {
            parent.owner.removeListener.onRemove(parent.finalPosition);
        } else {
            MCBApplication.showToast("删除收藏失败", 2000);
        }
    }
}
