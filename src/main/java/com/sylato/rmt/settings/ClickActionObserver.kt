/*
 * Routes click events from the settings list to the matching action in SettingsActivity.
 * handleEvent parses the ClickAction enum name from the Bundle. For ClickItem it picks
 * handleSettingsItem or handleAccountItem from the activity's s_type_key mode; for EDIT_SAVE it
 * passes the Bundle straight to the adapter. Items are identified by the string resource id of
 * their label, carried under i_item_id_key. The handlers open dialogs, pickers and other screens,
 * and store open dialogs in the activity's activeDialog or datePickerDialog so its onDestroy can
 * dismiss them.
 */
package com.sylato.rmt.settings

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.extension.view.core.bundle.BundleUtils
import app.log.PushEvent
import app.log.PushManager2
import app.log2.AppUtils
import app.settings.AppIdInputCallback
import app.settings.ClearCacheAction
import app.settings.ContentTextSizeListener
import app.settings.DebugEnvConfig
import app.settings.EmptyClickAction
import app.settings.IgnoreAction
import app.settings.NoOpAction
import app.settings.NoOpClickAction
import app.settings.NoOpDialogAction
import app.settings.NoOpDialogCallback
import app.settings.NoOpDialogConsumer
import app.settings.NoOpDialogHandler
import app.settings.NoOpDialogListener
import app.settings.NoOpDialogReceiver
import app.settings.NoOpSelectListener
import app.settings.ObserveSettingsAction
import app.settings.OpenAccountSettingsAction
import app.settings.OpenFeedbackAction
import app.settings.SelectHostDialogCallback
import app.settings.SelectModelPositionHandler
import app.settings.SelectSchemeDialogCallback
import app.settings.SetAutoPlayAction
import app.settings.SettingsAvatarCallback
import app.settings.SettingsBirthdayListener
import app.settings.SexChooseDialogCallback
import app.stats.ClickAction
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.szpmc.rmt.R
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.AppEnvConfigs
import com.sylato.rmt.ui.dialog.CommonSelectModel
import com.sylato.rmt.ui.dialog.CommonSingleSelectDialog
import com.sylato.rmt.webkit.BrowserActivity
import java.util.Calendar

internal class ClickActionObserver(
    private val clearAfterRead: Boolean,
    private val owner: LifecycleOwner,
    private val activity: SettingsActivity
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        if (data is Bundle) handleEvent(data)
    }

    fun handleEvent(data: Bundle){
        val key = ClickAction::class.simpleName
        // A missing key or an unknown enum name yields null and the event is ignored. The activity
        // builds this observer with clearAfterRead true, so the key is removed on first read and a
        // redelivered Bundle is not handled a second time.
        val action = runCatching {
            data.getString(key)?.let { name ->
                if (clearAfterRead) data.remove(key)
                enumValueOf<ClickAction>(name)
            }
        }.getOrNull()
        action?.also {
            AppUtils.logD(msg = "ViewEventExtension ->observeEvent onReceiveEvent $it")
            when (it) {
                ClickAction.ClickItem -> {
                    // -1 marks an absent item id; a ClickItem Bundle without one is dropped.
                    val itemId = data.getInt("i_item_id_key", -1)
                    if (itemId != -1){//点击事件
                        // The mode comes from the launching intent, not from the event, so an item
                        // id is handled by whichever page this activity shows; without the extra
                        // the click is skipped.
                        activity.intent?.getStringExtra("s_type_key")?.also { type ->
                            when (SettingsActivity.SettingsType.valueOf(type)) {
                                SettingsActivity.SettingsType.SETTINGS -> handleSettingsItem(itemId)
                                SettingsActivity.SettingsType.ACCOUNT -> {
                                    handleAccountItem(itemId, data)
                                }
                            }
                        }
                    }
                }
                ClickAction.EDIT_SAVE -> {
                    // The edited value travels in the same Bundle as the id; when the id is
                    // absent, -1 is passed to updateItemData.
                    val itemId : Int = data.getInt("i_item_id_key", -1)
                    activity.adapter?.updateItemData(itemId, data)
                }
                else -> {
                }
            }
        }
    }
    /**
     * 处理设置页面 Item 点击事件
     */
    private fun handleSettingsItem(@StringRes viewId: Int) {
        // viewId is the label's string resource. Running in the activity's scope lets the branches
        // call startActivity, getString, activeDialog and messageStyler directly.
        val activity = activity
        activity.run {
            val cancel = R.string.cancel
            val sure = R.string.sure
            when (viewId) {
                R.string.settings_account_text -> {
                    // The account and feedback entries both go through
                    // BundleUtils.checkLoginAndRun, each with an action built on the activity.
                    BundleUtils.checkLoginAndRun(activity, OpenAccountSettingsAction(activity))
                }
                R.string.settings_app_version_text -> {
                    updateAppHelper.checkUpdate(true)
                }
                R.string.settings_cache_text -> {
                    AppUtils.logD(msg = "settings_cache_text click")
                    // The dialog is stored in activeDialog so onDestroy can dismiss it; confirming
                    // runs ClearCacheAction with the activity.
                    activeDialog = AppUtils.createDialog(this).apply {
                        message(
                            res = R.string.settings_clear_tip,
                            applySettings = activity.messageStyler)
                        positiveButton(
                            res = sure,
                            click = ClearCacheAction(activity))
                        negativeButton(res = cancel, click = NoOpClickAction)
                        show()
                    }
                }
                R.string.settings_feedback_text -> BundleUtils.checkLoginAndRun(activity, OpenFeedbackAction(activity))
                R.string.settings_logout_text -> showLogoutDialog()
                R.string.settings_agreement_text -> {
                    // Agreement and policy pages open BrowserActivity with a URL from
                    // ApiCommonManager, using the item label as the page title.
                    startActivity(
                        BrowserActivity.newIntent(
                            this@run,
                            ApiCommonManager.getInstance().userAgreementWebUrl,
                            getString(R.string.settings_agreement_text)))
                }
                R.string.settings_policy_text -> {
                    startActivity(
                        BrowserActivity.newIntent(
                            this@run,
                            ApiCommonManager.getInstance().privacyPolicyWebUrl,
                            getString(R.string.settings_policy_text)))
                }
                // Both single-choice items share one dialog. The inner when only chooses the list,
                // stored selection, title and callback. Its else branch gives every val a value,
                // because Kotlin requires them definitely assigned before use below.
                R.string.settings_automatic_video_play_text, R.string.settings_content_text_size_text -> {
                    val viewModel = viewModel
                    val list: ArrayList<Bundle>
                    val title: String
                    val onCheckedCallback: (CommonSelectModel) -> Unit
                    val selectIndex: Int
                    when (viewId) {
                        R.string.settings_automatic_video_play_text -> {
                            list = viewModel.autoPlayModels()
                            selectIndex = viewModel.queryAutoPlayType()
                            title = getString(R.string.settings_automatic_video_play_text)
                            onCheckedCallback = SetAutoPlayAction(activity)
                        }
                        R.string.settings_content_text_size_text -> {
                            list = viewModel.contentSizeModels()
                            selectIndex = viewModel.queryContentTextSize()
                            title = getString(R.string.settings_content_text_size_text)
                            onCheckedCallback = ContentTextSizeListener.instance
                        }
                        else -> {
                            list = arrayListOf()
                            selectIndex = 0
                            title = ""
                            onCheckedCallback = NoOpSelectListener.instance
                        }
                    }
                    // queryCheckedSelectIndex combines the list with the stored selection, and its
                    // result, as the apply receiver, becomes the dialog's third argument.
                    viewModel.queryCheckedSelectIndex(list, selectIndex)
                        .apply {
                            CommonSingleSelectDialog.newInstance(
                                title,
                                list,
                                this,
                            ).also {
                                // The chosen callback is wrapped in SelectModelPositionHandler
                                // together with the same list shown in the dialog.
                                it.onItemCheckedCallback = SelectModelPositionHandler(list,onCheckedCallback)
                                it.show(activity.supportFragmentManager,"CommonSingleSelectDialog")
                            }
                        }
                }
                R.string.settings_clear_app_config_text -> {
                    AppUtils.logD(msg = "settings_clear_app_config_text click")
                    activeDialog = AppUtils.createDialog(this).apply {
                        message(res = R.string.settings_clear_app_config_tip,
                            applySettings = messageStyler)
                        positiveButton(res = sure, click = ObserveSettingsAction(activity))
                        negativeButton(res = cancel, click = EmptyClickAction)
                        show()
                    }
                }
                R.string.settings_write_off -> {
                    val webContentUrl = ApiCommonManager.getInstance().writeOffDeclarationWebUrl
                    val apiUrl = ApiCommonManager.getInstance().writeOffApi
                    // Both URLs are read from ApiCommonManager at click time and handed to
                    // WriteOffActivity as extras.
                    startActivity(Intent(activity, WriteOffActivity::class.java).apply {
                        putExtra("write_off_content_web_url_key", webContentUrl)
                        putExtra("write_off_api_url_key", apiUrl)
                    })
                }
                //应用环境切换
                R.string.settings_debug_host_title -> {
                    activeDialog = AppUtils.createDialog(this).apply {
                        message(
                            res = R.string.settings_debug_host_title,
                            applySettings = messageStyler)
                        listItemsSingleChoice(
                            res = R.array.host_describe_array,
                            initialSelection = AppEnvConfigs.getFlagByBuildType(),
                            selection = SelectHostDialogCallback(activity))
                        positiveButton(res = sure, click = NoOpDialogAction)
                        negativeButton(res = cancel, click = NoOpDialogCallback)
                        show()
                    }
                }

                //应用调试 Scheme
                R.string.settings_debug_scheme_title -> {
                    activeDialog = AppUtils.createDialog(this).apply {
                        message(
                            res = R.string.settings_debug_scheme_title,
                            applySettings = messageStyler)
                        listItemsSingleChoice(
                            res = R.array.schema_describe_array,
                            initialSelection = if (AppEnvConfigs.isForceHttps(
                                    AppEnvConfigs.getFlagByBuildType())
                            ) 1 else 2,
                            selection = SelectSchemeDialogCallback(activity))
                        positiveButton(res = sure, click = NoOpDialogListener)
                        negativeButton(res = cancel, click = NoOpDialogConsumer)
                        show()
                    }
                }
                //应用调试 模拟推送到达
                R.string.settings_debug_notification_title -> {
                    // Posts a local notification for an ARRIVED event, with debug title and
                    // content strings under s_title_text_key and s_content_text_key.
                    PushManager2.getInstance()
                        .showNotification(PushEvent.ARRIVED,
                            Bundle().apply {
                                putString("s_title_text_key",
                                    activity.getString(R.string.settings_debug_notification_title))
                                putString("s_content_text_key",
                                    activity.getString(R.string.settings_debug_notification_content))
                            })
                }
                //应用本地接口参数调试
                R.string.settings_api_params_title -> {
                    // The current value from DebugEnvConfig.getAppId2 prefills the input field,
                    // and AppIdInputCallback receives the entered text.
                    val params = DebugEnvConfig.getAppId2()
                    activeDialog =
                        AppUtils.createDialog(this).apply {
                            title(res = R.string.settings_api_params_title)
                            getActionButton(WhichButton.POSITIVE).updateTextColor(Color.BLACK)
                            positiveButton(res = sure, click = NoOpAction)
                            negativeButton(res = cancel, click = IgnoreAction)
                            input(
                                hintRes = R.string.settings_api_params_hint,
                                prefill = params,
                                callback = AppIdInputCallback(activity))
                            show()
                        }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 处理账户设置页面 Item 点击事件
     */
    private fun handleAccountItem(@StringRes viewId: Int, data: Bundle) {
        // While submitting is true, every account click is refused with a toast. The method
        // returns before any branch runs.
        val activity = activity
        activity.run {
            if (submitting) {
                AppUtils.showToast(activity,
                    getString(R.string.settings_submitting_tip), Toast.LENGTH_SHORT)
                return
            }
            when (viewId) {
                // Logout is reachable from both pages through the shared showLogoutDialog on the
                // activity.
                R.string.settings_logout_text -> showLogoutDialog()
                //选择用户头像
                R.string.settings_avatar_text -> {
                    // Opens the avatar chooser with the settings_avatar_array options and a Bundle
                    // that sets the image-only flag and clears the video-only flag.
                    // SettingsAvatarCallback receives the result.
                    mediaPresent.openCustomMediaSourceChooserDialog(
                        R.array.settings_avatar_array,
                        Bundle().apply {
                            putBoolean("b_only_video_flag_key", false)
                            putBoolean("b_only_image_flag_key", true)
                        },
                        false,
                        1,
                        SettingsAvatarCallback(activity))
                }
                //修改用户性别
                R.string.settings_sex_text -> {
                    activeDialog = AppUtils.createDialog(this).apply {
                        message(res = R.string.settings_change_sex_text,
                            applySettings = messageStyler)
                        listItemsSingleChoice(
                            res = R.array.settings_sex_array,
                            initialSelection = adapter?.getItemDescribe(R.string.settings_sex_text)
                                ?.let {
                                    when (it) {
                                        getString(R.string.man) -> 0
                                        getString(R.string.woman) -> 1
                                        else -> -1
                                    }
                                } ?: -1,
                            selection = SexChooseDialogCallback(activity))
                        positiveButton(res = R.string.sure, click = NoOpDialogHandler)
                        negativeButton(res = R.string.cancel, click = NoOpDialogReceiver)
                        show()
                    }
                }
                //修改用户生日
                R.string.settings_birthday_text -> {
                    // The description text is parsed as seconds and multiplied by 1000, so 1000
                    // becomes 1000000 ms. Non-numeric text, or a missing adapter, falls back to
                    // the current time.
                    val cal = Calendar.getInstance()
                    val birthday = adapter?.getItemDescribe(R.string.settings_birthday_text)
                        ?.toLongOrNull()?.times(1000L)
                    cal.timeInMillis = birthday ?: System.currentTimeMillis()
                    // Calendar.MONTH is zero-based, which is what DatePickerDialog takes. The
                    // dialog is kept in datePickerDialog so onDestroy can dismiss it.
                    DatePickerDialog(
                        this,
                        SettingsBirthdayListener(activity),
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)).also {
                        it.show()
                        datePickerDialog = it
                    }
                }
                // Nickname and description open SettingsEditActivity with the whole click Bundle
                // as extras, so the item id under i_item_id_key goes along.
                R.string.settings_desc_text,R.string.settings_nickname_text -> {
                    startActivity(Intent(activity,SettingsEditActivity::class.java).also {
                        it.putExtras(data)
                    })
                }

            }
        }
    }
}
