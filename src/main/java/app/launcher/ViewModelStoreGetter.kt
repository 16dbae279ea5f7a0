/*
 * Returns the activity's ViewModelStore, typed as Any, when invoked.
 */
package app.launcher

import androidx.activity.ComponentActivity

class ViewModelStoreGetter(val activity: ComponentActivity) : () -> Any {

    override fun invoke(): Any {
        return this.activity.viewModelStore;
    }
}
