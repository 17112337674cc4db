/*
 * Yes button of the text-failure dialog; it posts the same subject, message, tid and picture ids
 * again without uploading the images again.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import android.content.DialogInterface;

class SubmitBlogListener implements DialogInterface.OnClickListener {
    SubmitBlogListener(BlogPublisher publisher)
    {
        this.publisher = publisher;
    }

    final BlogPublisher publisher;
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        publisher.submitBlog();
    }
}
