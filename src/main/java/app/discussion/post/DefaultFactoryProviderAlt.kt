/*
 * Returns the activity's default ViewModel factory on every invocation, for callers that take a
 * function producing a factory.
 */
package app.discussion.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 提供 Activity 默认的 ViewModel 工厂
class DefaultFactoryProviderAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
