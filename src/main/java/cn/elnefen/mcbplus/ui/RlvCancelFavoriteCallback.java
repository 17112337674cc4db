/*
 * Handles a FavoriteManager result for a ContentBaseActivityRlv. On success it first stores the
 * returned id in favoriteId and then applies the favorite state for it. On failure it only shows a
 * two-second toast.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.FavoriteManager;

class RlvCancelFavoriteCallback implements FavoriteManager.FavoriteCallback {
    final ContentBaseActivityRlv activity;

    RlvCancelFavoriteCallback(ContentBaseActivityRlv jsDetailRecBaseActivity) {
        activity = jsDetailRecBaseActivity;
    }

    @Override
    public void onResult(boolean success, String id) {
        if (success) {
            activity.favoriteId = id;
            activity.applyFavorState(id);
        } else {
            MCBApplication.showToast("\u53d6\u6d88\u6536\u85cf\u5931\u8d25", 2000);
        }
    }
}
