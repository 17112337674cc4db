package cn.elnefen.mcbplus.ui.info;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;

/**
 * Base of the comment list screens: hosts the comment input that pops up at the bottom of the
 * screen (cancel, text, send).
 */
public abstract class CommentBaseActivity extends BaseActivity {

    PopupWindow popupWindow;
    EditText commentEditText;

    /** Opens the comment input; its send button runs sendListener. */
    protected void showCommentPopup(View.OnClickListener sendListener) {
        View content = LayoutInflater.from(this).inflate(R.layout.comment_input_popup, null);
        // Replaced on every open; subclasses' send listeners read the text from this field.
        commentEditText = (EditText) content.findViewById(R.id.comment_popup_edit);
        content.findViewById(R.id.comment_popup_send).setOnClickListener(sendListener);
        content.findViewById(R.id.comment_popup_cancel).setOnClickListener(new CommentDismissListener(this));
        // A focusable popup lets the EditText take typing and lets back dismiss it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background; on older platforms a PopupWindow dismisses on outside touches
        // only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new EmptyTouchListener(this));
        // Resizes for the soft keyboard so the input stays above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
