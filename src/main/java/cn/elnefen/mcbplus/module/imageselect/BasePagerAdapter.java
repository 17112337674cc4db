package cn.elnefen.mcbplus.module.imageselect;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the picture pagers; subclasses build one page per picture.
 */
public abstract class BasePagerAdapter extends PagerAdapter
{
    public BasePagerAdapter()
    {
        // This adds nothing, so subclasses must still implement getCount and isViewFromObject.
        super();
    }
}
