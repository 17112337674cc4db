/*
 * Forwards a tap on a comment's reply action to the BlogRelAdapter's clickListener as onReply with
 * the row position and the comment. The call is skipped when ObjectUtils.isEmptyDeep reports that
 * listener as empty.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.util.ObjectUtils;

class CommentActionClickListener implements android.view.View.OnClickListener {

	final BlogRelAdapter adapter;
	final int position;
	final CommentList comment;

	CommentActionClickListener(BlogRelAdapter blogreladapter, int i, CommentList commentlist) {
		adapter = blogreladapter;
		position = i;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {
		if (!ObjectUtils.isEmptyDeep(adapter.clickListener)) {
			adapter.clickListener.onReply(position, comment);
		}
	}
}
