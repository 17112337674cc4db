/*
 * Click handler that closes the info comment list screen, whichever view raised the click.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;

class InfoCommentFinishListener implements View.OnClickListener {
    final InfoCommentListView infoCommentListView;

    InfoCommentFinishListener(InfoCommentListView infoCommentListView) {
        this.infoCommentListView = infoCommentListView;
    }

    @Override
    public void onClick(View v) {
        infoCommentListView.finish();
    }
}
