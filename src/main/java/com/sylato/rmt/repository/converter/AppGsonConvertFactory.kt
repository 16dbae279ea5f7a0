/*
 * Supplies Retrofit with Gson-backed converters: for each request or response type it looks up a
 * Gson TypeAdapter and wraps it, so one shared Gson instance serves both directions. Responses go
 * through AppGsonResponseConverter, which also reports API error codes.
 */
package com.sylato.rmt.repository.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class AppGsonConvertFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {

        /**
         * Create an instance using `gson` for conversion, or a new default [Gson] when none is given.
         */
        fun create(gson: Gson = Gson()): AppGsonConvertFactory {
            return AppGsonConvertFactory(gson)
        }
    }

    /**
     * Returns a converter for every type rather than null, so Retrofit never falls through to
     * converter factories registered after this one.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return AppGsonResponseConverter(gson, adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return AppGsonRequestBodyConverter.create(gson, adapter)
    }
}
