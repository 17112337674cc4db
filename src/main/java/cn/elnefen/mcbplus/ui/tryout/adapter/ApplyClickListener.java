/*
 * Handles a tap on an apply control in a tryout list row. A logged-in user goes to the application
 * screen for this item. Anyone else sees a toast and is sent to the login screen.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.tryout.ApplyBean;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutApplicationActivity;
import cn.elnefen.mcbplus.util.ToastUtil;

class ApplyClickListener implements View.OnClickListener {
    final TryoutRelAdapter adapter;
    final ApplyBean applyBean;

    ApplyClickListener(TryoutRelAdapter adapter, ApplyBean applyBean) {
        this.adapter = adapter;
        this.applyBean = applyBean;
    }

    @Override
    public void onClick(View v) {
        // Both branches start the next screen for a result with request code 1 through the
        // adapter's context. That context must be a TryoutActivity, or the cast throws
        // ClassCastException.
        if (MCBApplication.isLoggedIn()) {//已登录
            Intent intent = new Intent(adapter.context, TryoutApplicationActivity.class);
            Bundle bundle = new Bundle();
            // The item's tid is sent under the key blogid.
            bundle.putString("blogid", applyBean.getTid());
            intent.putExtras(bundle);
            ((TryoutActivity) adapter.context).startActivityForResult(intent, 1);
        } else {//没登录
            ToastUtil.show("需要登录才能进行投稿操作");
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            ((TryoutActivity) adapter.context).startActivityForResult(intent, 1);
        }
    }
}
