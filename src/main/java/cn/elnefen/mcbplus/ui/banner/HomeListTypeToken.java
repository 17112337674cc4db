/*
 * Carries the full generic type BaseBean<Variables<HomeBean>> to fastjson, so
 * HomeListLoader.onSuccess gets typed variables despite erasure.
 */
package cn.elnefen.mcbplus.ui.banner;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

 class HomeListTypeToken extends TypeReference<BaseBean<Variables<HomeBean>>> {
    final HomeListLoader loader;

    HomeListTypeToken(HomeListLoader loader) {
        this.loader = loader;
    }
}
