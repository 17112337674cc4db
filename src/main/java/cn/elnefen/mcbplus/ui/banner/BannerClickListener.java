/*
 * Handles a tap on one banner page by opening the screen that matches the banner's type, passing
 * the prepared AuthorDetailBean under the key "authorDetail". Nothing opens unless
 * LoginChecker.isClickAllowed() returns true, and a type outside link, blog, video, vote, writing,
 * topic and tryout opens nothing.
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

class BannerClickListener implements View.OnClickListener {
    /**
     * Supplies the context used to build and start each intent.
     */
    final BannerAdapter adapter;
    final BinnerDataBean banner;
    final AuthorDetailBean authorDetail;

    BannerClickListener(BannerAdapter adapter, BinnerDataBean banner, AuthorDetailBean authorDetail) {
        this.adapter = adapter;
        this.banner = banner;
        this.authorDetail = authorDetail;
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap; when it returns false the click is dropped without any feedback.
        if (LoginChecker.isClickAllowed()) {
            // The types are distinct strings, so although these are separate ifs, at most one
            // branch starts an activity per tap; getType must not return null.
            if (banner.getType().equals("link")) {
                Intent intent = new Intent(adapter.context, WebActivity.class);
                Bundle bundle = new Bundle();
                // Only the link type carries an extra, the external address under "exterlink",
                // alongside the detail.
                bundle.putString("exterlink", banner.getExterlink());
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);

            }
            // Blog and video entries share one destination.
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
            // Writing and topic entries both open the writing screen; for example, a topic banner
            // lands in WritingActivity.
            if (banner.getType().equals("writing") || banner.getType().equals("topic")) {

                Intent intent = new Intent(adapter.context, WritingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("authorDetail", authorDetail);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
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
