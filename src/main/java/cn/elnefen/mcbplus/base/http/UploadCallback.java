/*
 * Adds upload progress and cancellation to the RequestCallback lifecycle; UploadHandler drives
 * these calls.
 */
package cn.elnefen.mcbplus.base.http;

public interface UploadCallback extends RequestCallback{
    public void onProgress(int currentLength, int totallength);

    public void onCancel();
}
