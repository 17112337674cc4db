/*
 * First link of the chain: uploads the file at the given path with the stored formhash and passes
 * the response to ImageUploadCallback, which stores the attachment id and calls forward(). The
 * field named message holds the file path, not text.
 */
package cn.elnefen.mcbplus.ui.release;

import com.loopj.android.http.RequestParams;

import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.io.File;
import java.io.FileNotFoundException;

class UploadImageTask extends HandlerChain.Link {
    final ReleaseTopicPublisher owner;
    final String message;

    UploadImageTask(ReleaseTopicPublisher owner,String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    protected void handle(Object... input) {
        RequestParams params = new RequestParams();
        File file;
        try {
            file = new File(message);
            params.put("formhash", PrefsUtils.getString("formhash"));
            Logger.logInfo(PrefsUtils.getString("formhash")+"");
            params.put("operation", "c");
            params.put("Filedata",file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        Logger.logError(params.toString());
        this.owner.upload("api/mobile/index.php?module=publishupload&nbp=1", params, new ImageUploadCallback(this));
    }
}
