package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.UnknownHostException

/**
 * The envelope every API answers with: {"stat": "1", "msg": "...", "data": {...}}. Only stat "1"
 * is success; data is parcelled by value, so it must be a Parcelable (or another type Parcel can
 * write) to travel in a Bundle.
 */
data class ApiResponse<out T>(
    val stat: String?,
    val data: T?,
    val msg: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stat)
        // writeValue and readValue handle only types Parcel knows; an unsupported data throws when
        // written.
        dest.writeValue(data)
        dest.writeString(msg)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * A null response counts as failure; only stat "1" is success.
         */
        fun isSuccess(response: ApiResponse<*>?): Boolean {
            // Plain string equality, so a null stat, or a null response, means failure.
            return response != null && response.stat == ApiStatCode.SUCCESS.code
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiResponse<Any>> {
            override fun createFromParcel(source: Parcel): ApiResponse<Any> =
                ApiResponse(
                    source.readString(),
                    source.readValue(ApiResponse::class.java.classLoader),
                    source.readString()
                )

            override fun newArray(size: Int): Array<ApiResponse<Any>?> = arrayOfNulls(size)
        }

        /**
         * Turns a failed request into a response with stat "-1" and a message for the user, so
         * isSuccess is false and onFail handlers run.
         */
        fun <T> createFail(throwable: Throwable): ApiResponse<T> {
            val resources = RmtApplication.instance.resources
            val msg = when (throwable) {
                is HttpException -> when (throwable.code()) {
                    // These codes get the generic API message; any other code ends up with the
                    // same message through the fallback below.
                    401, 408, 500, 403, 404, 502, 503, 504 -> resources.getString(R.string.error_msg_api_exception)
                    else -> null
                }
                is UnknownHostException -> resources.getString(R.string.error_msg_network_exception)
                is InterruptedIOException -> resources.getString(R.string.error_msg_network_timeout)
                else -> null
            } ?: resources.getString(R.string.error_msg_api_exception)
            // Stat "-1" never equals the success code, so isSuccess is false and onFail blocks
            // run.
            return ApiResponse("-1", null, msg)
        }
    }

    /**
     * Returns this so onSuccess, onFail and onResult can be chained; exactly one of onSuccess or
     * onFail runs its block.
     */
    fun onSuccess(block: ApiResponse<T>.() -> Unit): ApiResponse<T> {
        if (isSuccess(this))
            block(this)
        return this
    }

    fun onFail(block: ApiResponse<T>.() -> Unit): ApiResponse<T> {
        if (!isSuccess(this))
            block(this)
        return this
    }

    /**
     * Runs the block on both outcomes, passing the same result isSuccess would give.
     */
    fun onResult(block: ApiResponse<T>.(isSuccess: Boolean) -> Unit): ApiResponse<T> {
        // The block gets the same outcome that decides onSuccess and onFail, so all three agree.
        block(this, isSuccess(this))
        return this
    }
}
