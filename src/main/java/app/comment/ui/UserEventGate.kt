package app.comment.ui

import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.BaseActivity

/**
 * Runs [onContinue] for an action that needs a signed-in user: at once when signed in, otherwise
 * after the login screen returns with a user signed in (nothing runs when the user backs out).
 */
fun BaseActivity.onContinueUserEvent(onContinue: () -> Unit) = BundleUtils.checkLogin(this, onContinue)
