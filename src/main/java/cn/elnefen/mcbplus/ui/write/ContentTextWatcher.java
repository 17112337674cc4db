/*
 * Keeps the body-text counter of CommitWritingActivity in step with its editor. After every edit
 * it sets the activity's resultReturned flag and shows the trimmed length against a limit of 200.
 */
package cn.elnefen.mcbplus.ui.write;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
    final CommitWritingActivity activity;

    ContentTextWatcher(CommitWritingActivity commitwritingactivity) {
        super();
        activity = commitwritingactivity;
    }

    public void afterTextChanged(Editable editable) {
        activity.resultReturned = true;
        String s = activity.contentEdit.getText().toString().trim();
        // The length is taken after trim, so leading and trailing spaces are not counted. A length
        // of 201 shows "201/200" in red, and 200 shows "200/200" in black. No text is cut here;
        // only the colour marks the overflow.
        if(s.length() > 200) {
            activity.contentCount.setTextColor(Color.RED);
            activity.contentCount.setText((new StringBuilder()).append(s.length()).append("/").append("200").toString());
            return;
        } else {
            activity.contentCount.setTextColor(Color.BLACK);
            activity.contentCount.setText((new StringBuilder()).append(s.length()).append("/").append("200").toString());
            return;
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
