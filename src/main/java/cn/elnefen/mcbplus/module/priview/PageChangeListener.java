/*
 * Keeps the activity's position fields in step with the page the user lands on and refreshes the
 * "n/total" counter. Scroll progress and state changes are ignored.
 */
package cn.elnefen.mcbplus.module.priview;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{

    PageChangeListener(PreviewPictureActivity activity)
    {
        this.activity = activity;
    }

    final PreviewPictureActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // All three fields get the same value, so after any swipe the delete button acts on the
        // visible page.
        activity.currentIndex = position;
        activity.pageIndex = position;
        activity.deletePosition = position;
        activity.countText.setText((activity.pageIndex + 1) + "/" + activity.imageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}
