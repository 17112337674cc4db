/*
 * Click handler that removes the image at the activity's deletePosition from the shared path list.
 * Removing the only remaining image instead finishes the activity with RESULT_OK and an empty
 * list.
 */
package cn.elnefen.mcbplus.module.priview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
    final PreviewPictureActivity activity;

    DeleteClickListener(PreviewPictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.imagePaths.size() == 1)
        {
            activity.imagePaths.clear();
            //返回图片
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PreviewPictureActivity.EXTRA_SELECT_RESULT, activity.imagePaths);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        //删除当前图片并刷新
        activity.imagePaths.remove(activity.deletePosition);
        // The adapter holds this same list, and its POSITION_NONE makes the pager rebuild every
        // page after the removal.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.imageCount = activity.imagePaths.size();
        // The counter keeps the same page number; deleting page 3 of 5 shows "3/4" as the next
        // image slides into that slot.
        activity.countText.setText((activity.deletePosition + 1) + "/" + activity.imageCount);
    }
}
