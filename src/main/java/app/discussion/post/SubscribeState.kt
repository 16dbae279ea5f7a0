package app.discussion.post

// 订阅状态
enum class SubscribeState { SUBSCIBE, NOT_SUBSCIBE }
