/*
 * On click, starts TryoutDeclarationActivity with the TryoutActivityCopy's blogId in an int
 * "blogid" extra.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TryoutCopyDeclarationListener implements View.OnClickListener {
	
	final TryoutActivityCopy activity;
	
	TryoutCopyDeclarationListener(TryoutActivityCopy tryoutActivity) {
		activity = tryoutActivity;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TryoutDeclarationActivity.class);
        Bundle bundle = new Bundle();
        // An int value; the declaration screen must fetch it with an int getter.
        bundle.putInt("blogid", activity.blogId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
