/*
 * Negative "下次" button handler of the update dialog; it only clears the application's pending
 * update-prompt flag.
 */
package cn.elnefen.mcbplus.ui.center.user;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.MCBApplication;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdatePresenter owner;
    LaterClickListener(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MCBApplication.updatePromptPending = false;
    }
}
