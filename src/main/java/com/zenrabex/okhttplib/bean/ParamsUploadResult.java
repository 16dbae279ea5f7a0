package com.zenrabex.okhttplib.bean;

/**
 * The upload server's answer: stat "1" is success; data is the uploaded file's info (a JSON text
 * with its url).
 */
public class ParamsUploadResult {
    /**
     * null when the answer has none; any value other than "1" ends a block upload early.
     */
    public String stat;
    public String msg;
    private String data;

    public ParamsUploadResult(String stat, String msg, String data) {
        this.stat = stat;
        this.msg = msg;
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
