/*
 * Limits the title field to 16 characters and updates the title counter after each edit, and also
 * sets the activity's resultReturned flag. The length it checks is that of the sequence kept from
 * beforeTextChanged.
 */
package cn.elnefen.mcbplus.ui.release;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class TitleTextWatcher implements TextWatcher {
    private CharSequence previousText; // 变化前输入的字符串
    private int selectionStart; // 光标位置的开始
    private int selectionEnd; // 光标位置的结束
    final ReleaseJournalActivity activity;

    TitleTextWatcher(ReleaseJournalActivity journalActivity) {
        this.activity = journalActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = activity.titleEdit.getText().toString().trim();
        activity.resultReturned = true;
        // 得到输入的前的光标位置
        selectionStart = activity.titleEdit.getSelectionStart();
        // 得到输入后的光标位置
        selectionEnd = activity.titleEdit.getSelectionEnd();
        // 如果超过规定字数
        if (previousText.length() > 16) {
            // At 17 characters a toast appears, and the span from one before the selection start
            // up to the selection end is removed; with the cursor after the 17th character, this
            // removes just that character.
            Toast.makeText(activity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
                    .show();
            s.delete(selectionStart - 1, selectionEnd); // 将后输入的字符删除
            int tempSelection = selectionStart;
            activity.titleEdit.setText(s);
            activity.titleEdit.setSelection(tempSelection);
        }

        // 显示当前字数, 达到规定字数时标红
        if (previousText.length() >= 16) {
            // The counter turns red at exactly 16, for example "16/16"; 15 characters show black
            // "15/16".
            this.activity.titleCounter.setTextColor(Color.RED);
            this.activity.titleCounter.setText(previousText.length() + "/" + 16);
        } else {
            this.activity.titleCounter.setTextColor(Color.BLACK);
            this.activity.titleCounter.setText(previousText.length() + "/" + 16);
        }
    }
}
