/*
 * Opens the detail screen that matches a collection entry's type when its row is clicked, passing
 * the author detail bean as a serializable extra under the key "authorDetail". The type string
 * from the collection bean picks the activity: blog and video go to InfomationActivity, vote to
 * VoteActivity, writing and topic to WritingActivity, and tryout to TryoutActivity. The adapter
 * supplies only the context that builds and starts the intent.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;

class AuthorDetailClick implements View.OnClickListener {
    final CollectionAdapter owner;
    final CollectionBean col;
    final AuthorDetailBean authorDetail;

    AuthorDetailClick(CollectionAdapter owner, CollectionBean col, AuthorDetailBean authorDetail) {
        this.owner = owner;
        this.col = col;
        this.authorDetail = authorDetail;
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs, but the type values are distinct, so at most
        // one activity starts per click and an unknown type starts none.
        if (col.getIdtype().equals("blog")) {
            Intent intent = new Intent(owner.context, InfomationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
        if (col.getIdtype().equals("vote")) {
            Intent intent = new Intent(owner.context, VoteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
        if (col.getIdtype().equals("writing") || col.getIdtype().equals("topic")) {
            Intent intent = new Intent(owner.context, WritingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
        if (col.getIdtype().equals("tryout")) {
            Intent intent = new Intent(owner.context, TryoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
        // Video entries reuse the blog screen with the same extras.
        if (col.getIdtype().equals("video")) {
            Intent intent = new Intent(owner.context, InfomationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }
    }
}
