/*
 * Plugs GlideRequestDataFetcher into Glide for GlideUrl models. The factory creates the loader,
 * and for each request the loader pairs a cache key built from the URL with a new fetcher. handles
 * returns true, so this loader accepts every GlideUrl it is registered for.
 */
package com.sylato.rmt.utils.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class GlideRequestModelLoader implements ModelLoader<GlideUrl, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model
            , int width, int height, @NonNull Options options) {
        // The key depends only on the model; width, height and options are not part of it.
        return new LoadData<>(new ObjectKey(model), new GlideRequestDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GlideRequestModelLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
