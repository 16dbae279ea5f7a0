/*
 * Supplies share parameters for each target and reports share outcomes for the share executor,
 * imported here as ActivityResultCallback. getShareParam maps each ShareType to a parameter object
 * built from mShareInfo. QQ and both WEIXIN types use its own conversion, WEIBO falls back to a
 * web page when its app is missing, and every other type gets a ShareParamWebPage. onShareResult
 * shows a success or failure toast through mPackageContext, then passes the helper and result code
 * on to resultListener.
 */
package app.live.tabs

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import com.sylato.share.core.shareparam.toShareParam
import com.szpmc.rmt.R
import com.sylato.rmt.repository.ShareInfoItemModel
import com.sylato.share.core.shareparam.BaseShareParam
import com.sylato.share.core.shareparam.ShareParamWebPage
import com.sylato.share.core.ShareType
import com.sylato.share.core.ShareExecutor as ActivityResultCallback

class ShareResultHandler(
        private val mShareInfo: ShareInfoItemModel,
        private val mPackageContext: Context,
        private val resultListener: ((ActivityResultCallback, Int) -> Unit)?
) : ActivityResultCallback.ShareListener {

    override fun getShareParam(helper: ActivityResultCallback, target: ShareType): BaseShareParam {
        when (target) {
            ShareType.QQ, ShareType.WEIXIN, ShareType.WEIXIN_CIRCLE -> return mShareInfo.toShareParam()
            ShareType.WEIBO -> {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and the catch turns that into false, so installed is true only when the lookup
                // succeeds.
                val installed = mPackageContext?.let {
                    try {
                        it.packageManager.getPackageInfo("com.sina.weibo", 0) != null
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        false
                    }
                } ?: false
                // Without the app, the link is appended to the description; for example, desc
                // "Live now" and link "L" give the text "Live now : L".
                if (!installed) {
                    return ShareParamWebPage(mShareInfo.title, mShareInfo.desc + " : " + mShareInfo.link, mShareInfo.link)
                }
                return mShareInfo.toShareParam()
            }
            ShareType.DEFAULT -> {
                val desc = mShareInfo.desc
                // A null or blank description uses the link alone as the text, because
                // concatenating a null desc would produce "null : link".
                return if (desc.isNullOrBlank()) {
                    ShareParamWebPage(mShareInfo.title, mShareInfo.link.toString(), mShareInfo.link)
                } else {
                    ShareParamWebPage(mShareInfo.title, mShareInfo.desc + " : " + mShareInfo.link, mShareInfo.link)
                }
            }
            else -> return ShareParamWebPage(mShareInfo.title, mShareInfo.link, mShareInfo.link)
        }
    }

    override fun onShareResult(helper: ActivityResultCallback, type: ShareType, resultCode: Int, throwable: Throwable?) {
        mPackageContext.also {
            // A resultCode of 200 takes the success branch, and a DEFAULT share shows the copy
            // message in place of the success one.
            if (resultCode == 200) {
                var resId = R.string.share_sdk_share_success
                if (type == ShareType.DEFAULT) {
                    resId = R.string.share_sdk_share_copy
                }
                app.toast.ToastFactory.makeText(it, resId, Toast.LENGTH_SHORT).show()
            } else {
                var result = it.getString(R.string.share_sdk_share_failed)
                // When a throwable message is present, it is appended to the failure text after a
                // full-width colon.
                throwable?.message?.also { msg ->
                    result = "$result：$msg"
                }
                app.toast.ToastFactory.createToast(it, result, Toast.LENGTH_SHORT).show()
            }
        }
        // This runs after the toast for every result, success or not, and is skipped when the
        // listener is null.
        resultListener?.invoke(helper, resultCode)
    }

    override fun onShareStart(helper: ActivityResultCallback) {

    }

}
