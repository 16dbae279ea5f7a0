/*
 * Returns the activity's ViewModelStore each time the function is invoked.
 */
package app.discussion.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 提供 Activity 的 ViewModelStore
class StoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
