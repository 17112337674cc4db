/*
 * Updates CommitTryoutActivity's character counter after each edit of its content field, showing
 * "n/200" and turning red past 200.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CharCountWatcher implements TextWatcher {

	final CommitTryoutActivity activity;
	CharCountWatcher(CommitTryoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Length comes from the trimmed field text, so surrounding spaces don't count; 201
		// characters show "201/200" in red, while exactly 200 stays black.
		String secondsString = activity.contentEditText.getText().toString().trim();

		if (secondsString.length() > 200) {
			activity.wordCountText.setTextColor(Color.RED);
			activity.wordCountText.setText(secondsString.length() + "/200");
		} else {
			activity.wordCountText.setTextColor(Color.BLACK);
			activity.wordCountText.setText(secondsString.length() + "/200");
		}
	}
}
