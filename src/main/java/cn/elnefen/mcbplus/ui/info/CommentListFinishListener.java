/*
 * Click handler that finishes the comment list screen it was built with, whichever view was
 * clicked.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;

class CommentListFinishListener implements View.OnClickListener {
    final CommentListView commentListView;

    CommentListFinishListener(CommentListView commentListView) {
        this.commentListView = commentListView;
    }

    @Override
    public void onClick(View v) {
        commentListView.finish();
    }
}
