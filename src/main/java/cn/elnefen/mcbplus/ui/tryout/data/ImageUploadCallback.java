/*
 * Handles the reply to each single image upload in ReportSubmitter's one-by-one chain. On success
 * it records the returned picid. After the last index it submits the report unless some image
 * failed; otherwise it advances to the next image. A server-side error and a transport failure
 * both go to onImageUploadFailed. It reads and changes the submitter's package-private
 * uploadIndex, imagePaths and progressDialog, so images are handled strictly one after another.
 */
package cn.elnefen.mcbplus.ui.tryout.data;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.base.http.UploadCallback;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.ReleaseReportBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.alibaba.fastjson.JSON;

/**
 * 图片上传回传
 */
class ImageUploadCallback implements UploadCallback {
    final ReportSubmitter submitter;

    ImageUploadCallback(ReportSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {
        BaseBean<ReleaseReportBean> bean = JSON.parseObject(task.getResponse().getJson().toString(), new ImageUploadTypeToken(this));
        // Only messageval "success" counts; the appended picid keeps picIds in the order images
        // succeeded.
        if (bean.getMessage().getMessageval().equals("success")) {
            submitter.picIds.add(bean.getVariables().getList().getPicid());
            Logger.logError("第" + submitter.uploadIndex + "张图片上传成功");
            // With three paths this is true at index 2; at lower indexes the index advances and
            // uploadNextImage sends the next file.
            if (submitter.uploadIndex == submitter.imagePaths.size() - 1) {
                Logger.logInfo("所有图片上传完成!!!  ");
                // retryOrFinish may show the retry dialog here; the report is then not posted.
                if (submitter.retryOrFinish()) {
                    return;
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < submitter.imagePaths.size(); i++) {
                    sb.append(StorageUtils.getSizeInUnit(submitter.imagePaths.get(i).toString(), 2));
                }
                submitter.submitReport();
            } else {
                Logger.logError("继续上传第" + submitter.uploadIndex + "张图片");
                submitter.uploadIndex++;
                submitter.progressDialog.setMessage("第" + submitter.uploadIndex + "张图片上传中...");
                submitter.uploadNextImage();
            }
        } else {
            //上传图片失败
            submitter.onImageUploadFailed();
        }
    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

        submitter.onImageUploadFailed();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {

        Logger.logError("上传 Progress>>>>>>>>>>" + bytesWritten + " / " + totalSize);
    }

    @Override
    public void onCancel() {

        MCBApplication.showToast("取消上传", 2000);
        // Only the index is reset; picIds and failedImages keep their contents.
        submitter.uploadIndex = 0;
    }

}
