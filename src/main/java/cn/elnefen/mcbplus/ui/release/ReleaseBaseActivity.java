/*
 * Shared base for post-publishing screens that attach images. It keeps the chosen image paths in
 * selectedImages and fills them from the multi-image picker, the camera or the preview screen, all
 * routed back through onActivityResult, refreshing imageAdapter after each change. Subclasses
 * supply the dialog text, content clearing, submission and the draft-empty check. The back key
 * combines that check with resultReturned and the adapter's busy state to decide whether to ask
 * before leaving.
 */
package cn.elnefen.mcbplus.ui.release;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.imageselect.imageselect.ImageFiles;
import cn.elnefen.mcbplus.module.imageselect.imageselect.MultiImageSelectorActivity;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 帖子发布父Activity
 */
public abstract class ReleaseBaseActivity extends BaseActivity {
    /**
     * 调用相机返回标识
     */
    protected static final int REQUEST_CAMERA = 100;

    /**
     * 选择图片标识
     */
    protected static final int REQUEST_IMAGE_SELECT = 2;
    /**
     * Must be set by the subclass before any result returns or back is pressed, since
     * onActivityResult and onKeyDown call it without a null check.
     */
    protected PhotoGridAdapter imageAdapter;
    /**
     * 图片选择
     */
    public ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * 两个字符串是否均为空（仅在 flag 为 true 时判断）
     */
    public boolean isBlankPair(String message, String exit, boolean flag) {
        // Returns true only when flag is true and both strings are empty; with flag false neither
        // string is read, so nulls pass, but with flag true both must be non-null.
        boolean bln = false;
        if (flag) {
            if (message.isEmpty() && exit.isEmpty()) {
                bln = true;
            }
        }
        return bln;
    }

    protected void showConfirmDialog() {
        // The message comes from the subclass; the cancel and confirm listeners each get this
        // activity.
        showDialog(getDialogMessage(), new ReleaseExitCancelListener(this), new ReleaseExitConfirmListener(this));
    }

    /**
     * 对话框内容
     *
     * @return 对话框内容
     */
    protected abstract String getDialogMessage();

    /**
     * Set on every returned result, whatever its request or result code, including cancellation;
     * nothing in this class resets it, so from then on back always asks for confirmation.
     */
    public boolean resultReturned = false;

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Both the album and the preview screen return under REQUEST_IMAGE_SELECT; on RESULT_OK
        // the list is replaced wholesale by the select_result extra, not merged.
        if (requestCode == REQUEST_IMAGE_SELECT && resultCode == Activity.RESULT_OK) {
            Logger.logError("Main 相册返回");
            selectedImages.clear();
            selectedImages.addAll(imageReturnIntent.getStringArrayListExtra("select_result"));
            imageAdapter.notifyDataSetChanged();
        }

        // The captured image is read from cameraFile, which openCamera set, not from the returned
        // intent.
        if (requestCode == REQUEST_CAMERA) {
            Logger.logError("拍照返回");
            if (resultCode == RESULT_OK) {
                if (cameraFile != null) {
                    Logger.logError("Main" + cameraFile.getAbsolutePath());
                    // The file is announced to the media scanner before the size check, so it is
                    // scanned even when it is not added.
                    MediaScannerConnection.scanFile(this, new String[]{cameraFile.toString()}, null, null);
                    // This cap is a fixed nine, not getMaxSelectCount(): with nine paths already,
                    // the photo is rejected with a toast; otherwise it is appended after the
                    // picked images.
                    if (selectedImages.size() == 9) {
                        Toast.makeText(this, "所选择的相片大于9个,添加失败", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedImages.add(cameraFile.getAbsolutePath());
                        // 更新图片
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (cameraFile != null && cameraFile.exists()) {
                        cameraFile.delete();
                    }
                }
            }
        }
        resultReturned = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAlertDialog();
    }

    /**
     * Path of the pending camera capture; it must survive from openCamera until onActivityResult
     * reads it.
     */
    protected File cameraFile;

    /**
     * 打开相机
     */
    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // If creation fails, the camera is not started.
                cameraFile = ImageFiles.TempImageFileCreator.create();
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            }

            // With EXTRA_OUTPUT set, the camera writes the full image to this file Uri instead of
            // returning it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 选择图片、拍照popup
     */
    public class PhotoSelectPopup extends PopupWindow {
        /**
         * The constructor shows the popup at once, anchored to the bottom of parent, so creating
         * one is enough to display it; each row's listener gets this popup and the activity.
         */
        public PhotoSelectPopup(Context context, View parent) {
            View view = View.inflate(context, R.layout.item_photo_select_windows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_bg_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set so that outside touches can dismiss the popup, which
            // PopupWindow needs on older Android versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            TextView photo_stata_tittle = (TextView) view.findViewById(R.id.photo_stata_tittle);
            photo_stata_tittle.setText("选择图片");
            RelativeLayout item_camera = (RelativeLayout) view.findViewById(R.id.item_camera);
            RelativeLayout item_photo = (RelativeLayout) view.findViewById(R.id.item_photo);
            RelativeLayout item_cancel = (RelativeLayout) view.findViewById(R.id.item_cancel);

            // 相机
            item_camera.setOnClickListener(new ReleaseActionListener(this, ReleaseBaseActivity.this));
            // 相册
            item_photo.setOnClickListener(new ReleaseSaveListener(this, ReleaseBaseActivity.this));
            // 取消
            item_cancel.setOnClickListener(new ReleaseDismissListener(this, ReleaseBaseActivity.this));
        }
    }

    protected LinearLayoutManager createPopupMenu() {
        // Each call returns a new horizontal manager, since a RecyclerView needs its own
        // LayoutManager instance.
        LinearLayoutManager popupMenu = new LinearLayoutManager(this);
        popupMenu.setOrientation(LinearLayoutManager.HORIZONTAL);
        return popupMenu;
    }

    /**
     * 打开相册
     */
    void openAlbum() {
        Intent it = new Intent(ReleaseBaseActivity.this,
                MultiImageSelectorActivity.class);
        // The current list is sent as default_list only when it has entries, and the count limit
        // comes from getMaxSelectCount.
        it.putExtra("show_camera", true);
        // 最大可选择图片数量
        it.putExtra("max_select_count",
                getMaxSelectCount());
        // 选择模式
        it.putExtra("select_count_mode",
                1);
        // 默认选择
        if (selectedImages != null && selectedImages.size() > 0) {
            it.putExtra("default_list",
                    selectedImages);
        }
        startActivityForResult(it, REQUEST_IMAGE_SELECT);
    }

    /**
     * 获取最大选择图片数量
     *
     * @return 图片数量
     */
    protected int getMaxSelectCount() {
        // Subclasses may override this default of nine; the value is passed only to the album
        // picker.
        return 9;
    }

    /**
     * 清空页面内容
     */
    protected abstract void clearContent();

    protected ProgressDialog progressDialog;

    /**
     * 显示进度条
     *
     * @param title   标题
     * @param message 内容
     */
    protected void showProgress(String title, String message) {
        // Each call builds a new dialog and replaces the field, so the field holds only the latest
        // one for later dismissal.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 提交
     */
    protected abstract void submit();

    /**
     * 草稿是否为空
     *
     * @return true, false
     */
    protected abstract boolean isDraftEmpty();

    /**
     * 预览图片
     */
    public void openPreview(int position) {
        // position indexes selectedImages; the result comes back under REQUEST_IMAGE_SELECT and is
        // handled like an album result.
        Intent intent = new Intent(ReleaseBaseActivity.this, PreviewPictureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageUrlType", "RES");
        intent.putStringArrayListExtra("images", selectedImages);
        intent.putExtra("addDeleteIcon", true);
        startActivityForResult(intent, ReleaseBaseActivity.REQUEST_IMAGE_SELECT);
    }

    /**
     * 后退键按钮状态处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Asks for confirmation when the draft is not empty, after any returned result, or
            // while images are busy. The key event is then consumed so the dialog decides whether
            // to close.
            if (!isDraftEmpty() || resultReturned || imageAdapter.isBusy()) {
                showConfirmDialog();
                return true;
            }
        }
        // Other keys, and back with an empty draft, no returned result and an idle adapter, take
        // the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
