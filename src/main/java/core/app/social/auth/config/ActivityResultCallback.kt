package core.app.social.auth.config

/**
 * The social sign-in platforms' app ids, set once at start-up (SdkInitializer) for the sign-in
 * and share code to read.
 */
object ActivityResultCallback {
    var qqAppId: String? = null
    var weiboAppKey: String? = null
    var wxAppId: String? = null
    var weiboRedirectUrl: String? = null
}
