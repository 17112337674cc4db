/*
 * Handles a FavoriteManager result for a ContentBaseActivity. On success it stores the returned id
 * in the activity's currentId and then refreshes the favorite state with it. On failure it only
 * shows a two-second toast.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.FavoriteManager;

class CancelFavoriteCallback implements FavoriteManager.FavoriteCallback {
    final ContentBaseActivity activity;

    CancelFavoriteCallback(ContentBaseActivity jDetailContentBaseActivity) {
        activity = jDetailContentBaseActivity;
    }

    @Override
    public void onResult(boolean success, String id) {
        if (success) {
            activity.currentId = id;
            activity.updateFavorState(id);
        } else {
            MCBApplication.showToast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25", 2000);
        }
    }
}
