/*
 * On click, opens TryoutDeclarationActivity for the TryoutActivityCopy's blogId, passed as an int
 * extra under "blogid".
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TryoutActivityCopyDeclarationListener implements View.OnClickListener {
	
	final TryoutActivityCopy activity;
	
	TryoutActivityCopyDeclarationListener(TryoutActivityCopy tryoutActivity) {
		activity = tryoutActivity;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TryoutDeclarationActivity.class);
        Bundle bundle = new Bundle();
        // Stored as an int, so the receiving screen must read this key with an int getter.
        bundle.putInt("blogid", activity.blogId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
