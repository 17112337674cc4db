/*
 * Opens the category list screen for a tapped category icon, passing the id parsed to int as the
 * "clazz" extra that StreetDetailsActivity reads. A non-numeric id makes parseInt throw
 * NumberFormatException.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final StreetAdapter adapter;
    final String categoryId;

    CategoryClickListener(StreetAdapter streetAdapter, String id) {
        this.adapter = streetAdapter;
        this.categoryId = id;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, StreetDetailsActivity.class);
        intent.putExtra("clazz", Integer.parseInt(categoryId));
        adapter.context.startActivity(intent);
    }
}
