/*
 * Reports and clears Fresco's two disk caches, the main one and the small-image one, treating them
 * as a single total.
 */
package app.setting

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * 缓存清理工具类
 */
object CacheCleaner {
    /**
     * 清理缓存
     */
    fun clearCache() {
        Fresco.getImagePipelineFactory().mainFileCache.clearAll()
        Fresco.getImagePipelineFactory().smallImageFileCache.clearAll()
    }

    /**
     * 获取缓存大小
     * @return 缓存大小字符串，例如"15MB"
     */
    fun getCacheSize(): String {
        val bitmapCacheSize = Fresco.getImagePipelineFactory().mainFileCache.size
        val backgroundTaskCacheSize = Fresco.getImagePipelineFactory().smallImageFileCache.size
        // 计算总缓存大小
        val totalCacheSize = bitmapCacheSize + backgroundTaskCacheSize
        
        // Bytes are reduced with integer division, so 1.5 MiB shows as "1MB" and anything under 1
        // MiB shows as "0MB".
        return if (totalCacheSize <= 0) {
            "0MB"
        } else {
            "${totalCacheSize / 1024 / 1024}MB"
        }
    }
}
