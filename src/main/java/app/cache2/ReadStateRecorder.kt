/*
 * Keeps one shared, insertion-ordered set of read-state strings, trims it once it grows past 60000
 * entries, and serializes it into the attached store on an IO coroutine. Callers must assign store
 * before saveData writes anything. The lifecycle observer is built with this same recorder.
 */
package app.cache2

import androidx.lifecycle.LifecycleEventObserver
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Singleton recorder of read states, saved through its store
class ReadStateRecorder private constructor() {

    companion object {
        /**
         * Created lazily on the first getInstance call; later calls return that same object.
         */
        private var instance: ReadStateRecorder? = null

        fun getInstance(): ReadStateRecorder =
            instance ?: ReadStateRecorder().also { instance = it }
    }

    var store: DiskCache? = null

    /**
     * Insertion order matters here: the trim in addState removes from the front, so the earliest
     * added states go first.
     */
    val readStates: MutableSet<String> = LinkedHashSet()

    val observer: LifecycleEventObserver = CacheLifecycleObserver(this)

    fun addState(state: String?) {
        if (state != null) {
            // Example: at 60001 entries, 1000 are dropped, leaving 59001, and the new state makes
            // 59002 unless it was already among those kept.
            if (readStates.size > 60000) {
                val states = ArrayList(readStates)

                // Drop up to the 1000 oldest records
                for (index in 0 until 1000) {
                    if (index >= states.size) {
                        break
                    }

                    states.removeAt(0)
                }

                // Rebuild the collection with remaining entries
                readStates.clear()
                readStates.addAll(states)

                // Add the new state
                readStates.add(state)
            } else {
                readStates.add(state)
            }
        }
    }

    fun containsState(state: String?): Boolean = readStates.contains(state)

    fun saveData() {
        GlobalScope.launch(Dispatchers.IO) {
            // With no store assigned, the coroutine ends without writing and without an error.
            val storeRef = store ?: return@launch

            val buffer = ByteArrayOutputStream()

            try {
                ObjectOutputStream(buffer).use { oos ->
                    oos.writeObject(readStates)
                    // The whole set is written as one serialized object under a single fixed key.
                    storeRef.put("READ_STATE_RECODER", buffer.toByteArray())
                }
            } catch (e: Exception) {
                // Failures are only printed; saveData has already returned to its caller by then.
                e.printStackTrace()
            }
        }
    }
}
