/*
 * Opens the screen for a tapped thumbnail. When LoginChecker allows the click, the bean's type
 * picks the activity, which is started from the adapter's context with the AuthorDetailBean under
 * the "authorDetail" extra; a read_article event follows if the adapter has a tracker. The checks
 * are separate ifs, but the type literals are distinct, so at most one activity starts per click;
 * an unknown or empty type starts none yet is still tracked.
 */
package cn.elnefen.mcbplus.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;

import com.google.analytics.tracking.android.MapBuilder;

class ItemOpenListener implements View.OnClickListener {
	final HomeBean bean;
	final HomeAdapter adapter;
	final AuthorDetailBean detail;

	ItemOpenListener(HomeAdapter adapter, HomeBean bean, AuthorDetailBean detail) {
		this.adapter = adapter;
		this.bean = bean;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// getType must be non-null, since every branch calls equals on it.
		if (LoginChecker.isClickAllowed()) {
			// Only link rows also carry the external link string under "exterlink" for
			// WebActivity.
			if (bean.getType().equals("link")) {
				Uri uri = Uri.parse(bean.getExterlink());
				Logger.logError(bean.getExterlink());
				Intent intent = new Intent(adapter.context, WebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("exterlink", bean.getExterlink());
				bundle.putSerializable("authorDetail", detail);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}

			// Blog and video share InfomationActivity.
			if (bean.getType().equals("blog") || bean.getType().equals("video")) {
				Intent intent = new Intent(adapter.context, InfomationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("authorDetail", detail);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}
			if (bean.getType().equals("")) {
			}
			if (bean.getType().equals("vote")) {
				Intent intent = new Intent(adapter.context, VoteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("authorDetail", detail);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}
			// Writing and topic both open WritingActivity.
			if (bean.getType().equals("writing") || bean.getType().equals("topic")) {
				Intent intent = new Intent(adapter.context, WritingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("authorDetail", detail);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}
			if (bean.getType().equals("tryout")) {
				Intent intent = new Intent(adapter.context, TryoutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("authorDetail", detail);
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
			}
			if (adapter.tracker != null) {
				// The label joins the username and subject, and the event is sent only after an
				// allowed click.
				adapter.tracker.send(MapBuilder.createEvent("home_page_content", "read_article", StringUtils.joinKey(bean.getUsername(), bean.getSubject()), null).build());
			}
		}
	}
}
