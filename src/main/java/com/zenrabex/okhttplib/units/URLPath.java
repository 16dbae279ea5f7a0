/*
 * Defines the relative paths for the plain and multipart file upload endpoints.
 */
package com.zenrabex.okhttplib.units;

public interface URLPath {
    /**
     * 文件上传
     */
    String URL_UPLOAD = "/upload";
    /**
     * 分块文件上传
     */
    String URL_MULTIPART_UPLOAD = "/upload/multipart";

}
