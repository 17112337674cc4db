/*
 * Enforces a 20-character limit on the signature field of MySignurtrue and updates its counter.
 * The text captured in beforeTextChanged is measured in afterTextChanged; past 20 it toasts,
 * deletes the character before the cursor and restores the cursor, then writes the length into
 * owner.textLength and countText, turning the counter and limit labels red at exactly 20.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.elnefen.mcbplus.util.Logger;

class SignatureTextWatcher implements TextWatcher {
    private CharSequence previousText;
    private int selectionEnd;
    private int selectionStart;
    final MySignurtrue owner;

    SignatureTextWatcher(MySignurtrue mySignurtrue) {
        owner = mySignurtrue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = owner.signatureEdit.getSelectionStart();
        selectionEnd = owner.signatureEdit.getSelectionEnd();
        if (previousText.length() > 20) {
            Toast.makeText(owner, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            // With 21 characters and the cursor at 21, delete(20, 21) removes the last typed
            // character and leaves 20; the cursor is then put back at the saved start.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            owner.signatureEdit.setText(s);
            owner.signatureEdit.setSelection(tempSelection);
        }
        owner.textLength = previousText.length();
        if (owner.textLength == 20) {
            owner.countText.setTextColor(Color.RED);
            owner.limitText.setTextColor(Color.RED);
        } else {
            owner.countText.setTextColor(Color.BLACK);
            owner.limitText.setTextColor(Color.BLACK);
        }
        Logger.logError(String.valueOf(owner.textLength));
        owner.countText.setText(String.valueOf(owner.textLength));

    }

}
