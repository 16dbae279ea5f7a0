/*
 * Adapts the Weibo SDK to AuthProvider. init builds the AuthInfo and an IWBAPI registered with it.
 * authorize starts the SDK login with a WeiboAuthAdapter that wraps the caller's AuthCallback, and
 * onActivityResult forwards the returned intent so the SDK can report the outcome to that adapter.
 * init must run first: until then wbApi is null, and authorize and onActivityResult do nothing.
 */
package app.auth.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory

class WeiboAuthProvider : AuthProvider() {

    var wbApi: IWBAPI? = null

    var authInfo: AuthInfo? = null

    override fun init(context: Context, appKey: String, redirectUrl: String, scope: String) {
        authInfo = AuthInfo(context, appKey, redirectUrl, scope)
        wbApi = WBAPIFactory.createWBAPI(context).also {
            it.registerApp(context, authInfo)
        }
    }

    override fun isAvailable(): Boolean = true

    override fun authorize(activity: Activity?, callback: AuthCallback?) {
        // A null activity starts no login, so the callback never hears back.
        activity?.let {
            wbApi?.authorize(it, WeiboAuthAdapter(callback))
        }
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        wbApi?.authorizeCallback(activity, requestCode, resultCode, data)
    }

    class WeiboAuthAdapter(private val callback: AuthCallback?) : WbAuthListener {

        override fun onComplete(accessToken: Oauth2AccessToken?) {

            // A null token produces no callback at all.
            accessToken?.let {

                if (it.isSessionValid) {

                    val map = HashMap<String, String>()

                    map["uid"] = it.uid

                    map["access_token"] = it.accessToken

                    map["refresh_token"] = it.refreshToken

                    // The expiry time is passed as its decimal string, because the map holds only
                    // strings.
                    map["expire_time"] = it.expiresTime.toString()

                    callback?.onComplete(map)

                } else {

                    callback?.onError("errmsg = sina accessToken is not SessionValid")
                }
            }
        }

        override fun onError(error: UiError) {
            callback?.onError(error.errorMessage)
        }

        override fun onCancel() {
            callback?.onCancel()
        }
    }
}
