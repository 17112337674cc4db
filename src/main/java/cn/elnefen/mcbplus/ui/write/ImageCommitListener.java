package cn.elnefen.mcbplus.ui.write;

import cn.elnefen.mcbplus.ui.release.PhotoGridAdapter;
import cn.elnefen.mcbplus.ui.setting.myUtils.KeyboardUtils;

class ImageCommitListener implements PhotoGridAdapter.OnPhotoActionListener {
    final CommitWritingActivity activity;

    ImageCommitListener(CommitWritingActivity commitwritingactivity) {
        super();
        activity = commitwritingactivity;
    }

    /**
     * Position equal to the number of selected images is the slot after the last photo, which
     * opens the photo picker; any other position opens that photo's preview.
     */
    @Override
    public void onPhotoAction(int i) {
        KeyboardUtils.hideKeyboard(activity);
        if(i != activity.selectedImages.size()) {
            activity.openPreview(i);
            return;
        } else {
            activity.new PhotoSelectPopup(activity, activity.actionBar);
            return;
        }
    }
}
