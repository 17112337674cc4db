/*
 * Handles a press on the vote button: a logged-in user with at least one selected option submits
 * through the adapter, an empty selection gets a toast, and a logged-out user is sent to the login
 * screen with request code 1.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.ui.ContentBaseActivity;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.Logger;

import com.google.analytics.tracking.android.MapBuilder;

class VoteButtonListener implements View.OnClickListener {
    final VoteAdapter adapter;

    VoteButtonListener(VoteAdapter voteAdapter) {
        adapter = voteAdapter;
    }

    @Override
    public void onClick(View view) {
        Logger.logError((new StringBuilder("选中")).append(adapter.selectedIds.size()).append("   id 是: ").append(adapter.selectedIds.toString()).toString());
        if (MCBApplication.isLogin()) {
            if (adapter.selectedIds.size() > 0) {
                adapter.submitVote();
            } else {
                MCBApplication.showToast("没有选择", 2000);
            }
        } else {
            MCBApplication.showToast("投票需要登录", 2000);
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            ((ContentBaseActivity) adapter.context).startActivityForResult(intent, 1);
        }
        //google analysis
        if (adapter.tracker != null) {
            // The analytics event is sent on every press, whichever branch ran above, with the
            // vote title as category.
            adapter.tracker.send(MapBuilder.createEvent(adapter.voteTitle, "button_click", "我要参加", null).build());
        }
    }
}
