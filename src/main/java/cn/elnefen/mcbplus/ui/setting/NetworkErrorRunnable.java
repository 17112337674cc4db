/*
 * Runnable for Myinformationactivity that acts only while the progress dialog is still showing: it
 * toasts a request to check the network and closes the dialog.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.widget.Toast;

class NetworkErrorRunnable implements Runnable {
    NetworkErrorRunnable(Myinformationactivity myinformationactivity) {
        this.activity = myinformationactivity;
    }

	@Override
	public void run() {
		// Any exception from the dialog or toast calls is printed and swallowed, so the run ends
		// without throwing.
		try {
			if(activity.progressDialog.isShowing()) {
				Toast.makeText(activity, "请检查网络后再试", Toast.LENGTH_SHORT).show();
				activity.progressDialog.dismiss();
			}
		}catch(Exception e) {
			e.printStackTrace();
			System.out.println("exception...");
		}
		
		
	}

    final Myinformationactivity activity;
}
