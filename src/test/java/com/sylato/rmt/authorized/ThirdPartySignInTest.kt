package com.sylato.rmt.authorized

import android.content.Intent
import android.os.Bundle
import app.event.postEvent
import app.stats.LoginPlatform
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.szpmc.rmt.R
import com.szpmc.rmt.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/**
 * WeChat and Weibo sign-in (the WeChat app's answer comes back through WXEntryActivity) and the
 * phone binding a new user is asked for; the sign-in screen opened as the personal tab opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest : StandInStart() {

    /**
     * Set in mainScreen before each test; its store holds the login codes and users the tests
     * read.
     */
    private lateinit var backend: StandInBackend
    /**
     * Built in mainScreen; serves as the context for the default sign-in intent.
     */
    private lateinit var main: MainActivity

    @Before
    fun mainScreen() {
        // Started first because startBackend sets the API base property that the app reads when it
        // launches.
        backend = startBackend()
        main = startMainSignedOut().get()
    }

    /**
     * With no intent given, it opens the screen the way the personal tab does; binding passes the
     * intent the sign-in screen started.
     */
    private fun signInScreen(intent: Intent = Intent(main, AuthorizedActivity::class.java)) =
        Robolectric.buildActivity(AuthorizedActivity::class.java, intent).setup().get()

    /** WeChat on the phone (not the real app: its signature is none WeChat signs with). */
    private fun installWeChat() = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
        PackageInfo().apply {
            // Registers a package under WeChat's package name with the shadow package manager, so
            // lookups by that name find it.
            packageName = "com.tencent.mm"
            // The application info carries the same package name as the package info.
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            // The signatures field is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })

    private fun <T : View> AuthorizedActivity.view(id: Int) = requireViewById<T>(id)

    /** Types [text] a key at a time, as a person does. */
    private fun EditText.type(text: String) = text.forEach { append(it.toString()) }

    /**
     * Ticks the agreement box first, then taps the WeChat icon, as a person would.
     */
    private fun AuthorizedActivity.tapWeChat() {
        view<CheckBox>(R.id.agreeCheckBtn).isChecked = true
        view<View>(R.id.authorizedWeChatIcon).performClick()
    }

    @Test
    fun aNewWeChatUserSignsInAndBindsAPhone() {
        // Installed before the sign-in screen is built and the icon is tapped.
        installWeChat()
        val screen = signInScreen()
        screen.tapWeChat()
        // WeChat answers the app's request through its callback activity
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        // Calls the callback directly with success and a code; the code must reach the backend as
        // wechat_code, which the next lines check.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" })
        runUntil { screen.isFinishing }
        assertTrue(backend.requests.any { it.startsWith("/auth/wechat_login") && it.contains("wechat_code=wx-code-1") })

        // The screen starts the binding screen as it finishes, so its next started activity
        // carries the bind intent.
        val bindIntent = shadowOf(screen).nextStartedActivity
        assertEquals("bind_phone", bindIntent.getStringExtra("arg_authorized_page_type_key"))
        val bind = signInScreen(bindIntent)
        // The button's label shows that the screen opened in its binding mode.
        assertEquals("立即绑定", bind.view<TextView>(R.id.authorizedLoginBtn).text.toString())
        // The phone number is typed one key at a time rather than set in one go.
        bind.view<EditText>(R.id.authorizedPhoneEditV).type("13900000000")
        bind.view<View>(R.id.getCodeBtn).performClick()
        runUntil { backend.store.getAsJsonObject("login_codes")?.has("13900000000") == true }
        bind.view<EditText>(R.id.authorizedCodeEditV).setText(backend.store.getAsJsonObject("login_codes").get("13900000000").asString)
        bind.view<CheckBox>(R.id.agreeCheckBtn).isChecked = true
        bind.view<View>(R.id.authorizedLoginBtn).performClick()
        runUntil { bind.isFinishing }

        // single() fails unless exactly one user was stored by the WeChat sign-in and binding.
        val user = backend.store.getAsJsonArray("login_users").single().asJsonObject
        assertEquals("13900000000", user.get("mobile").asString)
        // The bound number must also reach the stored user preferences.
        assertEquals("13900000000", UserInfoPrefsProvider.mSharedPreferences.getString("mobile_key", null))
    }

    @Test
    fun withoutWeChatInstalledTheUserIsToldToInstallIt() {
        // WeChat is not installed here, so tapping the icon is expected to end with a toast.
        val screen = signInScreen()
        screen.tapWeChat()
        // Read straight after the tap with no looper idle, so the toast is expected to be shown
        // synchronously.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun bindingWithAWrongCodeIsRefused() {
        installWeChat()
        val screen = signInScreen()
        screen.tapWeChat()
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-2" })
        runUntil { screen.isFinishing }
        val bind = signInScreen(shadowOf(screen).nextStartedActivity)
        bind.view<EditText>(R.id.authorizedPhoneEditV).type("13900000001")
        // No code was requested for this number, so binding with this code is expected to be
        // refused.
        bind.view<EditText>(R.id.authorizedCodeEditV).setText("0000")
        bind.view<CheckBox>(R.id.agreeCheckBtn).isChecked = true
        bind.view<View>(R.id.authorizedLoginBtn).performClick()
        // The refusal arrives asynchronously, so the test waits for its toast before checking that
        // the screen stays open.
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(bind.isFinishing)
    }

    @Test
    fun aWeiboAnswerSignsInWithItsTokenAndUid() {
        val screen = signInScreen()
        // single() expects the sign-in screen to hold exactly one fragment, whose identity the
        // event is posted on.
        val fragment = screen.supportFragmentManager.fragments.single() as AuthorizedFragment
        // what SinaAPIUtils posts when Weibo's SDK completes (the SDK here is a stand-in that never does)
        fragment.identityValue.postEvent(LoginPlatform.SINA_PLATFORM, Bundle().apply {
            // Bundle keys the fragment reads the Weibo token and uid from; both must reach the
            // sign-in request, as the check below shows.
            putString("s_sina_accesstoken_data_key", "wb-token")
            putString("s_sina_uid_data_key", "wb-uid-1")
        })
        // Signing in finishes the screen, so the test waits for that before reading the requests.
        runUntil { screen.isFinishing }
        assertTrue(backend.requests.any { it.contains("weibo_accesstoken=wb-token") && it.contains("weibo_uid=wb-uid-1") })
        // The stored user records Weibo as its sign-in platform.
        assertEquals("weibo", backend.store.getAsJsonArray("login_users").single().asJsonObject.get("sns_login").asString)
    }
}
