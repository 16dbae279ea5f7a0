/*
 * Defines the request parameter key names: app id, random string, signature, upload id and file
 * name.
 */
package com.zenrabex.okhttplib.units;

public interface Params {
    String KEY_APP_ID = "appid";
    /**
     * 随机字符串
     */
    String KEY_RANDOM = "random";
    /**
     * 签名
     */
    String KEY_SIGN = "sign";
    /**
     * 上传id
     */
    String KEY_UPLOAD_ID = "uploadId";
    /**
     * 文件名
     */
    String KEY_NAME = "name";

}
