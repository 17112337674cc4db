/*
 * Dialog button handler for Myinformationactivity: it asks the activity's loader to cancel its
 * requests and then hides the activity's progress dialog.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.content.DialogInterface;

class MyInfoDismissClickListener implements DialogInterface.OnClickListener{
    MyInfoDismissClickListener(Myinformationactivity myinformationactivity) {
        this.activity = myinformationactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loader.cancelRequests();
        activity.progressDialog.dismiss();
    }

    final Myinformationactivity activity;
}
