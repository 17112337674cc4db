/*
 * Opens the declaration list screen for the adapter's current page when tapped. It uses plain
 * startActivity, so any Context works.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.ui.tryout.TryoutDeclarationActivity;

class OpenDeclarationClickListener implements View.OnClickListener {
    final TryoutRelAdapter adapter;

    OpenDeclarationClickListener(TryoutRelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TryoutDeclarationActivity.class);
        Bundle bundle = new Bundle();
        // The page type is sent as an int under blogid, so the receiver must read it with getInt.
        bundle.putInt("blogid", adapter.pageType);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
