/*
 * Opens another user's profile screen when an applicant entry is tapped, passing that entry's uid
 * as an int extra.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.tryout.ApplylistEntity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class ApplyUserClickListener implements View.OnClickListener {
    final TryoutRelAdapter adapter;
    final ApplylistEntity entity;

    ApplyUserClickListener(TryoutRelAdapter adapter, ApplylistEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
        Bundle bundle = new Bundle();
        // The uid is held as a string in the entity. A non-numeric value makes parseInt throw
        // NumberFormatException before any screen opens.
        bundle.putInt("uid", Integer.parseInt(entity.getUid()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
