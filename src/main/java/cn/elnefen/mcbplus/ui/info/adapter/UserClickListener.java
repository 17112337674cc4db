/*
 * Opens another user's profile screen when a commenter's avatar is tapped.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class UserClickListener implements View.OnClickListener {
    final VoteAdapter adapter;
    final String uid;

    UserClickListener(VoteAdapter voteAdapter, String uid) {
        adapter = voteAdapter;
        this.uid = uid;

    }

    @Override
    public void onClick(View view) {
        Intent intent= new Intent(adapter.context, OtherCenterActivity.class);
        Bundle bundle = new Bundle();
        // uid must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException before the screen opens.
        bundle.putInt("uid", Integer.parseInt(uid));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
