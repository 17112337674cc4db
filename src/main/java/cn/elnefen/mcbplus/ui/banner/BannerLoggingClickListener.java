/*
 * Opens the screen matching a tapped banner's type, as BannerClickListener does, but first writes
 * to the error log whether the type is link. The AuthorDetailBean built by
 * BannerAdapter.createView travels under "authorDetail". An activity starts only when
 * LoginChecker.isClickAllowed() is true.
 */
package cn.elnefen.mcbplus.ui.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BinnerDataBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.Logger;

class BannerLoggingClickListener implements View.OnClickListener {
    /**
     * Its context field starts every activity this listener launches.
     */
    final BannerAdapter adapter;
    final BinnerDataBean banner;
    final AuthorDetailBean authorDetail;

    BannerLoggingClickListener(BannerAdapter adapter, BinnerDataBean banner, AuthorDetailBean authorDetail) {
        this.adapter = adapter;
        this.banner = banner;
        this.authorDetail = authorDetail;
    }

    @Override
    public void onClick(View v) {
        // Logged before the login gate, so it runs on every tap, allowed or not; a null type
        // already fails here.
        Logger.logError("getType   " + banner.getType().equals("link"));
        if (LoginChecker.isClickAllowed()) {
            // The checks are separate ifs, but the type strings differ, so one tap starts at most
            // one activity; for example, "vote" matches only the VoteActivity branch.
            if (banner.getType().equals("link")) {
                Intent intent = new Intent(adapter.context, WebActivity.class);
                Bundle bundle = new Bundle();
                // The external address is added only for link banners.
                bundle.putString("exterlink", banner.getExterlink());
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);

            }
            // Two types map to one destination here, as writing and topic do below.
            if (banner.getType().equals("blog") || banner.getType().equals("video")) {
                Intent intent = new Intent(adapter.context, InfomationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
            if (banner.getType().equals("vote")) {
                Intent intent = new Intent(adapter.context, VoteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);


            }
            if (banner.getType().equals("writing") || banner.getType().equals("topic")) {

                Intent intent = new Intent(adapter.context, WritingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
            // A type that matches none of these branches leaves the tap with no effect.
            if (banner.getType().equals("tryout")) {
                Intent intent = new Intent(adapter.context, TryoutActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }


        }

    }
}
