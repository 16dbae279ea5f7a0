/*
 * Wraps an API reply of a status string, a payload kept as raw JSON text by
 * JsonObjToStringAdapter, and a message. Companion helpers classify the status and build a failure
 * reply from an exception. The instance callbacks branch on success and return the same object, so
 * calls can be chained.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.webkit.JsonObjToStringAdapter
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.UnknownHostException

data class ApiJsonStringResponse(
    val stat: String,
    @JsonAdapter(JsonObjToStringAdapter::class)
    val data: String?,
    val msg: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stat)
        dest.writeString(data)
        dest.writeString(msg)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * A null reply is never a success, and only a stat of exactly "1" is; every other stat
         * counts as failure, including the "-1" from createFail.
         */
        fun isSuccess(response: ApiJsonStringResponse?): Boolean {
            return response != null && response.stat == "1"
        }

        fun isExpiredAuthorized(response: ApiJsonStringResponse?): Boolean {
            return response != null && response.stat == "10014"
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiJsonStringResponse> {
            // Reads in writeToParcel order; the !! on stat and msg throws if the parcel holds null
            // there.
            override fun createFromParcel(source: Parcel): ApiJsonStringResponse =
                ApiJsonStringResponse(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<ApiJsonStringResponse?> = arrayOfNulls(size)
        }


        /**
         * Picks a localized message: the listed HTTP codes, unknown hosts and interrupted I/O each
         * map to a string. Any other case falls to the elvis default, so HTTP 418 yields
         * error_msg_api_exception.
         */
        fun createFail(throwable: Throwable): ApiJsonStringResponse {
            val resources = RmtApplication.instance.resources
            val msg = when (throwable) {

                is HttpException -> when (throwable.code()) {
                    401, 408, 500, 403, 404, 502, 503, 504 -> resources.getString(R.string.error_msg_api_exception)
                    else -> null
                }
                is UnknownHostException -> resources.getString(R.string.error_msg_network_exception)
                is InterruptedIOException -> resources.getString(R.string.error_msg_network_timeout)

                else -> null
            } ?: resources.getString(R.string.error_msg_api_exception)
            // The stat "-1" fails isSuccess, so onFail callbacks run for this reply.
            return ApiJsonStringResponse(
                "-1",
                null,
                msg
            )

        }
    }

    /**
     * Runs block only on success and returns this, allowing onSuccess { }.onFail { } on one
     * object.
     */
    fun onSuccess(block: (response: ApiJsonStringResponse) -> Unit): ApiJsonStringResponse {
        if (isSuccess(this))
            block(this)
        return this
    }

    fun onFail(block: (response: ApiJsonStringResponse) -> Unit): ApiJsonStringResponse {
        if (!isSuccess(this))
            block(this)
        return this
    }

    /**
     * Always calls block exactly once, passing the isSuccess result.
     */
    fun onResult(block: (response: ApiJsonStringResponse, isSuccess: Boolean) -> Unit): ApiJsonStringResponse {
        block(this, isSuccess(this))
        return this
    }
}
