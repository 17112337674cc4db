/*
 * Opens InfomationActivity for the author of a tapped writing row. It passes the AuthorDetailBean
 * built in WritingsAdapter.getView as the Serializable extra "authorDetail" and starts it from
 * that adapter's context.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;

class WritingAuthorClickListener implements View.OnClickListener {
    final WritingsAdapter outer;
    final AuthorDetailBean author;

    WritingAuthorClickListener(WritingsAdapter writingsadapter,AuthorDetailBean mauthor) {
        outer = writingsadapter;
        author = mauthor;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(outer.context,InfomationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("authorDetail",author);
        intent.putExtras(bundle);
        outer.context.startActivity(intent);
    }
}
