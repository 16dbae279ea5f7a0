/*
 * The two login platforms this code distinguishes, with no attached values.
 */
package app.stats

enum class LoginPlatform {   //登录平台
    SINA_PLATFORM, WX_PLATFORM
}
