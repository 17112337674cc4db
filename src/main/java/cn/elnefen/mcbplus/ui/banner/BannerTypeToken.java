/*
 * Subclasses fastjson's TypeReference so BannerLoader can parse responses into the full generic
 * type BaseBean<Variables_Binner<BinnerDataBean>>, which erasure would otherwise hide.
 */
package cn.elnefen.mcbplus.ui.banner;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.BinnerDataBean;
import cn.elnefen.mcbplus.bean.Variables_Binner;

import com.alibaba.fastjson.TypeReference;

class BannerTypeToken extends TypeReference<BaseBean<Variables_Binner<BinnerDataBean>>> {
    final BannerLoader loader;

    BannerTypeToken(BannerLoader loader) {
        this.loader = loader;
    }
}
