/*
 * Configures the app-wide Glide instance: it sizes the in-memory cache from the process heap
 * class, gives every request a default placeholder, and routes URL-to-stream fetches through a
 * custom loader. Glide calls applyOptions while it builds and then registerComponents, so both run
 * before images load.
 */
package com.sylato.rmt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.szpmc.rmt.R;
import com.sylato.rmt.utils.glide.GlideRequestModelLoader;

import java.io.InputStream;

@GlideModule
public final class GlideRmtGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        Context applicationContext = context.getApplicationContext();

        // 内存缓存大小，最多 20MB
        int cacheSize = 0;
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            int memoryClass = activityManager.getMemoryClass();
            // When the manifest asks for a large heap, the larger memory class is used instead of
            // the normal one.
            boolean isLargeHeap = (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
            if (isLargeHeap) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            // The cache gets one seventh of the heap class in bytes, capped at 20971520. For
            // example, a 96 MB class gives 96*1048576/7 = 14380470 bytes, while 256 MB gives about
            // 38 MB and is cut to the cap. If the service lookup returned null, the size stays 0.
            cacheSize = Math.min(memoryClass * 1024 * 1024 / 7, 20971520);
        }

        builder.setMemoryCache(new LruResourceCache(cacheSize));
        builder.setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.bg_image_loader_placeholder));
    }


    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace removes any loaders already registered for GlideUrl to InputStream, so every
        // network URL load goes through GlideRequestModelLoader's factory.
        registry.replace(GlideUrl.class, InputStream.class, new GlideRequestModelLoader.Factory());
    }

    /**
     * 禁止解析manifest中的GlideModule，只编译时扫描{@link GlideModule}注解的类
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
