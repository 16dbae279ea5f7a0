/*
 * Collects the relative paths of the app's server endpoints and web pages as compile-time
 * constants. AppUrlManager.getUrl puts its path argument directly after the scheme and host with
 * no separator, so every path here starts with "/" and a new one must too. Several paths already
 * carry a query string, and the message-center path also has a "#" fragment. Callers adding
 * parameters to those must continue with "&", and must place them before the "#" part. API routes
 * under /api, /auth, /user and similar sit next to .html page paths, and getUrl resolves all of
 * them against the same host.
 */
package com.sylato.rmt.repository.remote

/**
 * Each value is a const val, so Kotlin copies it into every place that reads it; changing a path
 * means rebuilding the code that uses it, not only this object. EVENT_STAT_PATH and
 * NEWS_OPEN_STAT_PATH share one route, the latter with its event id fixed in the query.
 * AppUrlManager.getBaseUrl already ends in "/", so joining one of these paths onto it would give a
 * double slash; getUrl is the join that fits them.
 */
object AppUrlConstants {

    /**
     * 获取验证码
     */
    const val GET_AUTHORIZED_PATH = "/api/verification_code"

    /**
     * 用户登录或注册
     */
    const val USER_LOGIN_PATH = "/api/login"

    /**
     * 用户登录状态验证
     */
    const val CHECK_LOGIN_STAT_PATH = "/api/check_login_stat"

    /**
     * 退出登录
     */
    const val USER_LOGOUT_PATH = "/auth/logout"

    /**
     * 修改用户信息
     */
    const val EDIT_USER_INFO_PATH = "/auth/edit_user_info"

    /**
     * 第三方账号登录
     */
    const val WEIBO_LOGIN_PATH = "/auth/weibo_login"

    /**
     * 第三方账号登录
     */
    const val WECHAT_LOGIN_PATH = "/auth/wechat_login"

    /**
     * 手机号绑定
     */
    const val USER_BIND_PHONE_PATH = "/auth/bind_phone"

    /**
     * 注销账号
     */
    const val DESTROY_ACCOUNT_PATH = "/auth/destroy"

    /**
     * 多业务配置信息
     */
    const val BUSINESS_CONFIGS_PATH = "/api/project_list"

    /**
     * 热搜词列表
     */
    const val SEARCH_HOT_KEYWORD_LIST_PATH = "/search/hot_keyword_list"

    /**
     * 搜索词条统计
     */
    const val SEARCH_WORD_STATISTICS_PATH = "/search/addSearchWordNum"

    /**
     * 获得搜索版块页面跳转接口
     */
    const val SEARCH_BRIDGING_PATH = "/search/bridging"

    /**
     * 获得搜索操作页面跳转接口
     */
    const val SEARCH_BRIDGING_OPERATE_PATH = "/search/bridging"

    /**
     * 获取用户订阅板块列表
     */
    const val USER_SUB_LIST_PATH = "/user/blocks"

    /**
     * 获取板块列表
     */
    const val SUB_BLOCK_LIST_PATH = "/block/list"

    /**
     * 删除用户订阅
     */
    const val DEL_USER_SUB_PATH = "/user/blocks/del"

    /**
     * 获得用户关注的讨论
     */
    const val DISCUSSION_USER_SUB_PATH = "/user/discussions"

    /**
     * 所有讨论列表
     */
    const val DISCUSSION_ALL_SUB_PATH = "/discussion/list"

    /**
     * 获取“发现”列表
     */
    const val DISCUSSION_TAB_LIST_PATH = "/discussion/tab"

    /**
     * 获得讨论帖子列表
     */
    const val DISCUSSION_POST_LIST_PATH = "/discussion/post/list"

    /**
     * 获得广场帖子列表
     */
    const val SQUARE_POST_LIST_PATH = "/square/post/list"

    /**
     * 发布广场添加帖子接口
     */
    const val DISCUSSION_ADD_POST_PATH = "/user/discussion/post/add"

    /**
     * 文章打开统计
     */
    const val NEWS_OPEN_STAT_PATH = "/api/event_stat?event_id=BdArticleShow"

    /**
     * 事件统计
     */
    const val EVENT_STAT_PATH = "/api/event_stat"

    /**
     * 获得 APP 启动统计
     */
    const val APP_LAUNCHER_STAT_PATH = "/stat/stat_app?event_id=Dau"

    /**
     * 获得新闻列表
     */
    const val NEWS_LIST_PATH = "/block/news_main"

    /**
     * 获得轮播列表
     */
    const val CAROUSEL_LIST_PATH = "/api/carousel_list"

    /**
     * 获得提醒弹框
     */
    const val REMIND_PATH = "/api/remind"

    /**
     * 提交推送渠道
     */
    const val SUBMIT_PUSH_CHANNEL_PATH = "/push/submit_channel"

    /**
     * 提交记录
     */
    const val SUBMIT_RECORD_PATH = "/api/submit_record"

    /**
     * 获取记录列表
     */
    const val REPORT_RECORD_PATH = "/api/record_list"

    /**
     * 提交正能量
     */
    const val SUBMIT_POSITIVE_ENERGY_PATH = "/api/submit_positive_energ"

    /**
     * 添加收藏
     */
    const val FAV_BRIDGING_PATH = "/user/collection/bridging"

    /**
     * 获得收藏列表
     */
    const val FAV_LIST_PATH = "/user/collection"

    /**
     * 添加浏览历史
     */
    const val HISTORY_BRIDGING_PATH = "/user/history/bridging"

    /**
     * 获得浏览历史列表
     */
    const val HISTORY_LIST_PATH = "/user/history"

    /**
     * 删除浏览历史
     */
    const val HISTORY_DELETE_PATH = "/user/history/delete"

    /**
     * 删除收藏
     */
    const val FAV_DELETE_PATH = "/user/collection/delete"

    /**
     * 获得业务配置
     */
    const val COMMON_PATH = "/base/common_api"

    /**
     * 评论
     */
    const val USER_COMMENT_PATH = "/user/comment"

    /**
     * 删除用户评论
     */
    const val USER_COMMENT_DELETE_PATH = "/user/comment/delete"

    /**
     * 回复用户评论
     */
    const val USER_REPLY_COMMENT_PATH = "/user/replycomment"

    /**
     * 用户动态列表
     */
    const val USER_FEED_LIST_PATH = "/user/feed/list"

    /**
     * 我的赞
     */
    const val USER_LIKED_PATH = "/user/liked"

    /**
     * 系统消息列表
     */
    const val USER_MSG_SYSTEM_LIST_PATH = "/user/msg/system/list"

    /**
     * 与我相关的列表
     */
    const val USER_MSG_RELATE_ME_LIST_PATH = "/user/msg/relateme/list"

    /**
     * 未读消息统计
     */
    const val USER_MESSAGE_COUNT_PATH = "/user/message/count"

    /**
     * app风格配置
     */
    const val APP_STYLE_PATH = "/app_style"

    /**
     * 提交客户端反馈
     */
    const val SUBMIT_FEEDBACK_PATH = "/user/feedback/submit"

    /**
     * 活动列表页
     */
    const val ACTIVITY_LIST_PATH = "/saas/activity/index.html"

    /**
     * 线索列表
     */
    const val CLUE_LIST_PATH = "/saas/clue/index.html"

    /**
     * 我发布的线索
     */
    const val CLUE_MY_H5_PATH = "/saas/clue/my.html"

    /**
     * 系统线索
     */
    const val CLUE_SYSTEM_H5_PATH = "/saas/clue/system.html"

    /**
     * 获取消息中心页面url
     */
    const val MESSAGE_CENTER_PATH = "/mobile/?full_arg=base,user#/news"

    /**
     * 获取反馈页面跳转URL
     */
    const val FEEDBACK_PATH = "/saas/clue/news.html?full_arg=base,user"

    /**
     * 获取消息页面url
     */
    const val MESSAGE_LIST_PATH = "/api/message/list"

    /**
     * 用户协议
     */
    const val USER_AGREEMENT_PATH = "/saas/protocol/index.html"

    /**
     * 隐私政策
     */
    const val PRIVACY_POLICY_PATH = "/saas/protocol/index2.html"

    /**
     * 权限协议
     */
    const val PERMISSION_PROTOCOL_PATH = "/saas/protocol/index3.html"

    /**
     * 应用更新
     */
    const val ANDROID_UPDATE_PATH = "/app/update"

    /**
     * 提交资料
     */
    const val INFORMATION_SUBMIT_PATH = "/information/submit"

    /**
     * 获取上传资料cdn和token
     */
    const val UPLOAD_PRE_CONDITION_PATH = "/config/upload_token"

    /**
     * 添加资料媒体
     */
    const val INFORMATION_ADD_MEDIA_PATH = "/information/add_media"

    /**
     * 添加媒体
     */
    const val ADD_MEDIA_PATH = "/config/addmedia"

    /**
     * 注销账号页面
     */
    const val DESTROY_ACCOUNT_H5_PATH = "/protocol/accountDelete.html"
}
