/*
 * Records, as lifecycle callbacks arrive, the component name of each created activity and the
 * unique id reported by any BaseActivity. The most recently created entry sits at the head of each
 * list, and entries are dropped when their activity is destroyed.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import com.sylato.rmt.BaseActivity
import java.util.LinkedList

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    val activityStack = LinkedList<ComponentName>();
    val uniqueIds = LinkedList<String>();

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.addFirst(activity.componentName)
        if (activity is BaseActivity) {
            activity.getUniqueId()?.let {
                uniqueIds.addFirst(it);
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // LinkedList.remove drops only the first equal entry, the one nearest the head, so
        // duplicates from several live instances are removed one at a time.
        activityStack.remove(activity.componentName)
        if (activity is BaseActivity) {
            activity.getUniqueId()?.let {
                uniqueIds.remove(it);
            }
        }
    }
}
