/*
 * Supplies the activity's default ViewModel provider factory, typed as Any, when invoked.
 */
package app.launcher

import androidx.activity.ComponentActivity

class DefaultFactoryGetter(val activity: ComponentActivity) : () -> Any {

    override fun invoke(): Any {
        return this.activity.defaultViewModelProviderFactory;
    }
}
