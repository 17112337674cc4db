/*
 * Handles a FavoriteManager result for a ContentBaseActivityRlv. On success it shows a two-second
 * toast and passes the returned id to applyFavorState. On failure it shows a different toast and
 * leaves favoriteId unchanged.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.FavoriteManager;

class RlvFavoriteCallback implements FavoriteManager.FavoriteCallback {

    final ContentBaseActivityRlv activity;

    RlvFavoriteCallback(ContentBaseActivityRlv jsDetailRecBaseActivity) {
        activity = jsDetailRecBaseActivity;
    }

    @Override
    public void onResult(boolean success, String id) {
        if (success) {
            MCBApplication.showToast("\u6536\u85cf\u6210\u529f", 2000);
            activity.applyFavorState(id);
        } else {
            MCBApplication.showToast("\u6536\u85cf\u5931\u8d25", 2000);

        }
    }
}
