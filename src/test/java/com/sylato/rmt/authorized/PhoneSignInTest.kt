/*
 * Drives the phone-number sign-in screen the way a user would. Before each test, mainScreen starts
 * a fresh backend and a signed-out main screen. The helpers run in a fixed order. gate runs an
 * action through BundleUtils.checkLogin and builds the sign-in screen from the intent the main
 * screen started. requestCode types the number and reads back the code the backend stored for it.
 * signIn fills in the code and the agreement box and taps login. Tests then check the saved
 * preferences, the backend's sessions and requests, the toasts, and which callback ran once the
 * main screen is resumed.
 */
package com.sylato.rmt.authorized

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.cache.UserInfoPrefsProvider
import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.MainActivity
import com.sylato.rmt.StandInStart
import com.szpmc.rmt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/**
 * Signing in with a phone number and a code, reached through the sign-in gate from the main screen
 * (an action that needs a user opens the sign-in screen and runs once the user is signed in).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignInTest : StandInStart() {

    /**
     * Replaced in each test by mainScreen. Its store holds the login codes and sessions that the
     * assertions read.
     */
    private lateinit var backend: StandInBackend
    private lateinit var main: ActivityController<MainActivity>
    /**
     * requestCode reads the code back from login_codes under this same key, so the typed number
     * and the lookup must match.
     */
    private val number = "13800000000"

    /**
     * Runs before each test, so no codes, sessions or signed-in user carry over between tests.
     */
    @Before
    fun mainScreen() {
        backend = startBackend()
        main = startMainSignedOut()
    }

    /** An action behind the gate: the sign-in screen the gate opens, with the main screen behind it. */
    private fun gate(action: () -> Unit, cancel: () -> Unit = {}): ActivityController<AuthorizedActivity> {
        // checkLogin receives both callbacks. The tests only see either one run after the main
        // screen is restarted and resumed.
        BundleUtils.checkLogin(main.get(), action, cancel)
        val intent = shadowOf(main.get()).nextStartedActivity
        // Checks that the gate went through the sign-in screen, so the helpers below have that
        // screen to drive.
        assertEquals(AuthorizedActivity::class.java.name, intent.component!!.className)
        // The main screen is paused and stopped, as it would be under the new screen, so tests can
        // later restart it and let it see the result.
        main.pause().stop()
        // setup() takes the screen through create, start and resume, so its views exist before the
        // helpers look them up.
        return Robolectric.buildActivity(AuthorizedActivity::class.java, intent).setup()
    }

    /**
     * requireViewById throws when the id is absent, so a missing view fails the test at the
     * lookup.
     */
    private fun <T : View> AuthorizedActivity.view(id: Int) = requireViewById<T>(id)

    /** Types [text] a key at a time, as a person does. */
    private fun EditText.type(text: String) = text.forEach { append(it.toString()) }

    /** Types the number and taps "get code"; answers the code the stand-in sent to the number. */
    private fun AuthorizedActivity.requestCode(): String {
        // The field is cleared first, so a short number typed earlier in the same test is
        // replaced. Typing key by key makes per-character text changes happen.
        view<EditText>(R.id.authorizedPhoneEditV).apply { setText("") }.type(number)
        // The get-code button shows only for a full number. The short-number test checks the
        // INVISIBLE side.
        assertEquals(View.VISIBLE, view<View>(R.id.getCodeBtn).visibility)
        view<View>(R.id.getCodeBtn).performClick()
        // The button turns into a seconds countdown once the request is accepted. Waiting for it
        // makes sure the code is in the store before it is read.
        runUntil { view<android.widget.TextView>(R.id.getCodeBtn).text.endsWith("秒后重新获取") }
        // Throws, failing the test, if no code was stored under the number.
        return backend.store.getAsJsonObject("login_codes").get(number).asString
    }

    /**
     * agree defaults to true. Passing false checks that login is refused on the screen.
     */
    private fun AuthorizedActivity.signIn(code: String, agree: Boolean = true) {
        view<EditText>(R.id.authorizedCodeEditV).setText(code)
        view<CheckBox>(R.id.agreeCheckBtn).isChecked = agree
        view<View>(R.id.authorizedLoginBtn).performClick()
    }

    @Test
    fun aGatedActionSignsInWithTheCodeSentAndThenRuns() {
        var ran = false
        val screen = gate({ ran = true }).get()
        screen.signIn(screen.requestCode())
        // Only a successful login finishes the sign-in screen.
        runUntil { screen.isFinishing }
        // The token saved on the device must also be one of the backend's sessions.
        val token = UserInfoPrefsProvider.mSharedPreferences.getString("u_token_key", null)
        assertEquals(number, UserInfoPrefsProvider.mSharedPreferences.getString("mobile_key", null))
        assertTrue(backend.store.getAsJsonArray("sessions").any { it.asString == token })
        // The gated action runs only after the main screen is back in front, so it is restarted
        // before waiting on ran.
        main.restart().start().resume()
        runUntil { ran }
        assertTrue(backend.requests.any { it.startsWith("/auth/login") })
    }

    @Test
    fun comingBackWithoutSigningInRunsTheCancelAction() {
        var ran = false
        var cancelled = false
        val screen = gate({ ran = true }, { cancelled = true }).get()
        // The close button finishes the screen at once, without any backend call.
        screen.view<View>(R.id.authorizedCloseBtn).performClick()
        assertTrue(screen.isFinishing)
        main.restart().start().resume()
        // The cancel callback runs once the main screen resumes, and the gated action never runs.
        runUntil { cancelled }
        assertFalse(ran)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheBackendsMessage() {
        val screen = gate({}).get()
        val code = screen.requestCode()
        // Always sends a code that differs from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        screen.signIn(if (code == "000000") "111111" else "000000")
        // The toast text is the refusal message the backend returns for a wrong code.
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.isFinishing)
        // A refused code leaves no user id saved.
        assertNull(UserInfoPrefsProvider.mSharedPreferences.getString("u_id_key", null))
    }

    @Test
    fun aNumberPastedOverAnotherGetsTheCode() {
        val screen = gate({}).get()
        // The number is typed and then replaced in one setText, as a paste does. The request must
        // go out for the second number only.
        screen.view<EditText>(R.id.authorizedPhoneEditV).type(number)
        screen.view<EditText>(R.id.authorizedPhoneEditV).setText("13900000000")
        screen.view<View>(R.id.getCodeBtn).performClick()
        runUntil { backend.store.getAsJsonObject("login_codes")?.has("13900000000") == true }
        assertFalse(backend.store.getAsJsonObject("login_codes").has(number))
    }

    @Test
    fun aShortNumberGetsNoCodeAndSigningInWithoutTheAgreementIsRefused() {
        val screen = gate({}).get()
        // Seven digits keep the get-code button hidden.
        screen.view<EditText>(R.id.authorizedPhoneEditV).type("1380000")
        assertEquals(View.INVISIBLE, screen.view<View>(R.id.getCodeBtn).visibility)
        // With a short number, login is refused with a toast asking for a correct number.
        screen.signIn("1234")
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        // requestCode clears the field, so the full number replaces the short one.
        val code = screen.requestCode()
        screen.signIn(code, agree = false)
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        // Neither refused attempt reached the login endpoint.
        assertFalse(backend.requests.any { it.startsWith("/auth/login") })
    }
}
