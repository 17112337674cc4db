/*
 * Handles a tap on a street entry's author. An entry whose user type is the empty string opens
 * OtherCenterActivity with the numeric uid, and any other type opens OfficalCenterActivity with
 * both the uid and the user type. In either case a view_user_home event labelled with the username
 * follows, but only when the adapter has a tracker.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class StreetItemClickListener implements View.OnClickListener{

    final StreetAdapter adapter;
    final StreetBean street;

    StreetItemClickListener(StreetAdapter adapter, StreetBean street){
        this.adapter = adapter;
        this.street = street;
    }

    @Override
    public void onClick(View view) {
        // getUsertype must not return null, since equals is called on its result.
        if ((street.getUsertype()).equals("")) {
            Intent i = new Intent(adapter.context, OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            // The uid string must parse as an int; a non-numeric value throws
            // NumberFormatException before any activity starts.
            bundle.putInt("uid", Integer.parseInt(street.getUid()));
            i.putExtras(bundle);
            adapter.context.startActivity(i);

        } else {
            Intent i = new Intent(adapter.context, OfficalCenterActivity.class);
            Bundle bun = new Bundle();
            bun.putInt("uid", Integer.parseInt(street.getUid()));
            bun.putString("usertype",street.getUsertype());
            i.putExtras(bun);
            adapter.context.startActivity(i);
        }
        if (adapter.tracker!=null) {
                adapter.tracker.send(MapBuilder.createEvent("学院大街", "view_user_home",
                        StringUtils.asIs(street.getUsername()), null).build());
        }
    }
}
