/*
 * Wraps one fixed MemoryCacheParams as the Supplier that Fresco asks for bitmap memory cache
 * limits; every get returns the same instance, so limits stay as constructed.
 */
package cn.elnefen.mcbplus.util;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 依赖注入入内存缓存配置信息
 */
final class MemoryCacheParamsSupplier implements Supplier {
    final MemoryCacheParams memoryCacheParams;
    MemoryCacheParamsSupplier(final MemoryCacheParams memoryCacheParams) {
        this.memoryCacheParams = memoryCacheParams;
    }

    @Override
    public Object get() {
        return getMemoryCacheParams();
    }

    public MemoryCacheParams getMemoryCacheParams() {
        return memoryCacheParams;
    }
}
