/*
 * Receives the submit result from PollSubmitPresenter, changes the adapter's option beans in place
 * and then redraws the list.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.VoteListPolloPtions;
import cn.elnefen.mcbplus.bean.VoteSuccessBean;
import cn.elnefen.mcbplus.ui.info.comment.PollSubmitPresenter;

/**
 * Handles the submit outcome: on success marks the vote as done and recomputes the vote counts and
 * percentages of all options.
 */
class VoteResultListener implements PollSubmitPresenter.PollSubmitView {
    final VoteAdapter adapter;

    VoteResultListener(VoteAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    @Override
    public void onVoteSubmitted() {

    }

    @Override
    public void onVoteCancelled() {

    }

    @Override
    public void showVoteSuccess(VoteSuccessBean voteSuccessBean) {
        MCBApplication.showToast("投票成功", 2000);
        adapter.hasVoted = true;
        int num;
        // Setting the status makes option rows show percentages and the button read as already
        // voted on the next redraw.
        adapter.controller.setmStatus(true);
        // The denominator counts participants, this user included, not total votes, so in a
        // multiple-choice vote the percentages can add up to more than 100.
        int joinNum = adapter.controller.getJoin_num()+1;
        for (int i = 0; i < adapter.dataList.size(); i++) {
            VoteListPolloPtions voteListPolloPtions = adapter.dataList.get(i).getVoteListPolloPtions();
            if (voteListPolloPtions != null){
                num = Integer.parseInt(voteListPolloPtions.getVotes());
                for (int j =0;j<adapter.selectedIds.size();j++){
                    // Each selected id matching this option adds one; for example 4 votes,
                    // selected, with join_num 9 gives 5 of 10, shown as "50".
                    if (adapter.selectedIds.get(j).equals(voteListPolloPtions.getPolloptionid())){
                        num++;
                    }
                }
                voteListPolloPtions.setVotes(num+"");
                voteListPolloPtions.setPercent(adapter.formatPercent(num*1.0,joinNum*1.0)+"");
            }
        }
            adapter.notifyDataSetChanged();
    }

    @Override
    public void showVoteError(String s) {
        MCBApplication.showToast("失败", 2000);
        // On failure the ticks and selectedIds are kept, so the user can press the button again.
        adapter.hasVoted = false;

    }
}
