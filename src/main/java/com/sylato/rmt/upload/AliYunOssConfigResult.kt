package com.sylato.rmt.upload

/**
 * The object-storage settings one OSS upload is made with (from the upload precondition answer):
 * STS credentials, bucket, endpoint and the directory objects go to, and the base URL the uploaded
 * object is served from.
 */
class AliYunOssConfigResult {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var bucketName: String? = null
    var endpoint: String? = null
    var endpointDir: String? = null
    var baseUrl: String? = null
}
