/*
 * Shows one text field for editing a setting, set up entirely from intent extras: title resource,
 * hint, initial text, length limits and whether a clear button appears. onCreate wires the back,
 * clear and save buttons to listener objects that receive this activity. It also attaches a
 * watcher that keeps the clear button in step with the field.
 */
package com.sylato.rmt.settings

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.settings.SettingsEditClearListener
import app.settings.SettingsEditCloseListener
import app.settings.SettingsEditSubmitListener
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivitySettingsEditBinding

/**
 * 编辑设置
 */
class SettingsEditActivity : BaseActivity() {

    companion object {
        const val defaultFlag = 0
    }

    lateinit var mBinding: ActivitySettingsEditBinding

    val viewModel by viewModels<SettingsViewModel>()

    /**
     * Returns Int.MAX_VALUE when the extra is absent, so the LengthFilter sets no practical limit
     * and the tips row stays hidden.
     */
    fun readMaxLength(intent: Intent) : Int =
        intent.getIntExtra("i_item_text_max_length_key", Int.MAX_VALUE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySettingsEditBinding.inflate(layoutInflater)

        setContentView(mBinding.root)

        mBinding.settingsTitle.text = getString(intent.getIntExtra("i_item_title_res_id_key", -1))

        mBinding.settingsBackIcon.setOnClickListener(SettingsEditCloseListener(this))

        mBinding.inputEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear button is shown only when the extra allows it and the field is non-empty,
            // so emptying the text hides it again.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mBinding.settingsEditClearBtn.visibility =
                        if(intent.getBooleanExtra("b_item_has_clear_btn_key",false)
                            && it.isNotEmpty()){
                            View.VISIBLE
                        }else{
                            View.GONE
                        }
                    it.trimEnd()
                }
            }
        })
        // The watcher is added before setText, so the initial text also passes through
        // afterTextChanged.
        mBinding.inputEdit.run {
            hint = intent.getStringExtra("s_item_empty_describe_key")
            setText(intent.getStringExtra("s_item_describe_key"))
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(readMaxLength(intent)))
        }

        mBinding.settingsEditClearBtn.setOnClickListener(
            SettingsEditClearListener(this)
        )

        // This runs after setText, so the starting visibility depends only on the extra flag; the
        // watcher takes over on the next edit.
        mBinding.settingsEditClearBtn.visibility = if(intent.getBooleanExtra("b_item_has_clear_btn_key",false)){
            View.VISIBLE
        }else{
            View.GONE
        }

        val maxLength = readMaxLength(intent)
        // 设置提示文案
        mBinding.settingsEditTipsTv.run {
            // For example, a max of 20 and a mini of 2 format settings_edit_tips with 2 and 20; a
            // missing mini falls back to defaultFlag, which is 0.
            if(maxLength != Int.MAX_VALUE){
                visibility = View.VISIBLE
                text = getString(
                    R.string.settings_edit_tips,
                    intent.getIntExtra("i_item_text_mini_length_key", defaultFlag),
                    maxLength
                )
            }else{
                visibility = View.GONE
            }
        }

        mBinding.settingsSaveText.setOnClickListener(
            SettingsEditSubmitListener(this)
        )
    }

}
