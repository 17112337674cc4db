/*
 * Holds the title editor of CommitWritingActivity to 16 characters and keeps its counter current.
 * beforeTextChanged stores the text it receives in lastText, and afterTextChanged measures it.
 * lastText is null until beforeTextChanged has run, so the two callbacks must come in that order.
 * An edit that takes lastText past 16 gets a warning toast and loses the character before the
 * cursor.
 */
package cn.elnefen.mcbplus.ui.write;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TitleTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionEnd;
    private int selectionStart;
    final CommitWritingActivity activity;

    TitleTextWatcher(CommitWritingActivity commitwritingactivity) {
        super();
        activity = commitwritingactivity;
    }

    public void afterTextChanged(Editable editable) {
        String s = activity.titleEdit.getText().toString().trim();
        activity.resultReturned = true;
        selectionStart = activity.titleEdit.getSelectionStart();
        selectionEnd = activity.titleEdit.getSelectionEnd();
        if(lastText.length() > 16) {
            Toast.makeText(activity, "\u4F60\u8F93\u5165\u7684\u5B57\u6570\u5DF2\u7ECF\u8D85\u8FC7\u4E86\u9650\u5236\uFF01", Toast.LENGTH_SHORT).show();
            // Deletes from one before the selection start up to the selection end. With no
            // selection this drops the character just typed: a cursor at 17 deletes index 16.
            editable.delete(selectionStart - 1, selectionEnd);
            // The cursor position is saved before setText, because setText resets the selection.
            // It is restored afterwards.
            int i = selectionStart;
            activity.titleEdit.setText(editable);
            activity.titleEdit.setSelection(i);
        }
        // The counter turns red from 16 onward. Its number is the trimmed title length, so it can
        // differ from the untrimmed length tested here.
        if(lastText.length() >= 16) {
            activity.titleCount.setTextColor(Color.RED);
            activity.titleCount.setText((new StringBuilder()).append(s.length()).append("/").append("16").toString());
        } else {
            activity.titleCount.setTextColor(Color.BLACK);
            activity.titleCount.setText((new StringBuilder()).append(s.length()).append("/").append("16").toString());
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        lastText = charsequence;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
