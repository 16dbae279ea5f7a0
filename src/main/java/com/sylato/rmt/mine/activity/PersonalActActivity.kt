/*
 * Sets up a screen for one uid: it inflates the layout, wires the toolbar back button, builds a
 * toolbar presenter and shows a fragment in contentContainer. It then observes header info and
 * listens on an event bus channel for toolbar button events. Subscribe and unsubscribe events pass
 * through a login check before running, and the edit event opens account settings. The shared
 * presenter is cleared in onDestroy, so events that arrive later are ignored.
 */
package com.sylato.rmt.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import common.bus.EventBus
import app.event.observeEvent
import app.mine.event.PersonalActEvent
import app.mine.event.PersonalActObserver
import app.mine.event.PersonalActToolbar
import app.mine.event.SubscribeAction
import app.mine.event.ToolbarBackClickListener
import app.extension.view.core.bundle.BundleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityPersonalActBinding
import com.sylato.rmt.databinding.LayoutPersonalActToolbarBinding
import com.sylato.rmt.repository.PersonalAuthorInfoModel
import com.sylato.rmt.settings.SettingsActivity

class PersonalActActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * The uid goes under "args_uid", the same key onCreate reads back; a null uid makes
         * onCreate stop after the back button is wired.
         */
        fun createIntent(packageContext: Context, uid: String?): Intent {
            val intent = Intent(packageContext, PersonalActActivity::class.java)
            intent.putExtra("args_uid", uid)
            return intent
        }
    }

    private val viewModel: PersonalActViewModel by viewModels()
    private lateinit var mToolbarBinding: LayoutPersonalActToolbarBinding
    @JvmField var presenter: PersonalActToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPersonalActBinding.inflate(layoutInflater)
        // The toolbar views are bound from the activity's own root, so that layout must contain
        // the toolbar views.
        mToolbarBinding = LayoutPersonalActToolbarBinding.bind(binding.root)
        setContentView(binding.root)
        mToolbarBinding.personalActToolbarBackBtn.setOnClickListener(ToolbarBackClickListener(this))

        // Returning here skips the presenter, the fragment and both observers, leaving only the
        // bare layout and a working back button.
        val uid = intent.extras?.getString("args_uid") ?: return

        presenter = PersonalActToolbar(this, mToolbarBinding, viewModel)

        // After recreation the existing fragment is reused rather than rebuilt.
        var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.contentContainer)
        if (fragment == null) {
            val bundle = Bundle()
            bundle.putString("args_uid", uid)
            fragment = PersonalActFragment()
            fragment.arguments = bundle
        }
        // The intent extras replace the bundle built above; both carry the uid under "args_uid".
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.contentContainer, fragment)
            .commit()
        viewModel.headerInfoLiveData.observe(this, PersonalActObserver(this))
        // The channel name is this activity's toString(), so only posts to that exact string reach
        // this handler.
        EventBus.channel(toString()).observeEvent<PersonalActEvent>(this) { event, extra ->
            presenter?.let {
                // Subscribe and unsubscribe need this model and do nothing without it; edit runs
                // either way.
                val model = extra.getParcelable<PersonalAuthorInfoModel>("p_author_info_model")
                when (event) {
                    PersonalActEvent.ACT_TOOLBAR_ALREADY_SUB_BTN_CLICK -> {
                        if (model != null) {
                            BundleUtils.checkLoginAndRun(it.mActivity, SubscribeAction(true, model, it))
                        }
                    }

                    PersonalActEvent.ACT_TOOLBAR_UN_SUB_BTN_CLICK -> {
                        if (model != null) {
                            BundleUtils.checkLoginAndRun(it.mActivity, SubscribeAction(false, model, it))
                        }
                    }

                    PersonalActEvent.ACT_TOOLBAR_EDIT_BTN_CLICK -> {
                        val intent = SettingsActivity.createIntent(it.mActivity, SettingsActivity.SettingsType.ACCOUNT)
                        it.mActivity.startActivity(intent)
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the presenter null, the event handler's let block is skipped for any late event.
        presenter = null
    }
}
