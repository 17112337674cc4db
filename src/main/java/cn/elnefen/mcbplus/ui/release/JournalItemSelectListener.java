/*
 * Handles a photo grid tap: hides the keyboard, then opens the picker popup for the slot after the
 * last image, or previews the tapped image.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.ui.setting.myUtils.KeyboardUtils;

class JournalItemSelectListener implements PhotoGridAdapter.OnPhotoActionListener {
    final ReleaseJournalActivity activity;

    JournalItemSelectListener(ReleaseJournalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoAction(int position) {
        KeyboardUtils.hideKeyboard(activity);
        // Example: with 3 images selected, positions 0–2 preview and position 3 opens the popup.
        if (position == activity.selectedImages.size()) {
            activity.new PhotoSelectPopup(activity, activity.actionBarView);
        } else {
            activity.openPreview(position);
        }
    }
}
