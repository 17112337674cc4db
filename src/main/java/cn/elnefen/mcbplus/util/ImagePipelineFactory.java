/*
 * Builds the Fresco image-loading setup. It provides a pipeline config with a bitmap memory cache
 * sized to a quarter of the heap and a disk cache on external storage. It also has helpers for
 * view hierarchies, controllers, rounding and decode options. getPipelineConfig builds the config
 * once and then reuses it. createHierarchy reads the two public static drawables at call time, so
 * they must be assigned before it runs for the hierarchy to use them.
 */
package cn.elnefen.mcbplus.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImagePipelineFactory {
    /**
     * Only static members are used, so no instances are created.
     */
    private ImagePipelineFactory() {
    }

    /**
     * 默认磁盘缓存分区名称
     */
    private static final String CACHE_DIR_NAME = "MCB/imageCaches";

    /**
     * Heap limit reported by the runtime. A quarter of it bounds the bitmap memory cache; for
     * example, a 256 MB heap gives 64 MB.
     */
    private static final int MAX_MEMORY_BYTES = (int) Runtime.getRuntime().maxMemory();
    public static final int MEMORY_CACHE_BYTES = MAX_MEMORY_BYTES / 4;

    public static final int LOW_END_CACHE_BYTES = 10 * 1024 * 1024;
    /**
     * DEFAULT_CACHE_BYTES doubles as the disk cache limit when disk space is very low.
     */
    public static final int DEFAULT_CACHE_BYTES = 10 * 1024 * 1024;
    public static final int LARGE_CACHE_BYTES = 20 * 1024 * 1024;

    /**
     * Disk cache limits are 50 MB normally and 30 MB when disk space is low. The cache lives in
     * MCB/imageCaches under the external storage root.
     */
    public static final int DISK_MAX_SIZE_BYTES = 50 * 1024 * 1024;
    public static final int DISK_LOW_SIZE_BYTES = 30 * 1024 * 1024;

    /**
     * Set by the first getPipelineConfig call and shared by every later call.
     */
    private static ImagePipelineConfig pipelineConfig;
    public static final int CACHE_SIZE_5MB = 5 * 1024 * 1024;

    /**
     * Read only when createHierarchy runs, so later changes affect only hierarchies built
     * afterwards.
     */
    public static Drawable placeholderDrawable;
    public static Drawable failureDrawable;

    /**
     * 获取图片加载配置
     *
     * @param context 上下文
     * @return 图片加载配置
     */
    public static ImagePipelineConfig getPipelineConfig(Context context) {
        // Lazily built on first use. Only the Context of that first call feeds the builder;
        // contexts passed later are ignored.
        if (pipelineConfig == null) {
            // The memory cache holds at most MEMORY_CACHE_BYTES of decoded images, plus as many
            // bytes again awaiting eviction, with no count or per-image cap. The disk cache
            // follows the constants above.
            pipelineConfig = buildPipelineConfig(context);
        }
        return pipelineConfig;
    }


    /**
     * 创建图片加载配置
     *
     * @param context 上下文
     * @return 图片加载配置
     */
    private static ImagePipelineConfig buildPipelineConfig(Context context) {
        // 内存缓存参数配置
        MemoryCacheParams myCacheParams = new MemoryCacheParams(
                MEMORY_CACHE_BYTES,                         // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                 // 内存缓存中图片的最大数量。
                MEMORY_CACHE_BYTES,                         // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,                     // 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE);                        // 内存缓存中单个图片的最大大小。

        // 内存缓存配置（配置内存缓存）
        MemoryCacheParamsSupplier memoryCacheParamsSupplier = new MemoryCacheParamsSupplier(myCacheParams);

        // 磁盘缓存配置（配置磁盘缓存的目录名和磁盘大小）
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile()) // 缓存图片基路径
                .setBaseDirectoryName(CACHE_DIR_NAME)                                    // 文件夹名
                .setMaxCacheSize(DISK_MAX_SIZE_BYTES)     // 缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(DISK_LOW_SIZE_BYTES)
                .setMaxCacheSizeOnVeryLowDiskSpace(DEFAULT_CACHE_BYTES)
                .build();

        // 加载配置参数（将内存缓存和磁盘缓存配置添加到其中）
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParamsSupplier) // 内存缓存
                .setMainDiskCacheConfig(diskCache)                 // 磁盘缓存
                .build();
    }

    /**
     * 创建圆角的配置
     *
     * @return 圆角的配置
     */
    public static RoundingParams createRoundingParams() {
        // Applies the same radius of 7 to all four corners.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
        return roundingParams;
    }

    /**
     * 创建层次结构
     *
     * @param context 上下文
     * @return 层次结构
     */
    public static GenericDraweeHierarchy createHierarchy(Context context) {
        // Crops to a circle, shows a progress bar while loading, and uses the static placeholder
        // and failure drawables; createRoundingParams is not used here.
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setFailureImage(failureDrawable)
                .setPlaceholderImage(placeholderDrawable)
                .setProgressBarImage(new ProgressBarDrawable()) // 进度条
                .setRoundingParams(RoundingParams.asCircle())        // 圆角样式
                .build();
    }

    /**
     * 生成DraweeController
     *
     * @param builder         SimpleDraweeView设置的builder
     * @param uri             图片uri
     * @param callerContext   调用方上下文
     * @param oldDrawableView 老的DraweeController
     * @return 新的DraweeController
     */
    public static SimpleDraweeControllerBuilder configureController(SimpleDraweeControllerBuilder builder, Uri uri, Object callerContext,
                                                                    DraweeController oldDrawableView) {
        // Passing the view's current controller as the old one lets Fresco reuse it when it can.
        // The builder comes back unbuilt, so callers can add more settings before building.
        return builder.setUri(uri).setCallerContext(callerContext).setOldController(oldDrawableView);
    }

    /**
     * 解码配置
     */
    public static ImageDecodeOptions createDecodeOptions() {
        // Only the preview-frame option is set; every other decode option keeps its default.
        return ImageDecodeOptions.newBuilder()
                .setDecodePreviewFrame(true)
                .build();
    }
}
