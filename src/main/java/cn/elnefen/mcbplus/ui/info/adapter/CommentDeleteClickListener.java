/*
 * Handles a tap on a comment's delete action in a BlogRelAdapter row. It shows a short "delete"
 * toast, then passes the row position and the comment to the adapter's clickListener.onDelete if
 * that listener is set.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;
import android.widget.Toast;

import cn.elnefen.mcbplus.bean.CommentList;

class CommentDeleteClickListener implements android.view.View.OnClickListener {

	final BlogRelAdapter adapter;
	final int position;
	final CommentList comment;

	CommentDeleteClickListener(BlogRelAdapter blogreladapter, int i, CommentList commentlist) {
		adapter = blogreladapter;
		position = i;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(adapter.context, "删除", Toast.LENGTH_SHORT).show();
		if (adapter.clickListener != null) {
			adapter.clickListener.onDelete(position, comment);
		}
	}
}
