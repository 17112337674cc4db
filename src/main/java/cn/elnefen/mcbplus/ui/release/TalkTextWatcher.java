/*
 * Text watcher for the status screen. After every edit it sets the activity's resultReturned flag,
 * then rewrites the counter as the trimmed length over 200.
 */
package cn.elnefen.mcbplus.ui.release;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class TalkTextWatcher implements TextWatcher {
    final ReleaseTalkActivity owner;

    TalkTextWatcher(ReleaseTalkActivity activity) {
        this.owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.resultReturned = true;
        String content = this.owner.contentEdit.getText().toString().trim();
        // The counter turns red once the limit is exceeded, e.g. 201 trimmed characters show
        // "201/200" in red. Trailing spaces do not count.
        if(content.length() > 200) {
            this.owner.contentCounter.setTextColor(Color.RED);
            this.owner.contentCounter.setText(content.length() + "/200");
        } else {
            this.owner.contentCounter.setTextColor(Color.BLACK);
            this.owner.contentCounter.setText(content.length() + "/200");
        }

    }
}
