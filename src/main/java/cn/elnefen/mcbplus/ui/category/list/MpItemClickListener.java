/*
 * Reports a tap on a top author's avatar: it logs the uid, tracks a nav_button_click event, then
 * asks the adapter's listener, if one is set, to open that user by numeric uid and user type.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.view.View;

import cn.elnefen.mcbplus.bean.MpBean.VariablesEntity.MplistEntity;
import cn.elnefen.mcbplus.util.Logger;

class MpItemClickListener implements View.OnClickListener {
	final MpAdapter adapter;
	final MplistEntity entity;

	MpItemClickListener(MpAdapter adapter, MplistEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		Logger.logError("TpBean.getUid() ===== " + entity.getUid());

		adapter.trackEvent("" + adapter.buildTag(adapter.sourceTag, "top"), " nav_button_click", entity.getUsername());
		if (adapter.getListener() != null) {
			adapter.getListener().onUserClick(Integer.parseInt(entity.getUid()), entity.getUsertype());
		}
	}
}
