/*
 * Chooses which profile screen to open when a report author's avatar is tapped.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class ReportUserClickListener implements View.OnClickListener {
    final ReportAdapter adapter;
    final ReportBean report;

    ReportUserClickListener(ReportAdapter adapter, ReportBean report) {
        this.adapter = adapter;
        this.report = report;
    }


    @Override
    public void onClick(View v) {
        // A non-empty usertype goes to the official center with both uid and usertype. An empty
        // one goes to the ordinary profile with the uid only. usertype must not be null, or this
        // call throws NullPointerException.
        if (!report.getUsertype().equals("")) {
            Intent intent = new Intent(adapter.context, OfficalCenterActivity.class);
            Bundle bundle = new Bundle();
            // In both branches the uid must parse as an int, or parseInt throws
            // NumberFormatException.
            bundle.putInt("uid", Integer.parseInt(report.getUid()));
            bundle.putString("usertype", report.getUsertype());
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("uid", Integer.parseInt(report.getUid()));
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }

}
