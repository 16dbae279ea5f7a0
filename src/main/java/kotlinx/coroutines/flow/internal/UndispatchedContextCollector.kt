/*
 * Wraps a FlowCollector so that each emitted value reaches the wrapped collector inside
 * collectContext without being dispatched. This is done through withContextUndispatched. The
 * thread context state and the emit lambda are each made once, at construction, and reused on
 * every emit.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

class UndispatchedContextCollector<T>(collect: FlowCollector<T>, val collectContext: CoroutineContext)
    : FlowCollector<T> {
    private val contextState: Any = threadContextElements(collectContext)
    private val emitRef: suspend (value: T) -> Unit = {
        collect.emit(it)
    }

    override suspend fun emit(value: T) {
        withContextUndispatched(collectContext, value, contextState, emitRef)
    }
}
