/*
 * Opens the center page of a writing's author when the avatar is tapped. A non-empty usertype
 * leads to OfficalCenterActivity with uid and usertype, and an empty one to OtherCenterActivity
 * with uid alone. Both use the WritingsAdapter's context.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class WritingUserClickListener implements View.OnClickListener {
    final WritingsAdapter outer;
    final WritingsBean bean;

    WritingUserClickListener(WritingsAdapter writingsadapter,WritingsBean bean) {
        outer = writingsadapter;

        this.bean = bean;
    }

    @Override
    public void onClick(View view)
    {
        // usertype must be non-null and uid must parse as an int, or the tap throws
        // NumberFormatException or NullPointerException.
        if(!bean.getUsertype().equals(""))
        {
            Intent intent = new Intent(outer.context,OfficalCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",Integer.parseInt(bean.getUid()));
            bundle.putString("usertype",bean.getUsertype());
            intent.putExtras(bundle);
            outer.context.startActivity(intent);
        } else {
            Intent intent = new Intent(outer.context,OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",Integer.parseInt(bean.getUid()));

            intent.putExtras(bundle);
            outer.context.startActivity(intent);

        }
    }
}
