/*
 * Captures the nested generic type BaseBean<Variables<CategoryBean>> so fastjson builds the list
 * items as CategoryBean; the callback field is only held.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class CategoryTypeToken extends TypeReference<BaseBean<Variables<CategoryBean>>> {
	final HomeListCallback callback;

	CategoryTypeToken(HomeListCallback callback) {
		super();
		this.callback = callback;
	}
}
