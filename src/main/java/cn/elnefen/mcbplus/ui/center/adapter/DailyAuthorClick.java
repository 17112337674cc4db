/*
 * Opens InfomationActivity for the author of a daily entry when its thumbnail is clicked. It
 * builds a new AuthorDetailBean from the entry's uid, blog id, username and middle avatar and
 * passes it under "authorDetail", the same key AuthorDetailClick uses for that screen.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;

class DailyAuthorClick implements View.OnClickListener {
    final DailyAdapter adapter;
    final DailyBean info;

    DailyAuthorClick(DailyAdapter adapter, DailyBean info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(adapter.context, InfomationActivity.class);
        Bundle bundle1 = new Bundle();
        AuthorDetailBean bean = new AuthorDetailBean();
        bean.setUid(info.getUid());
        bean.setBlogid(info.getBlogid());
        bean.setUsername(info.getUsername());
        bean.setAvatar(info.getMiddle_avatar());
        bundle1.putSerializable("authorDetail", bean);
        intent1.putExtras(bundle1);
        adapter.context.startActivity(intent1);
    }
}
