/*
 * Yes button of the text-post retry dialog; posts the journal again with the picture ids already
 * collected.
 */
package cn.elnefen.mcbplus.ui.release;

import android.content.DialogInterface;

class SubmitJournalListener implements DialogInterface.OnClickListener {
    final ReleaseJournalUploader uploader;

    SubmitJournalListener(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        //上传数据
        uploader.submitJournal();
    }
}
