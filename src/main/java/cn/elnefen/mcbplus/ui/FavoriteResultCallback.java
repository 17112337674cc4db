/*
 * Handles a FavoriteManager result for a ContentBaseActivity. On success it shows a two-second
 * toast and passes the returned id to updateFavorState. On failure it shows a different toast.
 * Unlike CancelFavoriteCallback, it leaves currentId untouched.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.FavoriteManager;

class FavoriteResultCallback implements FavoriteManager.FavoriteCallback {
    final ContentBaseActivity activity;

    FavoriteResultCallback(ContentBaseActivity jDetailContentBaseActivity) {
        activity = jDetailContentBaseActivity;
    }

    @Override
    public void onResult(boolean success, String id) {
        if (success) {
            MCBApplication.showToast("\u6536\u85cf\u6210\u529f", 2000);
            activity.updateFavorState(id);
        } else {
            MCBApplication.showToast("\u6536\u85cf\u5931\u8d25", 2000);
        }
    }
}
