/*
 * Subclasses fastjson's TypeReference to capture BaseBean<Variables<StreetBean>> so that
 * StreetListLoader.onSuccess can parse into that nested generic type.
 */
package cn.elnefen.mcbplus.ui.street.loader;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.bean.Variables;

import com.alibaba.fastjson.TypeReference;

class StreetListTypeReference extends TypeReference<BaseBean<Variables<StreetBean>>>{

    final StreetListLoader loader;

    StreetListTypeReference(StreetListLoader loader){
        this.loader = loader;
    }
}
