// Stand-in for the outside pager library's lib.view.pager.adapter.CenterTabAdapter: holds the tab pages and their titles.
package lib.view.pager.adapter;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CenterTabAdapter {

    private final List<Fragment> pages = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    public void setPages(List<? extends Fragment> pages, List<String> titles) {
        this.pages.clear();
        this.pages.addAll(pages);
        this.titles.clear();
        this.titles.addAll(titles);
    }

    public int getCount() {
        return pages.size();
    }

    public Fragment getPage(int position) {
        return pages.get(position);
    }

    public String getTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
