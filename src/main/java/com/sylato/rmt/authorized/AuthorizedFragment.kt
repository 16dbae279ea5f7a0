/*
 * Runs a phone-number and verification-code login screen, reused for binding a phone when the page
 * type says so. Text watchers pass each edit to withArguments, which writes the phone number or
 * code into the fragment's arguments Bundle and then recolors the login button. That Bundle is the
 * shared state: refreshLoginButton, isUserAgreed and the restore step in onViewCreated all read
 * their keys from it. mBinding is only set in onCreateView, so every method that touches views
 * needs the view to exist. onDestroyView detaches the watchers and stops any countdown timer that
 * was started.
 */
package com.sylato.rmt.authorized

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import app.authorized.AuthEvent
import app.authorized.AuthorizedCheckedListener
import app.authorized.AuthorizedClearListener
import app.authorized.AuthorizedCloseListener
import app.authorized.AuthorizedEditFocusListener
import app.authorized.AuthorizedEditWatcher
import app.authorized.AuthorizedFieldFocusListener
import app.authorized.AuthorizedSinaLoginListener
import app.authorized.AuthorizedWeChatLoginListener
import app.authorized.ClearCodeArgSetter
import app.authorized.ClearInputArgsSetter
import app.authorized.CodeArgSetter
import app.authorized.CodeCountdownTimer
import app.authorized.LoginClickListener
import app.authorized.LoginType
import app.authorized.PhoneNumArgSetter
import app.authorized.SendCodeClickListener
import app.event.observeEvent
import app.log2.logInfo
import app.main.LoginResultHandler
import app.stats.LoginPlatform
import support.swipe.back.SwipeBackHelper as SwipeBackPresenter
import app.toast.ToastFactory
import app.ui.applyStatusBarStyle
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.databinding.FragmentUnauthorizedMainBinding
import com.sylato.rmt.privacy.PrivacyViewModel
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.ui.common.LinkClickableSpan
import com.sylato.rmt.webkit.BrowserActivity
import kotlin.math.max

class AuthorizedFragment : BaseFragment() {
    val authorizedViewModel: AuthorizedViewModel by viewModels()

    val privacyViewModel: PrivacyViewModel by viewModels()

    /**
     * Recomputed on every read. It falls back to PHONE_LOGIN both when the argument is missing and
     * when no LoginType has a matching itemType, so an unknown string also opens the login page.
     */
    val pageType: LoginType
        get() {
            val defaultType = LoginType.PHONE_LOGIN
            return arguments?.getString("arg_authorized_page_type_key")?.let { argKey ->
                LoginType.values().find { it.itemType == argKey } ?: defaultType
            } ?: defaultType
        }

    /**
     * The Lazy is kept as its own field so that onDestroyView can check isInitialized and avoid
     * creating a timer only to cancel it.
     */
    val countdownTimerLazy = lazy { CodeCountdownTimer() }
    val countdownTimer: CodeCountdownTimer by countdownTimerLazy

    internal lateinit var mBinding: FragmentUnauthorizedMainBinding

    fun viewModelSafe(): AuthorizedViewModel = authorizedViewModel

    val oAuthDelegate = LoginResultHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentUnauthorizedMainBinding.inflate(inflater, container, false)
        mBinding.getCodeBtn.let {
            // Alpha runs from 0 to 255, so 25 leaves the button background at roughly a tenth of
            // full opacity.
            it.background?.alpha = 25
        }
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logInfo(msg = "AuthorizedFragment.startFragment onDestroyView")
        // The watcher callbacks write to arguments and to mBinding. They are removed before the
        // references are dropped, so edits on the old views no longer reach this fragment.
        phoneNumWatcher?.let { mBinding.authorizedPhoneEditV.removeTextChangedListener(it) }
        phoneNumWatcher = null
        authorizedCodeWatcher?.let { mBinding.authorizedCodeEditV.removeTextChangedListener(it) }
        authorizedCodeWatcher = null
        if(countdownTimerLazy.isInitialized()){
            countdownTimer?.let {
                // The tick callback is cleared before cancelling, so no further tick is delivered
                // to the destroyed view.
                it.tickCallback = null
                it.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo(msg = "AuthorizedFragment.startFragment onResume")
    }

    var phoneNumWatcher: AuthorizedEditWatcher? = null
    var authorizedCodeWatcher: AuthorizedEditWatcher? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a finished login (Login) and a finished phone binding (Change) close the whole host activity.
        viewLifecycleOwner.observeEvent<AuthEvent>(AuthEvent.EVENT_KEY) { event, _ ->
            if (event == AuthEvent.Login || event == AuthEvent.Change) {
                this.activity?.finish()
            }
        }
        when (pageType) {
            LoginType.PHONE_LOGIN -> {
                // Only the login page routes third-party login results to oAuthDelegate. The bind
                // page never subscribes to them.
                viewLifecycleOwner.observeEvent<LoginPlatform>(identityValue) { eventType, eventData ->
                    oAuthDelegate.onReceiveEvent(eventType, eventData)
                }
            }

            LoginType.BIND_PHONE -> {
                mBinding.unauthorizedImageTitle.text = getString(R.string.authorized_bind_phone_title_text)
                // Binding a phone offers no third-party login, so that whole row is hidden.
                mBinding.authorizedThreePartyLayer.isGone = true
                mBinding.authorizedLoginBtn.text = getString(R.string.authorized_bind_phone_btn_text)
            }
        }
        activity?.window?.let {
            it.statusBarColor = Color.TRANSPARENT
            it.applyStatusBarStyle(true)
        }
        // 侧滑返回
        mBinding.authorizedContainer.setSwipeBackPresent(SwipeBackPresenter())

        // 关闭
        mBinding.authorizedCloseBtn.setOnClickListener(AuthorizedCloseListener(this))
        mBinding.authorizedPhoneEditV.let { editText ->
            phoneNumWatcher = AuthorizedEditWatcher(AuthorizedEditWatcher.WatcherType.PhoneNum) { content, isOk ->
                logInfo(msg = "AuthorizedEditWatcher PhoneNum inputText: $content , isOk: $isOk")

                // The clear button's listener is set again on every non-empty edit. Empty text
                // hides the button.
                if (content.isNotEmpty()) {
                    mBinding.deletePhoneNumBtn.visibility = View.VISIBLE
                    mBinding.deletePhoneNumBtn.setOnClickListener(AuthorizedClearListener(this))
                } else {
                    mBinding.deletePhoneNumBtn.visibility = View.GONE
                }

                // A valid number is stored and shows the get-code button. An invalid one uses
                // INVISIBLE rather than GONE, so the layout keeps its space, and clears the stored
                // input through ClearInputArgsSetter. Either branch goes through withArguments,
                // which also refreshes the login button.
                if (isOk) {
                    withArguments(PhoneNumArgSetter(content))
                    mBinding.getCodeBtn.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                        // Set on each valid input, so a number pasted over another valid one gets
                        // the code.
                        setOnClickListener(SendCodeClickListener(this@AuthorizedFragment, content))
                    }
                } else {
                    mBinding.getCodeBtn.visibility = View.INVISIBLE
                    withArguments(ClearInputArgsSetter)
                }
            }
            editText.onFocusChangeListener = AuthorizedFieldFocusListener(this)
            editText.addTextChangedListener(phoneNumWatcher)

            // 限制手机号输入的最大长度
            AuthorizedEditWatcher.setPhoneEditMaxLength(editText)
        }

        mBinding.authorizedCodeEditV.let { editText ->
            authorizedCodeWatcher = AuthorizedEditWatcher(AuthorizedEditWatcher.WatcherType.AuthorizedCode) { content, isOk ->
                logInfo(msg = "AuthorizedEditWatcher AuthorizedCode inputLength: ${content.length} , isOk: $isOk")
                // A valid code is stored and an invalid one is cleared. The login button's color
                // therefore follows code validity, not merely whether text is present.
                if (isOk) {
                    withArguments(CodeArgSetter(content))
                } else {
                    withArguments(ClearCodeArgSetter)
                }
            }
            editText.onFocusChangeListener = AuthorizedEditFocusListener(this)
            // The non-null assertion holds because the watcher is assigned just above.
            editText.addTextChangedListener(authorizedCodeWatcher!!)
        }

        mBinding.agreeCheckBtn.apply {
            setOnCheckedChangeListener(AuthorizedCheckedListener(this@AuthorizedFragment))
        }

        // 隐私授权协议
        mBinding.agreeTextV.apply {
            movementMethod = LinkMovementMethod.getInstance()
            val declarationA = getString(R.string.authorized_declaration_agreement)
            val declarationB = getString(R.string.authorized_declaration_policy)
            val declaration = getString(R.string.authorized_declaration, declarationA, declarationB)
            val urlA = ApiCommonManager.instance.getUserAgreementWebUrl()
            val urlB = ApiCommonManager.instance.getPrivacyPolicyWebUrl()
            // Each display substring is mapped to its URL. A click on either link opens that URL
            // in BrowserActivity, but only while the fragment is still attached to an activity.
            text = LinkClickableSpan.build(
                contentText = declaration,
                linkTextColor = ResourcesCompat.getColor(resources, R.color.authorized_declaration_policy_color, null),
                textAndLinkMap = mapOf(declarationA to urlA, declarationB to urlB)
            ) {
                logInfo(msg = "click link is $it")
                this@AuthorizedFragment.activity?.let { activity ->
                    startActivity(BrowserActivity.newIntent(activity, it))
                }
            }
        }

        // 微信登录
        mBinding.authorizedWeChatIcon.setOnClickListener(AuthorizedWeChatLoginListener(this))

        // 新浪微博登录
        mBinding.authorizedSinaIcon.setOnClickListener(AuthorizedSinaLoginListener(this))

        // 验证码登录
        mBinding.authorizedLoginBtn.setOnClickListener(LoginClickListener(this))

        // 空视图动态高度
        val rootScroll = mBinding.authorizedContainer
        // If layout has already settled, the height is set at once. Otherwise it waits for the
        // first layout. The spacer fills the gap below the scroll container: with a root height of
        // 2000 and a bottom of 1700 it gets 300, and a bottom beyond the root clamps to 0.
        if (ViewCompat.isLaidOut(rootScroll) && !rootScroll.isLayoutRequested) {
            val params = mBinding.authorizedThreePartySpace.layoutParams
            // 使用 max 确保高度不为负数
            params.height = max(0, mBinding.root.height - rootScroll.bottom)
            mBinding.authorizedThreePartySpace.layoutParams = params
        } else {
            rootScroll.doOnLayout {
                val params = mBinding.authorizedThreePartySpace.layoutParams
                params.height = max(0, mBinding.root.height - it.bottom)
                mBinding.authorizedThreePartySpace.layoutParams = params
            }
        }

        // Restores phone and code text kept in arguments, for example after the view is recreated.
        // Empty strings are skipped. setText runs after the watchers are attached, so the restored
        // text reaches them as an edit.
        arguments?.run {
            getString("arg_user_input_phone_num_key")?.takeIf { it.isNotEmpty() }?.let {
                mBinding.authorizedPhoneEditV.setText(it)
            }

            getString("arg_user_input_code_key")?.takeIf { it.isNotEmpty() }?.let {
                mBinding.authorizedCodeEditV.setText(it)
            }
        }

        // Called directly as well, so the button has the right background even when nothing was
        // restored.
        refreshLoginButton()
    }

    fun withArguments(handler: (Bundle) -> Unit) {
        try {
            // The handler mutates either the existing Bundle or a fresh one, which is then
            // reassigned. Setting arguments on a fragment whose state is already saved throws, and
            // that is caught here. The button refresh after the catch runs whether or not the
            // write succeeded.
            val buddle = arguments ?: Bundle()
            handler.invoke(buddle)
            arguments = buddle
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        refreshLoginButton()
    }

    fun isUserAgreed(): Boolean {
        // A missing flag or missing arguments count as not agreed.
        val isUserAgreed = arguments?.getBoolean("arg_user_agree_flag_key", false) == true
        if (!isUserAgreed) {
            val tips = getString(R.string.tip_of_authorized_declaration)
            // Scrolls to the end of the form and shows the declaration tip as a toast. Callers get
            // false and are expected to stop the action.
            mBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            ToastFactory.createToast(context, tips, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * 登录按钮颜色切换
     */
    fun refreshLoginButton() {
        // The button gets the ready background only when both the phone and the code keys hold
        // non-empty strings. Null arguments, or either value missing, fall back to bg_login_btn.
        val backgroundResId = arguments?.let {
            val phoneNum = it.getString("arg_user_input_phone_num_key")
            if (phoneNum.isNullOrEmpty()) {
                return@let R.drawable.bg_login_btn
            }
            val code = it.getString("arg_user_input_code_key")
            if (code.isNullOrEmpty()) {
                return@let R.drawable.bg_login_btn
            }
            R.drawable.bg_login_ok_btn
        } ?: R.drawable.bg_login_btn

        mBinding.authorizedLoginBtn.setBackgroundResource(backgroundResId)
    }

}
