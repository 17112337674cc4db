/*
 * Opens InfomationActivity for an author when a related-writing row is tapped. It passes the
 * AuthorDetailBean given at construction as the Serializable extra "authorDetail" and starts from
 * the WritingRelAdapter's context, which must be set before any tap.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;

class RelAuthorClickListener implements View.OnClickListener {
    final WritingRelAdapter adapter;
    final AuthorDetailBean author;

    RelAuthorClickListener(WritingRelAdapter writingreladapter,AuthorDetailBean mauthor) {
        adapter = writingreladapter;
        author = mauthor;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context,InfomationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("authorDetail",author);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
