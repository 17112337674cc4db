/*
 * Opens the tryout commit screen for an item, passing the item's subject and the adapter's page
 * type, and starts it for a result with request code 1.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.tryout.ApplyBean;
import cn.elnefen.mcbplus.ui.tryout.CommitTryoutActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;

class CommitClickListener implements View.OnClickListener {
    final TryoutRelAdapter adapter;
    final ApplyBean applyBean;

    CommitClickListener(TryoutRelAdapter adapter, ApplyBean applyBean) {
        this.adapter = adapter;
        this.applyBean = applyBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CommitTryoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("subject", applyBean.getSubject());
        // pageType is an int that is turned into a string here. OpenDeclarationClickListener sends
        // the same value as an int, so each receiving screen must read blogid with the matching
        // type.
        bundle.putString("blogid", adapter.pageType + "");
        intent.putExtras(bundle);
        ((TryoutActivity) adapter.context).startActivityForResult(intent, 1);
    }
}
