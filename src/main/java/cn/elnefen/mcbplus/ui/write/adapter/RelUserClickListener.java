/*
 * Opens a user's center page on tap, choosing the screen from the WritingsBean's user type read at
 * click time. A non-empty usertype opens OfficalCenterActivity with both uid and usertype. An
 * empty one opens OtherCenterActivity with uid only. Both start from the WritingRelAdapter's
 * context.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class RelUserClickListener implements View.OnClickListener {
    final WritingRelAdapter adapter;
    final WritingsBean bean;

    RelUserClickListener(WritingRelAdapter relAdapter,WritingsBean mbean) {
        adapter = relAdapter;

        bean = mbean;
    }

    @Override
    public void onClick(View view)
    {
        // usertype must be non-null and uid must parse as an int, or this handler throws before
        // any activity starts.
        if(!bean.getUsertype().equals(""))
        {
            Intent intent = new Intent(adapter.context,OfficalCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",Integer.parseInt(bean.getUid()));
            bundle.putString("usertype",bean.getUsertype());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context,OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid",Integer.parseInt(bean.getUid()));

            intent.putExtras(bundle);
            adapter.context.startActivity(intent);

        }
    }
}
