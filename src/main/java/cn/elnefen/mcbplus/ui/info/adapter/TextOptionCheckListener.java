/*
 * Enforces the single- or multiple-choice limit for options without an image, recording each
 * accepted tick in the adapter's checkedStates by list position and in selectedIds by option id.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.widget.CompoundButton;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.VoteListPolloPtions;

class TextOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VoteAdapter adapter;
    final int position;
    final VoteListPolloPtions option;

    TextOptionCheckListener(VoteAdapter voteAdapter, int i, VoteListPolloPtions voteListPolloPtions) {
        adapter = voteAdapter;
        position = i;
        option = voteListPolloPtions;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            if (adapter.controller.isMultiple()) {
                // Unticks delete their entry, so the map size is the number of ticked options;
                // when it already reaches getmMaxchoices() the new tick is rejected with a toast.
                if (adapter.checkedStates.size() >= adapter.controller.getmMaxchoices()) {
                    MCBApplication.showToast((new StringBuilder("只能投")).append(adapter.controller.getmMaxchoices()).append("个").toString(), 2000);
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
