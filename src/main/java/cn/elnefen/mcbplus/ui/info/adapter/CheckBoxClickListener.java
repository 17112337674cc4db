/*
 * Turns a tap on an option image into a checkbox toggle for logged-in users, or opens the login
 * screen instead.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.ui.ContentBaseActivity;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

class CheckBoxClickListener implements View.OnClickListener {
    final VoteAdapter adapter;
    final CheckBox checkBox;
    final int position;

    CheckBoxClickListener(VoteAdapter voteAdapter, CheckBox checkbox, int i) {
        adapter = voteAdapter;
        checkBox = checkbox;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (MCBApplication.isLogin()) {
            // Toggles from checkedStates, where an absent position reads false; setChecked then
            // runs the checkbox's own listener, which keeps or refuses the tick.
            checkBox.setChecked(!adapter.checkedStates.get(position));
        } else {
            MCBApplication.showToast("投票需要登录", 2000);
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            ((ContentBaseActivity) adapter.context).startActivityForResult(intent, 1);
        }
    }

}
