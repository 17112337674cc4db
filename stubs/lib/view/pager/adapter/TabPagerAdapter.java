// Stand-in for the outside pager library's lib.view.pager.adapter.TabPagerAdapter: a FragmentPagerAdapter over a CenterTabAdapter's pages and titles.
package lib.view.pager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final CenterTabAdapter tabs;

    public TabPagerAdapter(FragmentManager fm, CenterTabAdapter tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.getPage(position);
    }

    @Override
    public int getCount() {
        return tabs.getCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.getTitle(position);
    }
}
