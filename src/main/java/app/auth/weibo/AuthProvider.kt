/*
 * Contract a login provider fulfils: configure it with init before use, start a login with
 * authorize, and pass the host activity's results to onActivityResult.
 */
package app.auth.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class AuthProvider {

    abstract fun init(context: Context, appKey: String, redirectUrl: String, scope: String)

    abstract fun isAvailable(): Boolean

    abstract fun authorize(activity: Activity?, callback: AuthCallback?)

    abstract fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

}
