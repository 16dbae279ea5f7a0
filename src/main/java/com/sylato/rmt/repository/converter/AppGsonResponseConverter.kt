/*
 * Parses a response body into the target type with a Gson adapter. For ApiResponse results with a
 * non-success stat, it broadcasts the error on a global event bus and still returns the parsed
 * result to the caller.
 */
package com.sylato.rmt.repository.converter

import android.os.Bundle
import app.event.postEvent
import common.bus.EventBus
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.ApiStatCode
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

class AppGsonResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) :
    Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        val jsonReader = gson.newJsonReader(value.charStream())
        // use closes the body whether parsing succeeds or throws.
        value.use {
            val result = adapter.read(jsonReader)
            // Rejects trailing content after the first JSON value, such as two concatenated
            // objects.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }

            // 统一处理错误...
            if (result is ApiResponse<*>) {
                val stat = result.stat
                // A missing stat counts as success, the same as the success code.
                if (stat == null || stat == ApiStatCode.SUCCESS.code) {
                    // nothing...
                } else {
                    val errorCode = ApiStatCode.valueOfApiStat(stat)

                    // Stat codes that ApiStatCode does not recognise are returned silently, with
                    // no event posted.
                    errorCode ?: return result

                    val errorBundle = Bundle()
                    errorBundle.putString("s_api_msg_key", result.msg)
                    // The event carries the recognised code, with the server message under
                    // s_api_msg_key. No exception is thrown, so callers still receive the result
                    // and must check stat themselves.
                    EventBus.getReceiver("global_api_error_key").postEvent(
                        event = errorCode,
                        extras = errorBundle
                    )
                }
            }

            return result
        }
    }
}
