/*
 * Gives view models helpers for result bundles flagged as success or failure under
 * "b_response_state_key", and for running an API call as a flow. requestFlow wraps runner in a
 * DataSource2 set up by builder and emits the single bundle from load.
 */
package com.sylato.rmt

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.runtime.DataSource2
import com.sylato.rmt.repository.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

abstract class AppBaseViewModel : ViewModel() {

    fun buildFailureBundle(block: Bundle.() -> Unit = {}): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("b_response_state_key", false)
        // Runs after the flag is written, so the block can override it.
        block(bundle)

        return bundle
    }

    fun buildSuccessBundle(block: Bundle.() -> Unit = {}): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("b_response_state_key", true)
        block(bundle)

        return bundle
    }

    fun buildSuccessResult(block: Bundle.() -> Unit = {}): Bundle = buildSuccessBundle(block)

    fun buildErrorResult(block: Bundle.() -> Unit = {}): Bundle = buildFailureBundle(block)

    fun <T : Parcelable> requestFlow(
        runner: suspend () -> ApiResponse<T>?,
        builder: DataSource2<T>.() -> Unit
    ): Flow<Bundle> = flow {

        emit(DataSource2<T>(runner).apply {
            builder()
        }.load())

    }.flowOn(Dispatchers.IO)
}
