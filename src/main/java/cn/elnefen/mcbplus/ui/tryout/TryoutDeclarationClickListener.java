/*
 * On click, starts TryoutDeclarationActivity with TryoutActivity's tryoutId as an int "blogid"
 * extra.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TryoutDeclarationClickListener implements View.OnClickListener {
	
	final TryoutActivity activity;
	
	TryoutDeclarationClickListener(TryoutActivity tryoutActivity) {
		activity = tryoutActivity;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TryoutDeclarationActivity.class);
        Bundle bundle = new Bundle();
        // The field is tryoutId, yet the key is "blogid"; the receiver reads it by that key.
        bundle.putInt("blogid", activity.tryoutId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
