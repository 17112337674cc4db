/*
 * Starts VideoPlayerActivity when a video segment is tapped, passing the segment's rel value as
 * the "video" extra and launching from the BlogRelAdapter's context.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.ui.info.VideoPlayerActivity;

class RelVideoClickListener implements android.view.View.OnClickListener {

	final BlogRelAdapter adapter;
	final Message_segment_blog segment;

	RelVideoClickListener(BlogRelAdapter blogreladapter, Message_segment_blog message_segment_blog) {
		adapter = blogreladapter;
		segment = message_segment_blog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
		intent.putExtra("video", segment.getRel());
		adapter.context.startActivity(intent);
	}
}
