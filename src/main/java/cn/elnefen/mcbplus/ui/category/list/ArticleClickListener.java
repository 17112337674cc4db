/*
 * Handles a tap on a category row's thumbnail. If the click is allowed, it picks a screen from the
 * item's type string and starts it with the row's author details in the extras, then records a
 * read event. The adapter supplies the Context used to start the activities and the source tag for
 * the event.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;

class ArticleClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final CategoryBean bean;
	/**
	 * Built by CategoryAdapter.getView from the same bean; every screen started here receives it
	 * under the key authorDetail.
	 */
	final AuthorDetailBean author;

	ArticleClickListener(CategoryAdapter adapter, CategoryBean bean, AuthorDetailBean author) {
		this.adapter = adapter;
		this.bean = bean;
		this.author = author;
	}

	@Override
	public void onClick(View view) {
		// When the check fails, nothing opens and no event is tracked.
		if (!LoginChecker.isClickAllowed()) {
			return;
		}

		// The type checks are separate ifs on distinct values, so at most one screen starts.
		// getType() must not return null, or this first check throws. A link item also passes its
		// external address under exterlink.
		if (bean.getType().equals("link")) {
			Uri uriExter = Uri.parse(bean.getExterlink());
			Logger.logError(bean.getExterlink());
			Intent intentWeb = new Intent(adapter.context, WebActivity.class);
			Bundle bundleToWeb = new Bundle();
			bundleToWeb.putString("exterlink", bean.getExterlink());
			bundleToWeb.putSerializable("authorDetail", author);
			intentWeb.putExtras(bundleToWeb);
			adapter.context.startActivity(intentWeb);
		}
		if (bean.getType().equals("blog") || bean.getType().equals("video")) {
			Intent intent = new Intent(adapter.context, InfomationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("authorDetail", author);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
		if (bean.getType().equals("")) {
		}
		if (bean.getType().equals("vote")) {
			Intent intent = new Intent(adapter.context, VoteActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("authorDetail", author);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
		if (bean.getType().equals("writing") || bean.getType().equals("topic")) {
			Intent intent = new Intent(adapter.context, WritingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("authorDetail", author);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
		if (bean.getType().equals("tryout")) {
			Intent intent = new Intent(adapter.context, TryoutActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("authorDetail", author);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
		// Runs for every allowed click, including types that match no branch. The label joins
		// username and subject with an underscore, so user a with subject b gives a_b.
		adapter.trackEvent("" + adapter.buildTag(adapter.sourceTag, "content"), " read_article", bean.getUsername() + "_" + bean.getSubject());
	}

}
