/*
 * Opens the comment list screen for the current vote, passing the adapter's VoteBean as the
 * "voteBean" extra.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.info.CommentListView;
import cn.elnefen.mcbplus.ui.info.VoteActivity;

class CommentClickListener implements android.view.View.OnClickListener {
    final VoteAdapter adapter;

    CommentClickListener(VoteAdapter voteAdapter) {
        adapter = voteAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CommentListView.class);
        intent.putExtra("voteBean", adapter.voteBean);
        // The adapter's context must be a VoteActivity, because the next line casts it to apply
        // the slide-up and slide-down transition.
        adapter.context.startActivity(intent);
        ((VoteActivity) adapter.context).overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
