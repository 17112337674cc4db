/*
 * Handles the result of posting a comment from the vote screen. On success it clears the input and
 * builds a post for the current user from the user info saved in preferences. It then puts that
 * post first in the activity's held response and rebinds, so the comment appears without a reload.
 * Failures only show a toast.
 */
package cn.elnefen.mcbplus.ui.info;

import android.text.TextUtils;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.SubmitCommentBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.ui.info.comment.ReplyPresenter;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

class VoteCommentCallback implements ReplyPresenter.ReplyView {
    final VoteActivity activity;
    final String content;

    VoteCommentCallback(VoteActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void showSubmitted(SubmitCommentBean submitCommentResult) {
        // A null result stops; any other result without a "success" messageval shows the server's
        // message string and stops.
        if (submitCommentResult == null) {
            return;
        }
        if (!"success".equals(submitCommentResult.getMessage().getMessageval())) {
            final String tips = submitCommentResult.getMessage().getMessagestr();
            MCBApplication.showToast(tips, 2000);
            return;
        }

        MCBApplication.showToast("评论成功", 2000);
        // The input is cleared before the local post is built, so it stays cleared even if
        // building the post fails.
        activity.clearCommentInput();


        VoteRequestBean voteRequestBean = ((new VoteRequestBean()));
        // The entities are inner classes, so each is created through an enclosing instance. The
        // message segment is built on its own separate chain of outer objects.
        VoteRequestBean.VariablesEntity variablesEntity = voteRequestBean.new VariablesEntity();
        VoteRequestBean.VariablesEntity.PostlistEntity postEntity = variablesEntity.new PostlistEntity();
        VoteRequestBean.VariablesEntity.PostlistEntity.Message_segmentEntity messageSegmentEntity =
                (((new VoteRequestBean()).new VariablesEntity()).new PostlistEntity()).new Message_segmentEntity();

        // Without saved user info no post is added, and the list is left as it was.
        String userInfo = PrefsUtils.getString(MCBApplication.getContext(), "user", "userinfo");
        if (!TextUtils.isEmpty(userInfo)) {
            BaseBean<UserInfoMsgBean> userInfoMsgBean;
            try {
                // Any parse or field error is caught and printed, leaving the list without the new
                // post.
                userInfoMsgBean = JSON.parseObject(userInfo, new UserInfoTypeReference(this));

                postEntity.setAuthorid(userInfoMsgBean.getVariables().getMember_uid());
                postEntity.setAuthor(userInfoMsgBean.getVariables().getMember_username());
                postEntity.setAuthoravatar(userInfoMsgBean.getVariables().getMember_avatar());
                // dateline is set in seconds at the moment of posting, as the server sends it.
                postEntity.setDateline(System.currentTimeMillis() / 1000 + "");
                messageSegmentEntity.setContent(content + "");
                messageSegmentEntity.setType("txt");

                List<VoteRequestBean.VariablesEntity.PostlistEntity.Message_segmentEntity> messageSegmentEntities = new ArrayList<VoteRequestBean.VariablesEntity.PostlistEntity.Message_segmentEntity>();
                messageSegmentEntities.add(messageSegmentEntity);
                postEntity.setMessage_segment(messageSegmentEntities);
                // Inserting at position 0 makes the new post the first of the up to three comments
                // shown. With no response yet, nothing is inserted.
                if (activity.voteResponse != null) {
                    activity.voteResponse.getVariables().getPostlist().add(0, postEntity);
                    activity.bindVoteData(activity.voteResponse);
                    activity.voteAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public void showSubmitError(String errorMessage) {
        // Submit errors only show a toast; the comment input keeps its text.
        MCBApplication.showToast(errorMessage, 2000);
    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void onSubmitCancelled() {

    }
}
