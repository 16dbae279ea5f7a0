/*
 * Fetches a Glide URL over OkHttp with the app's User-Agent header and passes the response body
 * stream to Glide's callback. Glide calls loadData, consumes the stream, then calls cleanup, which
 * closes the stream kept in mInputStream. The request runs synchronously on the thread that calls
 * loadData.
 */
package com.sylato.rmt.utils.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.sylato.rmt.repository.AppUserAgentUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义 glide 数据加载逻辑, 实现 UA 等 Http 头数据配置 ，即 ModelLoader.buildLoadData 中的调用的 fetcher
 */
public class GlideRequestDataFetcher implements DataFetcher<InputStream> {
    private InputStream mInputStream;
    @NonNull
    private final GlideUrl mGlideUrl;
    private OkHttpClient okHttpClient;

    public GlideRequestDataFetcher(@NonNull GlideUrl glideUrl) {
        this.mGlideUrl = glideUrl;
        // Each fetcher builds its own client with default settings, and the loader creates a new
        // fetcher for every load.
        this.okHttpClient = new OkHttpClient.Builder().build();
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        mGlideUrl.toStringUrl();
        final Request.Builder requestBuilder = new Request.Builder();
        String userAgent = AppUserAgentUtils.Companion.getUserAgent();
        // Sets the header before the URL so every request carries the app User-Agent.
        requestBuilder.header("User-Agent", userAgent);
        Request request = requestBuilder.url(mGlideUrl.toStringUrl()).build();
        Call call = okHttpClient.newCall(request);
        try {
            // execute blocks this thread until the response headers arrive or an IOException is
            // thrown.
            Response response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                mInputStream = response.body().byteStream();
                // The body stays open after this returns; cleanup closes it once Glide has read
                // from it.
                callback.onDataReady(mInputStream);
            } else {
                // Closing the unread response releases its connection before a non-2xx status or
                // empty body is reported as a failure.
                response.close();
                callback.onLoadFailed(new IOException("Image request failed"));
            }
        } catch (IOException e) {
            // Network errors and timeouts reach Glide through onLoadFailed instead of propagating
            // out of loadData.
            callback.onLoadFailed(e);
            e.printStackTrace();
        }
    }

    @Override
    public void cleanup() {
        if (mInputStream != null) {
            try {
                mInputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
