/*
 * Hosts one settings screen in two modes, chosen by the SettingsType name in the s_type_key extra.
 * onCreate binds the list adapter, loads items and subscribes three bus observers. Click actions
 * arrive on the activity's unique id; the other two observers handle system settings changes and
 * auth events. Those observers call back into loadItems, showLogoutDialog, the adapter and the
 * dialog fields, which are public for that reason. onDestroy dismisses whatever dialogs they leave
 * open.
 */
package com.sylato.rmt.settings

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.authorized.AuthEvent
import common.bus.EventBus
import app.log2.AppUtils
import app.settings.LogoutObserver
import app.settings.NoOpBooleanAction
import app.settings.SettingsCloseListener
import app.settings.SettingsListObserver
import app.settings.SettingsSubmitObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.message.DialogMessageSettings
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivitySettingsBinding
import com.sylato.rmt.download.UpdateAppHelper
import com.sylato.rmt.utils.AppTakeAndUploadMediaPresent
import com.sylato.rmt.utils.LoadingDialogHelper

/**
 * 账户与应用共用一个页面
 */
class SettingsActivity : BaseActivity() {

    val updateAppHelper = UpdateAppHelper(this)
    val viewModel by viewModels<SettingsViewModel>()
    /**
     * Styles the message text of the dialogs that pass it, both here and in ClickActionObserver.
     * It is declared without an initializer and assigned in init.
     */
    val messageStyler: DialogMessageSettings.() -> Unit

    // 对话框
    var activeDialog: MaterialDialog? = null
    /**
     * Set by the birthday item in ClickActionObserver and dismissed in onDestroy.
     */
    var datePickerDialog: DatePickerDialog? = null
    @JvmField val mediaPresent = AppTakeAndUploadMediaPresent() // 头像
    /**
     * Built on first access to value, so the loading dialog exists only once uploadAvatar runs.
     */
    @JvmField val loadingDialog: Lazy<LoadingDialogHelper> = lazy {
        LoadingDialogHelper(this, NoOpBooleanAction)
    }

    @JvmField var adapter: SettingsAdapter? = null
    private lateinit var mBinding: ActivitySettingsBinding
    /**
     * Set true by uploadAvatar. While it is true, handleAccountItem refuses account item clicks
     * with a toast.
     */
    @JvmField var submitting = false

    init {
        // Any exception while styling is caught and dropped, so the dialog still shows with its
        // default message style.
        messageStyler = {
            try {
                messageTextView.setTextColor(getColor(R.color.settings_dialog_message_text_color))
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySettingsBinding.inflate(layoutInflater, null, false)
        setContentView(mBinding.root)
        mBinding.settingsBackIcon.setOnClickListener(SettingsCloseListener(this))

        mBinding.settingsListContent.apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            // The adapter is stored in the field before loadItems runs, because loadItems does
            // nothing while adapter is null.
            adapter = SettingsAdapter().also {
                this@SettingsActivity.adapter = it
                loadItems()
            }
        }
        // Click events are keyed on this activity's unique id and cleared after read (true). The
        // settings-change and auth observers leave their key in the Bundle (false).
        EventBus.get(this.getUniqueId()).subscribe(this, ClickActionObserver(true, this, this))
        EventBus.get("system_settings_event_key").subscribe(
            this,
            SettingsChangeObserver(false, this, this)
        )
        EventBus.get(AuthEvent.EVENT_KEY).subscribe(
            this,
            AuthEventObserver(false, this, this)
        )
        // mediaPresent also gets onActivityResult, onRequestPermissionsResult and onDestroy below,
        // to go with this onCreate.
        mediaPresent.onCreate(this)
    }

    /**
     * 加载设置列表
     */
    fun loadItems() {
        // Clears the list so each call starts empty, then refills it by mode. SETTINGS items
        // arrive later through the LiveData from queryItems and SettingsListObserver. ACCOUNT
        // items are added at once from queryAccountItems. With no adapter or no s_type_key extra,
        // nothing is loaded.
        adapter?.also { itemsAdapter ->
            itemsAdapter.mListData.clear()
            val receiverId = this.getUniqueId()
            intent?.also { intent ->
                intent.getStringExtra("s_type_key")?.also { type ->
                    when (SettingsType.valueOf(type)) {
                        SettingsType.SETTINGS -> {
                            mBinding.settingsTitle.setText(R.string.settings_title_text)
                            viewModel.queryItems(
                                receiverId = receiverId,
                            ).observe(this, SettingsListObserver(itemsAdapter))
                        }
                        SettingsType.ACCOUNT -> {
                            mBinding.settingsTitle.setText(R.string.settings_account_title_text)
                            itemsAdapter.mListData.also {
                                it.addAll(viewModel.queryAccountItems(receiverId = receiverId))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 退出账户
     */
    fun showLogoutDialog() {
        // Kept in activeDialog so onDestroy can dismiss it. Confirming relabels the
        // settingsBtnItem view if it is present and observes queryLogoutState with LogoutObserver;
        // cancel only closes the dialog.
        activeDialog = AppUtils.createDialog(this).apply {
            message(res = R.string.settings_logout_tip, applySettings = messageStyler)
            positiveButton(res = R.string.sure, click = {
                this@SettingsActivity.findViewById<TextView>(R.id.settingsBtnItem)
                    ?.setText(R.string.settings_logout_ing)
                viewModel.queryLogoutState().observe(this@SettingsActivity,
                    LogoutObserver(this@SettingsActivity))
            })
            negativeButton(res = R.string.cancel, click = { })
            show()
        }
    }

    /**
     * 提交用户资料
     */
    fun uploadAvatar(
        success: (() -> Unit)? = null,
        error: (() -> Unit)? = null,
        params: (SettingsViewModel.UserInfoDraft) -> Unit) {
        // Marks the activity as submitting and shows the loading dialog before the update starts,
        // so account clicks are refused during the request. The outcome reaches success or error
        // through SettingsSubmitObserver.
        submitting = true
        loadingDialog.value.show(R.string.settings_avatar_uploading_msg)
        viewModel.updateUserInfo(params).observe(
            this,
            SettingsSubmitObserver(this@SettingsActivity, success, error)
        )
    }

    /**
     * 资源选中后回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.logD(msg = "SettingsActivity in onActivityResult")
        mediaPresent.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppUtils.logD(msg = "SettingsActivity in onRequestPermissionsResult")
        mediaPresent.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        activeDialog?.dismiss()
        datePickerDialog?.dismiss()
        mediaPresent.onDestroy()
    }

    enum class SettingsType {
        SETTINGS,
        ACCOUNT,
    }

    companion object {

        const val defaultCode = 0

        /**
         * Stores the enum name, which loadItems and ClickActionObserver read back with
         * SettingsType.valueOf.
         */
        fun createIntent(packageContext: Context, type: SettingsType): Intent =
            Intent(packageContext, SettingsActivity::class.java).apply {
                putExtra("s_type_key", type.name)
            }

    }
}
