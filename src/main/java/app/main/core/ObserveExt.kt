package app.main.core

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.sylato.rmt.AppDataObserver
import com.sylato.rmt.observeData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Collects the bundles while owner's lifecycle scope lives; observer sets the success and error
 * actions on the builder.
 */
fun Flow<Bundle>.observeWithLifecycle(
    owner: LifecycleOwner,
    observer: (AppDataObserver.Builder) -> Unit
): Job = observeData(owner, observer)
