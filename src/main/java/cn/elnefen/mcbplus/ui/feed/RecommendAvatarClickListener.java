/*
 * Opens a user's home screen from an avatar in the recommend list, then records a view_user_home
 * event if the adapter has a tracker.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.RecommendBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class RecommendAvatarClickListener implements View.OnClickListener {

    final RecommendBean bean;
    final RecommendListAdapter adapter;

    RecommendAvatarClickListener(RecommendListAdapter adapter, RecommendBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A non-empty user type opens OfficalCenterActivity with both uid and usertype. An empty
        // one, for example usertype "", opens OtherCenterActivity with only the uid.
        if (!bean.getUsertype().equals("")) {
            Intent intent = new Intent(adapter.context, OfficalCenterActivity.class);
            Bundle bundle = new Bundle();
            // The uid string is parsed into the int "uid" extra, so a non-numeric uid throws
            // before any activity starts and before tracking.
            bundle.putInt("uid", Integer.parseInt(bean.getUid()));
            bundle.putString("usertype", bean.getUsertype());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);

        } else {

            Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid", Integer.parseInt(bean.getUid()));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);

        }
        if (adapter.tracker != null) {
            adapter.tracker.send(MapBuilder.createEvent("热门活动", "view_user_home",
                    StringUtils.asIs(bean.getUsername()), null).build());
        }
    }

}
