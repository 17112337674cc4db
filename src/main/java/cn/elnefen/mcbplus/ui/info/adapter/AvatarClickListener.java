/*
 * Opens the profile screen of a comment's author when their avatar in a CommentAdapter row is
 * tapped. The author id goes in as the int "uid" extra, and the activity is launched from the
 * adapter's context.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class AvatarClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final CommentList comment;

	AvatarClickListener(CommentAdapter commentadapter, CommentList commentlist) {
		adapter = commentadapter;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
		Bundle bundle = new Bundle();
		// Integer.parseInt throws NumberFormatException if the author id is not a plain decimal
		// number, so the tap fails before the activity starts.
		bundle.putInt("uid", Integer.parseInt(comment.getAuthorid()));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
