/*
 * Gives fastjson the MpBean target type for parsing the top list; the callback field is only held.
 */
package cn.elnefen.mcbplus.ui.category.list;

import cn.elnefen.mcbplus.bean.MpBean;

import com.alibaba.fastjson.TypeReference;

class MpTypeToken extends TypeReference<MpBean> {
	final MpListCallback callback;

	MpTypeToken(MpListCallback callback) {
		super();
		this.callback = callback;
	}
}
