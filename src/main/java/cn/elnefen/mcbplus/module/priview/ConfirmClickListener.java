/*
 * Click handler that closes the preview with RESULT_OK. It returns the activity's current path
 * list, which may have been shortened by deletions, and the index of the page being shown.
 */
package cn.elnefen.mcbplus.module.priview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final PreviewPictureActivity activity;

    ConfirmClickListener(PreviewPictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //返回图片
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PreviewPictureActivity.EXTRA_SELECT_RESULT, activity.imagePaths);
        intent.putExtra(PreviewPictureActivity.EXTRA_CURRENT_INDEX, activity.currentIndex);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
