package com.sylato.rmt.webkit

import app.authorized.NoOpCallback
import app.extension.view.core.bundle.BundleUtils
import com.sylato.rmt.BaseActivity

/**
 * Runs [runWhenLogin] once a user is signed in: at once when one is, otherwise after the sign-in
 * screen opened here is left signed in. Leaving it without signing in runs [runWhenCancel]. The
 * sign-in gate of BundleUtils.checkLogin.
 */
fun BaseActivity.afterAuthorized(runWhenLogin: () -> Unit, runWhenCancel: () -> Unit = NoOpCallback) =
    BundleUtils.checkLogin(this, runWhenLogin, runWhenCancel)
