/*
 * Switches between a list of fragments driven by a RadioGroup. The constructor adds the first
 * fragment to the container and registers itself as the group's listener. When a button is
 * checked, its child index in the group picks the fragment at the same index, so the list order
 * must match the group's child order. The old fragment is paused and the new one is resumed or
 * added. Every fragment is then shown or hidden, currentIndex is updated, and the optional
 * listener is told.
 */
package cn.elnefen.mcbplus.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class FragmentTabSwitcher
        implements RadioGroup.OnCheckedChangeListener
{
    interface OnTabChangedListener {

        /**
         * Receives the previous index, the group, the checked button's view id and the new index,
         * in that order.
         */
        public abstract void onTabChanged(int i, RadioGroup radiogroup, int j, int k);
    }


    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private FragmentActivity activity;
    private int containerId;
    private int currentIndex;
    private OnTabChangedListener listener;
    /**
     * Index that was current before the latest check change; onCheckedChanged sets it before
     * anything else.
     */
    int previousIndex;

    public FragmentTabSwitcher(FragmentActivity fragmentactivity, List<Fragment> list, int i, RadioGroup radiogroup)
    {
        fragments = list;
        radioGroup = radiogroup;
        activity = fragmentactivity;
        containerId = i;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only the first fragment is added up front; the others are added the first time their tab
        // is checked. The list must not be empty, or get(0) throws.
        transaction.add(i, list.get(0));
        transaction.commit();
        radiogroup.setOnCheckedChangeListener(this);
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Read before updateFragmentVisibility overwrites currentIndex, so the listener still gets
        // the old index.
        previousIndex = getCurrentIndex();
        // A linear search by view id maps the checked button to its child index j. For example, if
        // the third child has the checked id, j is 2 and fragments.get(2) is shown.
        for (int j = 0; j < radioGroup.getChildCount();) {
            if (radioGroup.getChildAt(j).getId() == i) {
                Fragment fragment = fragments.get(j);
                FragmentTransaction newTransaction = newTransaction(j);
                // onPause and onResume are called by hand because hide and show transactions leave
                // fragments added and do not pause or resume them.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    newTransaction.add(containerId, fragment);
                }
                updateFragmentVisibility(j);
                newTransaction.commit();
                if (listener != null)
                    listener.onTabChanged(previousIndex, radiogroup, i, j);

            }
            j++;
        }
    }

    private void updateFragmentVisibility(int i)
    {
        // Each fragment gets its own transaction, committed separately. With three fragments and i
        // == 2, fragments 0 and 1 are hidden and fragment 2 is shown.
        for (int j = 0; j < fragments.size(); j++) {
            Fragment fragment = fragments.get(j);
            FragmentTransaction newTransaction = newTransaction(i);
            if (i == j) {
                newTransaction.show(fragment);
            } else {
                newTransaction.hide(fragment);
            }
            newTransaction.commit();
        }
        // Updated only after all show and hide commits, so getCurrentFragment returns the new
        // fragment from here on.
        currentIndex = i;
    }

    private FragmentTransaction newTransaction(int i)
    {
        // Each call starts a new transaction on the activity's support fragment manager.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (i > currentIndex);
        return transaction;
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public Fragment getCurrentFragment()
    {
        // currentIndex starts at 0, matching the fragment the constructor added.
        return fragments.get(currentIndex);
    }

    public OnTabChangedListener getListener()
    {
        return listener;
    }

    public void setListener(OnTabChangedListener ontabchangedlistener)
    {
        listener = ontabchangedlistener;
    }
}
