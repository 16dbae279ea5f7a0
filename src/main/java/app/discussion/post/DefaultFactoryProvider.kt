/*
 * Supplies the activity's default ViewModel factory, read again on each call, to code that expects
 * a factory-returning function.
 */
package app.discussion.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 提供 Activity 默认的 ViewModel 工厂
class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
