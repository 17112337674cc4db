/*
 * Opens StreetDetailsActivity for a daily entry's category, passing the category id as the int
 * extra "clazz".
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.DailyBean;
import cn.elnefen.mcbplus.ui.street.StreetDetailsActivity;

class DailyCategoryClick implements View.OnClickListener {
    final DailyAdapter adapter;
    final DailyBean info;

    DailyCategoryClick(DailyAdapter adapter, DailyBean info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StreetDetailsActivity.class);
        // parseInt throws NumberFormatException for an id that is not a decimal integer;
        // DailyAdapter attaches this only for non-empty ids that map to a name.
        intent.putExtra("clazz", Integer.parseInt(info.getCatid()));
        adapter.context.startActivity(intent);
    }
}
