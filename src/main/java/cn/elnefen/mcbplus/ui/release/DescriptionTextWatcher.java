/*
 * Keeps the description counter in step with the content field after each edit, and sets the
 * activity's resultReturned flag.
 */
package cn.elnefen.mcbplus.ui.release;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher{
    final ReleaseJournalActivity activity;

    DescriptionTextWatcher(ReleaseJournalActivity journalActivity) {
        this.activity = journalActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.resultReturned = true;
        // The trimmed text is counted, so leading and trailing spaces do not count toward the 200
        // limit.
        String editable = activity.contentEdit.getText().toString().trim();
        // Only going over the limit turns the counter red: 200 characters show black "200/200",
        // and 201 show red "201/200".
        if (editable.length() > 200) {
            activity.contentCounter.setTextColor(Color.RED);
            activity.contentCounter.setText(editable.length() + "/" + 200);
        } else {
            activity.contentCounter.setTextColor(Color.BLACK);
            activity.contentCounter.setText(editable.length() + "/" + 200);
        }
    }
}
