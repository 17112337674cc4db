/*
 * Handles the server reply for one image in the uploader's sequence. A reply whose message value
 * is "success" stores the returned picture id, then either moves currentIndex on to the next image
 * or, on the last image, ends the image phase. Any other reply, or a failed request, goes to the
 * uploader's onImageUploadFailed, which records the path and continues with the next image.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseJournalBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.alibaba.fastjson.JSON;

class ImageUploadCallback2 implements UploadCallback {
    final ReleaseJournalUploader uploader;

    ImageUploadCallback2(ReleaseJournalUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        // The TypeReference subclass carries the full generic type, so fastjson builds
        // BaseBean<ReleaseJournalBean> with its type argument.
        BaseBean<ReleaseJournalBean> result = JSON.parseObject(task.getResponse().getJson().toString(), new ImageUploadResponseType(this));
        if (result.getMessage().getMessageval().equals("success")) {
            uploader.uploadedPicIds.add(result.getVariables().getList().getPicid());
            Logger.logError("第" + uploader.currentIndex + "张图片上传成功");
            // On the last image, images that failed earlier trigger the retry dialog; the journal is
            // submitted only when none failed.
            if (uploader.currentIndex == uploader.pendingImagePaths.size() - 1) {
                Logger.logInfo("所有图片上传完成!!!  ");
                boolean failed = uploader.checkFailedImages();
                // 拼接各图片的大小, 结果未被使用
                StringBuffer ids = new StringBuffer();
                for (int j = 0; j < uploader.pendingImagePaths.size(); j++) {
                    double size = StorageUtils.getSizeInUnit(uploader.pendingImagePaths.get(j).toString(), 2);
                    ids.append(size);
                }
                if (!failed) uploader.submitJournal();
            } else {
                Logger.logError("继续上传第" + uploader.currentIndex + "张图片");
                // currentIndex is advanced before uploadNextImage because that method reads the
                // path at this index; with three images, a success at index 0 makes the next
                // request use index 1.
                uploader.currentIndex = uploader.currentIndex + 1;
                uploader.progressDialog.setMessage("第" + uploader.currentIndex + "张图片上传中...");
                uploader.uploadNextImage();
            }
        } else {
            uploader.onImageUploadFailed();
        }
    }

    @Override
    public void onFailure(RequestTask task) {
        uploader.onImageUploadFailed();
    }

    @Override
    public void onFinish2(RequestTask task) {
    }

    @Override
    public void onProgress(int current, int total) {
        Logger.logError("上传 Progress>>>>>>>>>>"+current+" / "+total);
    }

    @Override
    public void onCancel() {
        MCBApplication.showToast("取消上传", 2000);
        // Setting the index back to 0 makes the next upload start from the first image.
        uploader.currentIndex = 0;
    }
}
