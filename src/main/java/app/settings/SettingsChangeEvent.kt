package app.settings

/**
 * Settings页面发生变化的Event
 */
enum class SettingsChangeEvent {
    /**
     * 夜间模式
     */
    NIGHT_MODE_CHANGED,

    /**
     * 消息推送
     */
    PUSH_CHANGED,
}
