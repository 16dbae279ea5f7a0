package com.zenrabex.okhttplib.internal.request;

import com.zenrabex.okhttplib.bean.ParamsUploadResult;

import java.io.File;

/**
 * A file sent in blocks of {@link #blockSize} bytes under one upload id.
 */
public class MultiBlockRequest extends BaseRequest<ParamsUploadResult> {
    public final String uploadId;
    public final long blockSize;
    public final int blockCount;

    public MultiBlockRequest(File file, String uploadId, long blockSize) {
        super(file);
        this.uploadId = uploadId;
        this.blockSize = blockSize;
        long length = file.length();
        // Ceiling division with a floor of 1: 2.5 MiB in 1 MiB blocks gives 3, and an empty file
        // sends one empty block.
        this.blockCount = (int) Math.max(1, (length + blockSize - 1) / blockSize);
    }
}
