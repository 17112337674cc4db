package cn.elnefen.mcbplus.ui.tryout;

import cn.elnefen.mcbplus.ui.release.PhotoGridAdapter;

/**
 * Routes taps on the photo grid either to the picker or to a preview of an existing image.
 */
class CommitItemSelectListener implements PhotoGridAdapter.OnPhotoActionListener {

	final CommitTryoutActivity activity;

	CommitItemSelectListener(CommitTryoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoAction(int position) {
		// the slot after the last selected image opens the photo picker
		if (position == activity.selectedImages.size()) {
			// A position equal to the selected count is the extra slot past the last image.
			activity.new PhotoSelectPopup(activity,activity.actionBar);
		} else {
			activity.openPreview(position);
		}

	}
}
