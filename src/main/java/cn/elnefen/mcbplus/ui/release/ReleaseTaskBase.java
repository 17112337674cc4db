/*
 * Base for release tasks that adds one shared progress dialog, and a slot for the current request
 * handle, to the request manager. showProgress either reuses a visible dialog and changes only its
 * title and message, or builds a new dialog that cannot be cancelled and shows it.
 */
package cn.elnefen.mcbplus.ui.release;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;

import com.loopj.android.http.RequestHandle;

public abstract class ReleaseTaskBase extends BaseRequestManager   {
    public ProgressDialog progressDialog;
    /** HTTP请求句柄,用于取消请求 */
    public RequestHandle requestHandle = null;

    public void showProgress(Context context,String title,String message, DialogInterface.OnClickListener cancelListener) {
        // When the dialog is reused, its cancel button keeps the listener it was first built with,
        // and the cancelListener passed in is not applied.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message );
        } else {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            if (cancelListener != null)
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", cancelListener);
            // Back presses and outside taps cannot dismiss the dialog, so the user can leave it
            // only through the Cancel button, when one is set.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Does nothing if no dialog was ever built; the field keeps the dismissed dialog, and
        // showProgress later replaces it because it is no longer showing.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
