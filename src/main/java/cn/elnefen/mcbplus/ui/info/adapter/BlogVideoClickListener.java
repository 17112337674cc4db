/*
 * Starts VideoPlayerActivity when a blog's video is tapped, passing the BlogBean's video value as
 * the "video" extra and launching from the BlogRelAdapter's context.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.ui.info.VideoPlayerActivity;

class BlogVideoClickListener implements View.OnClickListener {

	final BlogRelAdapter adapter;
	final BlogBean blog;

	BlogVideoClickListener(BlogRelAdapter blogreladapter, BlogBean blogbean) {
		adapter = blogreladapter;
		blog = blogbean;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
		intent.putExtra("video", blog.getVideo());
		adapter.context.startActivity(intent);
	}
}
