/*
 * Glide cache key whose flag does not affect caching. Every instance writes the same fixed ID
 * bytes into the disk-cache key, equals every other instance and shares one hash, so the boolean
 * is only carried for callers that read it back.
 */
package com.sylato.rmt.utils.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class GlideCacheSignature implements Key {
    private static final String ID = "com.sylato.rmt.utils.glide.GlideCacheSignature";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final boolean isUnDeleteableFile;

    public GlideCacheSignature(boolean isUnDeleteableFile) {
        this.isUnDeleteableFile = isUnDeleteableFile;
    }

    public boolean isUnDeleteableFile() {
        return isUnDeleteableFile;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCacheSignature;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

}
