/*
 * Uploads a local file to an upload server over OkHttp, either as one multipart form or as a chain
 * of fixed-size blocks under one shared upload id. Both paths build a signed form with signedForm,
 * enqueue the call, attach it to the returned request so cancel can stop it, parse the JSON answer
 * into a ParamsUploadResult, and post progress, success or error to the main thread. In block mode
 * each block's response starts the next sendBlock, so blocks go in order with one call in flight
 * at a time.
 */
package com.zenrabex.okhttplib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylato.rmt.utils.MD5Utils;
import com.zenrabex.okhttplib.bean.ParamsUploadResult;
import com.zenrabex.okhttplib.common.listener.FileBlockResponseListener;
import com.zenrabex.okhttplib.common.listener.ProgressListener;
import com.zenrabex.okhttplib.internal.request.BaseRequest;
import com.zenrabex.okhttplib.internal.request.MultiBlockRequest;
import com.zenrabex.okhttplib.units.Params;
import com.zenrabex.okhttplib.units.URLPath;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's own upload client (used when the upload precondition names no object storage): a file
 * goes to host + /upload as one multipart form, or in blocks to host + /upload/multipart. Each
 * request carries the app id, a random string and sign = md5(appId + random + accessToken).
 * Results are delivered on the main thread.
 */
public final class UploadClient {
    /**
     * 1 MiB per block, so a 2.5 MiB file goes as three blocks of 1 MiB, 1 MiB and 0.5 MiB.
     */
    private static final long BLOCK_SIZE = 1024 * 1024;
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built client to other
     * threads.
     */
    private static volatile UploadClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp callbacks run on its worker threads; every listener call is posted through this
     * handler so it runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadClient() {
    }

    public static UploadClient getInstance() {
        if (instance == null) {
            synchronized (UploadClient.class) {
                if (instance == null) instance = new UploadClient();
            }
        }
        return instance;
    }

    /** Stops an upload this client started (no result is delivered for it afterwards). */
    public void cancelRequests(BaseRequest<?> request) {
        // Cancelling sets the request's flag, which hides later failure callbacks and stops a
        // block upload before its next block.
        if (request != null) request.cancel();
    }

    /** Uploads the whole file in one request. */
    public BaseRequest<ParamsUploadResult> executeSingleFileRequest(String appId, String accessToken, String host, String path,
                                                                    FileBlockResponseListener listener, ProgressListener progressListener) {
        File file = new File(path);
        // The call is attached before enqueue, so a cancel that comes right after this method
        // returns reaches the network call.
        BaseRequest<ParamsUploadResult> request = new BaseRequest<>(file);
        MultipartBody.Builder body = signedForm(appId, accessToken)
                .addFormDataPart(Params.KEY_NAME, file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(file, OCTET_STREAM));
        Call call = client.newCall(new Request.Builder().url(trimHost(host) + URLPath.URL_UPLOAD).post(body.build()).build());
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // After a cancel the cancelled call's failure is expected and is not reported.
                if (!request.isCanceled()) deliverError(listener, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // parse throws on a non-2xx status, a missing body or unreadable JSON, which
                    // goes to error; otherwise progress jumps to 100 and success follows.
                    ParamsUploadResult result = parse(response);
                    postProgress(progressListener, 100);
                    mainHandler.post(() -> listener.success(result));
                } catch (IOException e) {
                    deliverError(listener, e);
                }
            }
        });
        return request;
    }

    /** Uploads the file in blocks under one upload id; the last block's answer is the result. */
    public BaseRequest<ParamsUploadResult> executeMultipart(String appId, String accessToken, String host, String path,
                                                            FileBlockResponseListener listener, ProgressListener progressListener) {
        File file = new File(path);
        // A random UUID is the upload id shared by all blocks; blockCount is fixed here from the
        // file length at this moment.
        MultiBlockRequest request = new MultiBlockRequest(file, UUID.randomUUID().toString(), BLOCK_SIZE);
        // Posted before the first block is read, so the caller gets the request ahead of any
        // progress or result.
        mainHandler.post(() -> listener.onReady(request));
        sendBlock(request, 0, appId, accessToken, trimHost(host), listener, progressListener);
        return request;
    }

    private void sendBlock(MultiBlockRequest request, int index, String appId, String accessToken, String host,
                           FileBlockResponseListener listener, ProgressListener progressListener) {
        // Checked before each block, so a cancelled upload stops between blocks and reports
        // nothing.
        if (request.isCanceled()) return;
        byte[] block;
        try {
            // The offset is computed as a long because blockSize is long; a read failure ends the
            // upload with an error.
            block = readBlock(request.file, index * request.blockSize, request.blockSize);
        } catch (IOException e) {
            deliverError(listener, e);
            return;
        }
        // Each block carries the upload id, the file name, its index from 0 and the block count;
        // random and sign are new for each block.
        MultipartBody body = signedForm(appId, accessToken)
                .addFormDataPart(Params.KEY_UPLOAD_ID, request.uploadId)
                .addFormDataPart(Params.KEY_NAME, request.file.getName())
                .addFormDataPart("block", String.valueOf(index))
                .addFormDataPart("blocks", String.valueOf(request.blockCount))
                .addFormDataPart("file", request.file.getName(), RequestBody.create(block, OCTET_STREAM))
                .build();
        Call call = client.newCall(new Request.Builder().url(host + URLPath.URL_MULTIPART_UPLOAD).post(body).build());
        // Replaces the previous block's call, so cancel stops whichever block is in flight.
        request.setCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!request.isCanceled()) deliverError(listener, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    ParamsUploadResult result = parse(response);
                    int next = index + 1;
                    // Integer percent after each block: with 3 blocks it reports 33, then 66, then
                    // 100.
                    postProgress(progressListener, next * 100 / request.blockCount);
                    // Ends on the last block or on the first block whose stat is not "1"; a
                    // server-side failure therefore also arrives through success.
                    if (next >= request.blockCount || !"1".equals(result.stat)) {
                        mainHandler.post(() -> listener.success(result));
                    } else {
                        sendBlock(request, next, appId, accessToken, host, listener, progressListener);
                    }
                } catch (IOException e) {
                    deliverError(listener, e);
                }
            }
        });
    }

    private static byte[] readBlock(File file, long offset, long size) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // Clamped to the bytes left: block 2 of a 2.5 MiB file reads 0.5 MiB, and an empty
            // file's only block reads 0 bytes.
            long length = Math.max(0, Math.min(size, raf.length() - offset));
            byte[] bytes = new byte[(int) length];
            raf.seek(offset);
            raf.readFully(bytes);
            return bytes;
        }
    }

    private static MultipartBody.Builder signedForm(String appId, String accessToken) {
        // A UUID without dashes, 32 hex characters, new for each form.
        String random = UUID.randomUUID().toString().replace("-", "");
        // sign is the MD5 of appId, random and accessToken joined without separators; the token
        // itself is not a form field.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(Params.KEY_APP_ID, appId)
                .addFormDataPart(Params.KEY_RANDOM, random)
                .addFormDataPart(Params.KEY_SIGN, MD5Utils.INSTANCE.encodeBy32BitMD5(appId + random + accessToken));
    }

    private static String trimHost(String host) {
        String value = host.trim();
        while (value.endsWith("/")) value = value.substring(0, value.length() - 1);
        return value;
    }

    private static ParamsUploadResult parse(Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            // Try-with-resources closes the body on every path; a non-2xx code or a missing body
            // becomes an IOException carrying the HTTP code.
            if (!response.isSuccessful() || body == null) throw new IOException("upload failed: HTTP " + response.code());
            JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
            JsonElement data = json.get("data");
            // A string or number becomes its value, an object or array its JSON text, and absent
            // or JSON null becomes null.
            String dataText = data == null || data.isJsonNull() ? null
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            return new ParamsUploadResult(text(json.get("stat")), text(json.get("msg")), dataText);
        } catch (RuntimeException e) {
            throw new IOException("bad upload answer", e);
        }
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void postProgress(ProgressListener progressListener, int progress) {
        if (progressListener != null) mainHandler.post(() -> progressListener.progress(progress));
    }

    private void deliverError(FileBlockResponseListener listener, Exception e) {
        mainHandler.post(() -> listener.error(e));
    }
}
