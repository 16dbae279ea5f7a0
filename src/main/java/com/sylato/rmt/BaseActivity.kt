/*
 * Base activity that sets up shared-element transitions, a night-mode mask, in-app messages,
 * global API error handling and the cover shown on a hot start. Before super.onCreate it installs
 * a TextView inflater factory and, when the intent extras or isOpenTransition() ask for it,
 * configures a Material container transform. After super.onCreate it registers the night-mode
 * observers, starts the in-app message collector and observes the global API error event. onStop
 * and onTrimMemory record state in CoverGate, and onResume reads that state to decide whether to
 * observe the cover data. Key presses are offered to BaseFragments before the default handling.
 */
package com.sylato.rmt

import android.content.ComponentCallbacks2
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.ArrayMap
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.szpmc.rmt.R
import com.sylato.rmt.authorized.AuthorizedActivity
import com.sylato.rmt.cover.CoverViewModel
import com.sylato.rmt.nightmode.NightMaskDelegate
import com.sylato.rmt.nightmode.NightEventObserver
import com.sylato.rmt.nightmode.NightModeObserver
import com.sylato.rmt.push.InAppMsgPresenter
import com.sylato.rmt.repository.ApiStatCode
import com.sylato.rmt.utils.DebounceRunner
import app.runtime.TextViewInflaterFactory
import app.main.core.observeWithLifecycle
import app.authorized.LoginType
import app.cache.UserInfoPrefsProvider
import app.launcher.AppDataObserverSetup
import app.launcher.CoverGate
import app.log.InAppMsgCollector
import app.settings2.SettingsDefaults
import app.main.core.util.createBottomSheetDialog
import app.main.core.util.isActivityForeground
import app.main.core.util.isAppOnBackground
import app.log2.log
import app.ui.base.common.helper.showMessageDialog
import common.bus.EventBus
import app.main.core.util.StatusBarUtils
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity {
    private val mHotStartInvigilator: CoverGate = CoverGate()
    private val mNightMaskDelegate: NightMaskDelegate = NightMaskDelegate(this)
    /**
     * Reads the ApiStatCode name stored under the enum's simple class name and passes it to
     * handleApiError through the DebounceRunner. A missing key or an unknown name yields null,
     * because enumValueOf throws and runCatching absorbs it, so nothing is handled.
     */
    private val mApiErrorRunner = DebounceRunner { eventValue ->
        runCatching {
            eventValue.getString(ApiStatCode::class.simpleName)
                ?.let { enumValueOf<ApiStatCode>(it) }
        }.getOrNull()?.let {
            handleApiError(it, eventValue)
        }
    }
    private val mInAppMsgPresenter = InAppMsgPresenter()
    /**
     * This map is only cleared here, in onDestroy, and is otherwise filled and read by subclasses
     * or callers.
     */
    val mAlreadyObserverIds = ArrayMap<String, () -> Unit>()
    /**
     * Called with every trim level after the CoverGate bookkeeping in onTrimMemory; the default
     * does nothing.
     */
    var mTrimMemoryCallback: (level: Int) -> Unit = {}
    /**
     * The id is fixed on first access as "ui:" plus milliseconds since boot, for example
     * "ui:5234871".
     */
    val mUniqueIdData: Bundle by lazy {
        Bundle().apply {
            putString(UNIQUE_ID_KEY, "ui:${SystemClock.elapsedRealtime()}")
        }
    }

    constructor() : super()

    @ContentView
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate, because a LayoutInflater accepts only one
        // factory and AppCompat installs its own during onCreate. The AppCompat delegate is handed
        // to this factory.
        LayoutInflaterCompat.setFactory2(
            layoutInflater,
            TextViewInflaterFactory(delegate)
        )
        // Routed through setStatusBarBackground so the night mask delegate also records white as
        // the colour to restore.
        setStatusBarBackground(Color.WHITE)
        intent?.let {
            log(
                msg = StringBuilder("AppBaseTransitionHelper  isTransitionEnable():")
                    .append(it.extras?.getBoolean("b_transition_enable_flag_key", false) ?: false)
                    .append("\n isStartTransition():")
                    .append(
                        it.extras?.getBoolean(
                            "b_transition_enter_direction_key",
                            true
                        ) ?: true
                    )
                    .append("\n attachActivity.isOpenTransition():")
                    .append(isOpenTransition())
                    .toString()
            )
            // Transitions run when the launching intent sets the enable flag or when a subclass
            // overrides isOpenTransition() to return true.
            if (it.extras?.getBoolean("b_transition_enable_flag_key", false) == true ||
                this.isOpenTransition()
            ) {
                window?.let { window ->
                    try {
                        // Window features must be requested before any content is added. The call
                        // therefore comes before super.onCreate, which sets the @ContentView
                        // layout, and the exception from a late request is ignored.
                        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
                    } catch (e: Exception) {
                    }
                    (it.extras?.getBoolean("b_transition_enter_direction_key", true)
                        ?: true).let { isTransitionEnterDirection ->
                            if (isTransitionEnterDirection) {
                                // The direction extra defaults to true, so this is the launching
                                // side: it only needs the exit callback so that the next activity
                                // can morph from its views.
                                setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
                                window.sharedElementsUseOverlay = false
                            } else {
                                // On the receiving side, the window content takes the transition
                                // name from the extra. Without that extra, no enter transform is
                                // set.
                                it.extras?.getString("s_transition_name_key")
                                    ?.let { transitionName ->
                                        window.findViewById<View>(android.R.id.content)?.transitionName =
                                            transitionName
                                        setEnterSharedElementCallback(
                                            MaterialContainerTransformSharedElementCallback()
                                        )
                                        val transform = MaterialContainerTransform()
                                        transform.setAllContainerColors(Color.parseColor("#FFFBFA"))
                                        transform.addTarget(android.R.id.content)
                                        // The transform lasts 300 ms and follows an arc path with
                                        // an ease-out curve.
                                        transform.duration = 300L
                                        transform.interpolator = FastOutSlowInInterpolator()
                                        transform.pathMotion = MaterialArcMotion()
                                        window.sharedElementEnterTransition = transform
                                        // The same transform object plays when returning, so the
                                        // content shrinks back along the same arc.
                                        window.sharedElementReturnTransition = transform
                                    }
                            }
                        }
                }
            }
        }
        // The parent onCreate runs only after the window feature and the transitions are
        // configured.
        super.onCreate(savedInstanceState)
        //注册夜间模式监听
        mNightMaskDelegate.activity?.let { activity ->
            activity.lifecycle.addObserver(mNightMaskDelegate)
            //注册夜间模式监听事件
            mNightMaskDelegate.nightModeLiveData.observe(activity, NightModeObserver(activity, mNightMaskDelegate))
            // System settings events also feed the same night mask delegate, in addition to its
            // own LiveData.
            EventBus.get("system_settings_event_key")
                .observe(activity, NightEventObserver<Any>(false, activity, mNightMaskDelegate))
        }
        //全局夜间模式
        mNightMaskDelegate.nightModeLiveData.postValue(
            SettingsDefaults.isNightModeEnabled()
        )
        lifecycle.addObserver(mInAppMsgPresenter)
        mInAppMsgPresenter.activity = this
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        mInAppMsgPresenter.job =
            lifecycleScope.launch(block = InAppMsgCollector(mInAppMsgPresenter))
        //全局ApiError错误信息统一处理
        EventBus.get("global_api_error_key")
            .observe(this, Observer<Any> {
                // Events that are not Bundles are ignored. The code is parsed here only to log it
                // and to forward the event while isActivityForeground() holds, so activities that
                // are not in front do not react.
                if (it is Bundle) {
                    runCatching {
                        it.getString(ApiStatCode::class.simpleName)?.let { name ->
                            enumValueOf<ApiStatCode>(name)
                        }
                    }.getOrNull()?.let { errorCode ->
                        log(msg = "ViewEventExtension ->observeEvent onReceiveEvent $errorCode")
                        if (isActivityForeground()) {
                            mApiErrorRunner.run(it)
                        }
                    }
                }
            })
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Entries do not outlive the activity.
        mAlreadyObserverIds.clear()
    }

    /**
     * 让[BaseFragment]可以响应Activity的按键回调
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Fragments are asked in manager order, and the first BaseFragment that returns true
        // consumes the key; fragments of other types are skipped.
        for (fragment in supportFragmentManager.fragments) {
            if ((fragment as? BaseFragment)?.onKeyDown(keyCode, event) == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        super.onResume()
        // coverShown is set by onStop or onTrimMemory and is reset to false here, so one
        // background trip is handled by one resume only.
        if (CoverGate.coverShown) {
            CoverGate.run {
                coverShown = false
                if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
                    val message = """
                HotStartInvigilator onHotStart in ********** -- > 
                ComponentName: $componentName
                isLimitIntervalTimeUp: ${shouldShowCover(this@BaseActivity)}
                """.trimIndent()
                }
            }
            // When CoverGate allows it, the activity-scoped CoverViewModel's cover data is
            // observed with AppDataObserverSetup for this activity's lifecycle.
            if (CoverGate.shouldShowCover(this)) {
                if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
                    val message = "^^^^^^^^^^^^^^^^ startCoverFromHot -> $componentName"
                }
                viewModels<CoverViewModel>().value.coverInfo
                    .observeWithLifecycle(this, AppDataObserverSetup(this))
            }
        }
        // lastShowTime is reset on every resume, whether or not a cover was considered.
        CoverGate.lastShowTime = 0L
    }

    /**
     * @see mHotStartInvigilator 热启动标记
     */
    public override fun onStop() {
        super.onStop()
        // Only an activity that isActivityForeground() reports as in front records state.
        // coverShown becomes the negation of isAppOnBackground(), and the time is taken from the
        // wall clock in milliseconds.
        if (isActivityForeground()) {
            val isOnBackground = !isAppOnBackground()
            if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
                val message =
                    "HotStartInvigilator onStop in &&&&&&&& -- >  isOnBackground: $isOnBackground ComponentName: $componentName"
            }
            CoverGate.coverShown = isOnBackground
            CoverGate.lastShowTime = System.currentTimeMillis()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's whole UI leaves the screen. The foreground
        // activity then marks the cover as due, whatever isAppOnBackground() says.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (isActivityForeground()) {
                if (Log.isLoggable("RmtApp", Log.VERBOSE)) {
                    val message =
                        "HotStartInvigilator onTrimMemoryUiHidden in +++++ -- >  ComponentName: $componentName"
                }
                CoverGate.coverShown = true
                CoverGate.lastShowTime = System.currentTimeMillis()
            }
        }
        mTrimMemoryCallback(level)
    }

    fun getUniqueId(): String {
        // The fallback id is not stored back, so repeated fallback calls would return different
        // values.
        return mUniqueIdData.getString(UNIQUE_ID_KEY) ?: run {
            Log.e("App", "this is impossible!!! run")
            "ui:${SystemClock.elapsedRealtime()}"
        }
    }

    companion object {
        private const val UNIQUE_ID_KEY = "unique_id_key"
    }

    private fun handleApiError(code: ApiStatCode, data: Bundle) {
        // The message may be null. Only BIND_PHONE substitutes a default text, and every other
        // code except AUTHORIZED_EXPIRED is ignored.
        var msg = data.getString("s_api_msg_key")
        when (code) {
            ApiStatCode.AUTHORIZED_EXPIRED -> {
                // The stored user info is cleared before the dialog appears, so the session is
                // gone even if the dialog is dismissed.
                UserInfoPrefsProvider.mSharedPreferences.edit().clear().apply()
                showMessageDialog({}, message = msg)
            }
            ApiStatCode.BIND_PHONE -> {
                val dialog = createBottomSheetDialog()
                msg = msg ?: getString(R.string.bind_phone_confirm_title)
                dialog.setContent(msg = msg)
                dialog.addPositiveButton(R.string.sure) {
                    // Confirming opens AuthorizedActivity in BIND_PHONE mode; cancelling only
                    // closes the sheet.
                    startActivity(AuthorizedActivity.createIntent(this, LoginType.BIND_PHONE, null))
                }
                dialog.addNegativeButton(R.string.cancel) {}
                dialog.show()
            }
            else -> {}
        }
    }

    /**
     * Subclasses return true to get transitions without the intent flag. This is checked in
     * onCreate, so it must not depend on state that is set later.
     */
    open fun isOpenTransition(): Boolean {
        return false
    }

    /**
     * With no fakeStatusBar the real window status bar is coloured; otherwise the given view is
     * coloured and handed to the night mask delegate. Either way, the colour is remembered for the
     * night mask delegate to restore.
     */
    fun setStatusBarBackground(@ColorInt color: Int, fakeStatusBar: View? = null) {
        window?.let {
            if (fakeStatusBar == null) {
                StatusBarUtils.setStatusBarColor(it, color, this)
                mNightMaskDelegate.setOldBarColors(oldStatusBarColor = color)
            } else {
                StatusBarUtils.setFakeStatusBarColor(this, fakeStatusBar, color)
                mNightMaskDelegate.setOldBarColors(oldStatusBarColor = color, navBarView = fakeStatusBar)
            }
        }
    }
}
