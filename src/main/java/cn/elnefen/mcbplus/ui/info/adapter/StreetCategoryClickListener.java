/*
 * Opens the category detail screen for a blog's category, sending the category id as the int
 * "clazz" extra.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.ui.street.StreetDetailsActivity;

class StreetCategoryClickListener implements View.OnClickListener {

	final BlogRelAdapter adapter;
	final BlogBean blog;

	StreetCategoryClickListener(BlogRelAdapter blogreladapter, BlogBean blogbean) {
		adapter = blogreladapter;
		blog = blogbean;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, StreetDetailsActivity.class);
		// Integer.parseInt throws NumberFormatException if the category id is not numeric.
		intent.putExtra("clazz", Integer.parseInt(blog.getCatid()));
		adapter.context.startActivity(intent);
	}
}
