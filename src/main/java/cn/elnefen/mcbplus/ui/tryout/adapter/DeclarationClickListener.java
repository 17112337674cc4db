/*
 * Opens the profile screen of a declaration's poster when the avatar is tapped. It uses plain
 * startActivity, so any Context works.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class DeclarationClickListener implements View.OnClickListener {
    final DeclarationAdapter adapter;
    final Declaration declaration;

    DeclarationClickListener(DeclarationAdapter adapter, Declaration declaration) {
        this.adapter = adapter;
        this.declaration = declaration;
    }

    @Override
    public void onClick(View v) {
        /**
         * 去个人中心，未登录都能查看
         */
        Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
        Bundle bundle = new Bundle();
        // The uid string must parse as an int. Otherwise parseInt throws NumberFormatException and
        // nothing opens.
        bundle.putInt("uid", Integer.parseInt(declaration.getUid()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
