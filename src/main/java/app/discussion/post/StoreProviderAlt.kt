/*
 * Supplies the activity's ViewModelStore on every invocation, for code that expects a
 * store-returning function.
 */
package app.discussion.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 提供 Activity 的 ViewModelStore
class StoreProviderAlt(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
