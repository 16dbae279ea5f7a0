/*
 * Lazily created singleton around an AuthProvider for third-party login. reToWb() must run first:
 * until then ssoHandler is null, so login() and onActivityResult() do nothing and isWbInstall()
 * returns false. A completed login posts the access token and uid as an event addressed to
 * receiverId. Cancel and error callbacks only log.
 */
package com.sylato.rmt.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.auth.weibo.AuthCallback
import app.auth.weibo.AuthProvider
import app.auth.weibo.WeiboAuthProvider
import app.stats.LoginPlatform as PlatformLoginEvent
import app.log2.AppUtils
import app.event.postEvent

class SinaAPIUtils private constructor() {

	/**
	 * Null until reToWb(); every use goes through a safe call.
	 */
	private var ssoHandler: AuthProvider? = null

	companion object {
		const val REFRESH_TOKEN = "refresh_token"
		const val EXPIRE_TIME = "expire_time"
		const val ACCESS_TOKEN = "access_token"
		const val UID = "uid"
		const val SCOPE = "all"

		/**
		 * The getter creates the instance on first read, so get() obtains it through this getter.
		 */
		private var instance: SinaAPIUtils? = null
			get() {
				if (field == null) {
					field = SinaAPIUtils()
				}
				return field
			}

		fun get() = instance!!

	}

	fun reToWb(context: Context, appId: String, redirectUrl: String) {
		// Each call replaces any earlier provider with a fresh one.
		ssoHandler = WeiboAuthProvider()
		ssoHandler?.init(context, appId, redirectUrl, SCOPE)
	}

	fun login(mActivity: FragmentActivity?, receiverId: String) {
		ssoHandler?.authorize(mActivity, object : AuthCallback {
			override fun onCancel() {
				AppUtils.logD(PlatformLoginEvent::class.java.name, "onCancel")
			}

			// Only a successful authorization reaches the caller, as an event posted to
			// receiverId.
			override fun onComplete(map: Map<String, String?>) {
				AppUtils.logD(PlatformLoginEvent::class.java.name, "onComplete")
				receiverId.postEvent(PlatformLoginEvent.SINA_PLATFORM, Bundle().apply {
					// A key missing from the result map becomes a null entry in the bundle.
					putString("s_sina_accesstoken_data_key", map["access_token"])
					putString("s_sina_uid_data_key", map["uid"])
				})
			}

			override fun onError(err_msg: String?) {
				AppUtils.logD(PlatformLoginEvent::class.java.name, "onError: $err_msg")
			}
		})
	}

	fun isWbInstall(): Boolean {
		return ssoHandler?.isAvailable() ?: false
	}

	/**
	 * Must be forwarded from the host activity's result callback so the provider can complete the
	 * flow.
	 */
	fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
		ssoHandler?.onActivityResult(activity, requestCode, resultCode, data)
	}
}
