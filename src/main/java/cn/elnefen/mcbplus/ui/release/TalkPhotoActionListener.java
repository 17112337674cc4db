package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.ui.setting.myUtils.KeyboardUtils;

class TalkPhotoActionListener implements PhotoGridAdapter.OnPhotoActionListener {
    final ReleaseTalkActivity owner;

    TalkPhotoActionListener(ReleaseTalkActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPhotoAction(int position) {
        // The keyboard is hidden first so it does not cover the picker or preview.
        KeyboardUtils.hideKeyboard(this.owner);
        // The slot after the last photo opens the picker, the others open a preview
        if(position == this.owner.selectedImages.size()) {
            this.owner.new PhotoSelectPopup(this.owner, this.owner.actionBarView);
        } else {
            this.owner.openPreview(position);
        }

    }
}
