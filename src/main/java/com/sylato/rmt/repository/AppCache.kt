package com.sylato.rmt.repository

import com.sylato.rmt.utils.MD5Utils
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.buffer
import okio.source
import java.io.File

/**
 * The app's own response cache, steered by the Custom-Cache-Control header (AppCacheControl):
 * one entry a request, named after its URL by the naming strategy and the cache version, kept as
 * a head file (code, message, protocol, times, headers) and a body file. The signature params
 * (_flag, _time) change with every request and are left out of the name. When the files
 * outgrow maxSize, the oldest entries are deleted.
 */
class AppCache(private val directory: File, private val maxSize: Long) {

    private fun keyOf(request: Request): String {
        val control = AppCacheControl.parse(request.headers)
        val url = request.url
        val excluded = mutableSetOf(AppBaseParamsInterceptor.SIGN_FLAG_KEY, AppBaseParamsInterceptor.SIGN_TIME_KEY)
        val builder = url.newBuilder()
        when (control.fileNamingStrategy) {
            AppOkHttpConstants.CUSTOM_NEVER_PARAMS_NAMING -> builder.query(null)
            AppOkHttpConstants.CUSTOM_EXCLUDED_PARAMS_NAMING -> control.excludedParamKeys?.let { excluded.addAll(it) }
        }
        excluded.forEach { builder.removeAllQueryParameters(it) }
        return MD5Utils.encodeBy32BitMD5("${request.method} ${control.version} ${builder.build()}")
    }

    @Synchronized
    fun getCacheResponse(request: Request): Response? {
        val key = keyOf(request)
        val headFile = File(directory, "$key.head")
        val bodyFile = File(directory, "$key.body")
        if (!headFile.isFile || !bodyFile.isFile) return null
        return runCatching {
            val lines = headFile.readLines()
            val headers = Headers.Builder()
            lines.drop(5).forEach { headers.addUnsafeNonAscii(it.substringBefore(": "), it.substringAfter(": ")) }
            val builtHeaders = headers.build()
            val body = bodyFile.source().buffer()
                .asResponseBody(builtHeaders["Content-Type"]?.toMediaTypeOrNull(), bodyFile.length())
            Response.Builder()
                .request(request)
                .code(lines[0].toInt())
                .message(lines[1])
                .protocol(Protocol.get(lines[2]))
                .sentRequestAtMillis(lines[3].toLong())
                .receivedResponseAtMillis(lines[4].toLong())
                .headers(builtHeaders)
                .body(body)
                .build()
        }.getOrNull()
    }

    /**
     * Stores a successful response and returns it with its body read into memory; any other
     * response is returned as it is.
     */
    @Synchronized
    fun assemble(response: Response): Response {
        val body = response.body ?: return response
        if (!response.isSuccessful) return response
        val bytes = body.bytes()
        val key = keyOf(response.request)
        runCatching {
            directory.mkdirs()
            val head = StringBuilder()
                .append(response.code).append('\n')
                .append(response.message).append('\n')
                .append(response.protocol.toString()).append('\n')
                .append(response.sentRequestAtMillis).append('\n')
                .append(response.receivedResponseAtMillis).append('\n')
            response.headers.forEach { (name, value) -> head.append(name).append(": ").append(value).append('\n') }
            File(directory, "$key.body").writeBytes(bytes)
            File(directory, "$key.head").writeText(head.toString())
            trimToSize()
        }
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }

    private fun trimToSize() {
        val files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (file in files) {
            if (size <= maxSize) break
            size -= file.length()
            file.delete()
        }
    }
}
