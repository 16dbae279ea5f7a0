/*
 * Holds one shared on-disk video cache for ExoPlayer and a factory for data sources that read
 * through it. Both are created on first access. The factory uses the cache, so reaching the
 * factory first also creates the cache.
 */
package app.comment.ui.action

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.detail.VideoPlayerObserver
import java.io.File

/**
 * 提供全局唯一的 SimpleCache 及其缓存数据源工厂
 *
 * 使用 lazy 保证 SimpleCache 只会被创建一次。
 * 缓存目录固定为 cacheDir/VideoCache。
 */
object VideoCacheHolder {

    /** 全局只创建一次 */
    val simpleCache: SimpleCache by lazy {
        val cacheDir = RmtApplication.getInstance().cacheDir
        val cacheFolder = File(cacheDir, "VideoCache")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }

        // 缓存策略：最大 100MB
        val maxCacheSize = 100 * 1024 * 1024L
        // Once stored data passes the limit, the spans used least recently are evicted first.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)

        // SimpleCache 是 ExoPlayer 的 Media Cache（本地缓存层），在本地缓存数据
        val databaseProvider = ExoDatabaseProvider(RmtApplication.getInstance())
        // ExoPlayer lets only one SimpleCache use a folder at a time, so this single lazy instance
        // must be used everywhere.
        SimpleCache(cacheFolder, cacheEvictor, databaseProvider)
    }

    /** 缓存数据源工厂：复用全局播放数据源 + 同一 SimpleCache */
    val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        // Reads come from cache files first. Misses go to the shared upstream factory and are
        // written back in default-size fragments. FLAG_BLOCK_ON_CACHE makes a read wait for a span
        // another reader holds. FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream after a cache
        // error.
        CacheDataSource.Factory().setCache(
            simpleCache).setUpstreamDataSourceFactory(
            VideoPlayerObserver.dataSourceFactory).setCacheReadDataSourceFactory(
            FileDataSource.Factory()).setCacheWriteDataSinkFactory(
            CacheDataSink.Factory().setCache(simpleCache).setFragmentSize(CacheDataSink.DEFAULT_FRAGMENT_SIZE)).setFlags(
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
        )
    }
}
