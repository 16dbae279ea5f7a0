/*
 * Turns an OpenInfoModel carried in a Bundle into the screen that shows it, choosing the target
 * activity by the model's type string. openContent builds the intent list: when AppUtils reports
 * the app is not running, it puts LauncherActivity first, then appends the content intent from
 * getOpenIntent. Types that hand off to an external app or a mini program show a confirmation
 * dialog from createOpenAppDialog and return no intent, so nothing further is started for them.
 * Unknown or missing types also yield null.
 */
package com.sylato.rmt.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue

import com.afollestad.materialdialogs.MaterialDialog
import app.log2.AppUtils

import com.szpmc.rmt.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.sylato.rmt.content.BlockActivity
import com.sylato.rmt.detail.NewsDetailActivity
import com.sylato.rmt.detail.flow.VideoPagerActivity
import com.sylato.rmt.discussion.DiscussionActivity
import com.sylato.rmt.launcher.LauncherActivity
import com.sylato.rmt.live.main.LiveActivity
import com.sylato.rmt.report.SpecialReportActivity
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.webkit.BrowserActivity

class ContentOpenHelper {
    companion object {
        /**
         * 文章跳转
         */
        fun openContent(packageContext: Context, targetArgs: Bundle) {
            // Order matters: startActivities stacks these intents, so the launcher sits below the
            // content screen.
            val intentList = mutableListOf<Intent>()
            if (!AppUtils.isAppRunning()) {
                val intent = Intent()
                intent.setClass(packageContext, LauncherActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentList.add(intent)
            }
            // If getOpenIntent returns null, the run block is skipped and nothing starts, not even
            // the launcher intent.
            getOpenIntent(packageContext, targetArgs)?.also { intent ->
                if (packageContext !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intentList.add(intent)
            }?.run {
                packageContext.startActivities(intentList.toTypedArray())
            }
        }

        fun getOpenIntent(packageContext: Context, targetArgs: Bundle): Intent? {
            // A missing model makes params null, so the when falls through to else and returns
            // null.
            val params = targetArgs.getParcelable<OpenInfoModel>("p_open_info_entities")
            val startIdKey = targetArgs.getString("arg_start_receiver_id_key")
            val openContentUrl = params?.openContentUrl
            AppUtils.log(msg = "openContent type: ${params?.type} url:${openContentUrl}")
            return when (params?.type) {
                "live" -> {
                    Intent(packageContext, LiveActivity::class.java).apply {
                        putExtra("arg_open_info_obj_key", params)
                    }
                }
                "article", "video", "video_album", "post" -> {
                    // Flow videos open in the pager with the whole Bundle; other items get the
                    // model plus the start receiver id key.
                    if (params.isFlowVideo()) {
                        Intent(packageContext, VideoPagerActivity::class.java).also {
                            it.putExtras(targetArgs)
                        }
                    } else {
                        Intent(packageContext, NewsDetailActivity::class.java).apply {
                            putExtra("arg_open_info_obj_key", params)
                            putExtra("arg_start_receiver_id_key", startIdKey)
                        }
                    }
                }
                "topic" -> {
                    // Topic, block and discussion screens receive the caller's whole Bundle rather
                    // than just the model.
                    Intent(packageContext, SpecialReportActivity::class.java).also {
                        it.putExtras(targetArgs)
                    }
                }
                "activity", "web" -> {
                    // Web types need a URL; without one, no intent is produced.
                    openContentUrl ?: return null
                    BrowserActivity.newIntent(packageContext, openContentUrl)
                }
                "block" -> {
                    Intent(packageContext, BlockActivity::class.java).also {
                        it.putExtras(targetArgs)
                    }
                }
                "discussion" -> {
                    Intent(packageContext, DiscussionActivity::class.java).also {
                        it.putExtras(targetArgs)
                    }
                }
                "app" -> {
                    // The dialog is shown now and its action runs later, on confirmation, so this
                    // branch returns null.
                    val text = packageContext.getString(R.string.open_app_text)
                    createOpenAppDialog(packageContext, text, onSure = {
                        openContentUrl?.also { url ->
                            runCatching {
                                val uri = Uri.parse(url)
                                val it = Intent(Intent.ACTION_VIEW, uri).apply {
                                    // NEW_TASK lets the intent start even from a non-Activity
                                    // context.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                var startResult = false
                                // Opens the URL in its own handler when any activity resolves it;
                                // otherwise it falls back to the in-app browser with the same URL.
                                packageContext.packageManager.queryIntentActivities(it, 0)
                                    .takeIf { r -> r.isNullOrEmpty().not() }
                                    ?.also { r ->
                                        packageContext.startActivity(it)
                                        startResult = true
                                    }
                                if (!startResult) {
                                    packageContext.startActivity(BrowserActivity.newIntent(packageContext, url))
                                }
                            }
                        }
                    }).show()
                    null
                }
                "applets" -> {
                    val text = packageContext.getString(R.string.open_applet_text)
                    // On confirm, registers with the WeChat SDK and asks it to launch the mini
                    // program named by appletsAppId at appletsPath.
                    createOpenAppDialog(packageContext, text, onSure = {
                        val wxApiKey = "YOUR_WECHAT_APP_ID"
                        val api = WXAPIFactory.createWXAPI(packageContext, wxApiKey, false)
                        api.registerApp(wxApiKey)

                        val req = WXLaunchMiniProgram.Req().apply {
                            userName = params.appletsAppId
                            path = params.appletsPath
                            AppUtils.log(msg = "type_of_applets - appId:${wxApiKey} appletsAppId:${params.appletsAppId} appletsPath:${params.appletsPath}")
                            miniprogramType = 0
                        }
                        api.sendReq(req)
                    }).show()
                    // Returning null here matches the app branch: only the dialog is shown.
                    return null
                }
                else -> null
            }
        }

        /**
         * Builds a confirm dialog whose message names this app and the target; the callbacks run
         * on the positive or negative button, and callers must call show themselves.
         */
        private fun createOpenAppDialog(
            context: Context,
            target: String,
            onCancel: (MaterialDialog.() -> Unit)? = null,
            onSure: (MaterialDialog.() -> Unit)? = null,
        ): MaterialDialog {
            return AppUtils.createDialog(context).apply {
                message(
                    text = context.getString(R.string.open_app_tips, context.getString(R.string.app_name), target),
                    applySettings = {
                        messageTextView.setTextColor(context.resources.getColor(R.color.item_article_title_color))
                        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    })
                positiveButton(R.string.sure, null, onSure)
                negativeButton(R.string.cancel, null, onCancel)
            }
        }
    }
}
