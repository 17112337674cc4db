/*
 * Fixes the generic type BaseBean of Variables_Thread of WritingBean so fastjson can parse the
 * thread reply into nested beans; it also holds its loader.
 */
package cn.elnefen.mcbplus.ui.write.publish;

import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.bean.WritingBean;

import com.alibaba.fastjson.TypeReference;

class ThreadTypeReference extends TypeReference<BaseBean<Variables_Thread<WritingBean>>> {

    final ThreadLoader owner;

    ThreadTypeReference(ThreadLoader owner)
    {
        this.owner = owner;
    }
}
