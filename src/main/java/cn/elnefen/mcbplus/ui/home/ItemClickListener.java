/*
 * Handles a tap on a row's avatar: it logs a view_user_home event labelled with the username when
 * the adapter has a tracker, then passes the bean's uid and user type to the adapter's listener if
 * one is set and LoginChecker allows the click.
 */
package cn.elnefen.mcbplus.ui.home;

import android.view.View;

import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class ItemClickListener implements View.OnClickListener {

	final HomeAdapter adapter;
	final HomeBean bean;

	ItemClickListener(HomeAdapter adapter, HomeBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override public void onClick(View v) {
		if (adapter.tracker != null) {
			adapter.tracker.send(MapBuilder.createEvent("home_page_content", "view_user_home", StringUtils.asIs(bean.getUsername()), null).build());
		}

		if (adapter.getListener() != null && LoginChecker.isClickAllowed()) {
			// Integer.parseInt throws NumberFormatException when uid is not a decimal int.
			adapter.getListener().onUserClick(Integer.parseInt(bean.getUid()), bean.getUsertype());
		}
	}
}
