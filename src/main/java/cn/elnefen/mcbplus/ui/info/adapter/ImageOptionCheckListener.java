/*
 * Applies the choice limit when an image option's checkbox changes, keeping the adapter's
 * checkedStates and selectedIds in step: a kept tick adds the list position and the option id, and
 * an untick removes both.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.widget.CompoundButton;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.VoteListPolloPtions;

class ImageOptionCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final VoteAdapter adapter;
    final int position;
    final VoteListPolloPtions option;

    ImageOptionCheckListener(VoteAdapter voteAdapter, int i, VoteListPolloPtions voteListPolloPtions) {
        adapter = voteAdapter;
        position = i;
        option = voteListPolloPtions;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            if (adapter.controller.isMultiple()) {
                // checkedStates holds only ticked positions because unticks delete them, so its
                // size is the current count; with a maximum of 3 and three already ticked, a
                // fourth tick is refused.
                if (adapter.checkedStates.size() >= adapter.controller.getmMaxchoices()) {
                    MCBApplication.showToast((new StringBuilder("只能投")).append(adapter.controller.getmMaxchoices()).append("个").toString(), 2000);
                    // Redrawing rebuilds every row from checkedStates, which shows the refused box
                    // as unchecked again.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.checkedStates.put(position, flag);
                    adapter.selectedIds.add(option.getPolloptionid());
                }
            } else if (adapter.checkedStates.size() <= 0) {
                adapter.checkedStates.put(position, flag);
                adapter.selectedIds.add(option.getPolloptionid());
            } else {
                MCBApplication.showToast("只能投一个", 2000);
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.checkedStates.delete(position);
            adapter.selectedIds.remove(option.getPolloptionid());
        }
    }
}
