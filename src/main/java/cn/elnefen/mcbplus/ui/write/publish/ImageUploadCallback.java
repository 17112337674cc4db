/*
 * Handles each image upload reply and moves the publisher's loop forward. A success message stores
 * the returned picture id. Then either the next image starts, or, after the last one, any failures
 * bring up the retry dialog and a pass with no failures submits the text. A non-success message or
 * a network failure goes to onImageUploadFailed, which records the path and moves on in the same
 * way.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseWritingBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.alibaba.fastjson.JSON;

class ImageUploadCallback implements UploadCallback {
    final BlogPublisher publisher;

    ImageUploadCallback(BlogPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onStart(RequestTask request) {

    }

    @Override
    public void onSuccess(RequestTask request) {

        BaseBean<ReleaseWritingBean> s = JSON.parseObject(request.getResponse().getJson().toString(), new ImageUploadTypeReference(this));

        if (s.getMessage().getMessageval().equals("success")) {
            publisher.uploadedPicIds.add(s.getVariables().getList().getPicid());
            Logger.logError("Rel第" + publisher.index + "张图片上传成功");

            // The end test uses imagePaths, which after a retry holds only the retried paths; for
            // example, two retried images end at index 1.
            if (publisher.index == publisher.imagePaths.size() - 1) {
                Logger.logInfo("Rel所有图片上传完成!!!  ");
                // If failures exist this shows the retry dialog and the text is not submitted.
                if (publisher.checkFailedUploads()) {
                    return;
                }

                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < publisher.imagePaths.size(); i++) {
                    sb.append(StorageUtils.getSizeInUnit(publisher.imagePaths.get(i).toString(), 2));
                }

                publisher.submitBlog();

            } else {
                Logger.logError("Rel继续上传第" + publisher.index + "张图片");
                // index is raised before uploadCurrentImage, which reads the path at the new
                // position.
                publisher.index++;
                publisher.progressDialog.setMessage("第" + publisher.index + "张图片上传中...");
                publisher.uploadCurrentImage();
            }

        } else {
            publisher.onImageUploadFailed();
        }
    }

    @Override
    public void onFailure(RequestTask request) {
        publisher.onImageUploadFailed();
    }

    @Override
    public void onFinish2(RequestTask request) {
    }


    @Override
    public void onProgress(int progress, int max) {

        Logger.logError("Rel上传 Progress>>>>>>>>>>" + progress + " / " + max);
    }

    @Override
    public void onCancel() {
        MCBApplication.showToast("取消上传", 2000);

        // A two-second toast tells the user, and index goes back to 0 for any later pass.
        publisher.index = 0;
    }
}
