/*
 * Opens the tryout detail screen for a report, packing the report's author and post fields into an
 * AuthorDetailBean.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;

class ReportDetailClickListener implements View.OnClickListener {
    final ReportAdapter adapter;
    final ReportBean report;

    ReportDetailClickListener(ReportAdapter adapter, ReportBean report) {
        this.adapter = adapter;
        this.report = report;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TryoutActivity.class);
        Bundle bundle = new Bundle();
        // Only uid, blogid, username and the middle-size avatar are copied. The bean goes into the
        // bundle as a Serializable under authorDetail, so TryoutActivity must read it with that
        // key.
        AuthorDetailBean bean = new AuthorDetailBean();
        bean.setUid(report.getUid());
        bean.setBlogid(report.getBlogid());
        bean.setUsername(report.getUsername());
        bean.setAvatar(report.getMiddle_avatar());
        bundle.putSerializable("authorDetail", bean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
