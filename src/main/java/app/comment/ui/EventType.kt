package app.comment.ui

/**
 * Enum constant names are the identifiers; renaming one changes its name() value.
 */
enum class EventType() {
    ItemClick, // Item点击事件
    LikeNewsDetail, // 喜欢该新闻
    CancelLikeNewsDetail, // 取消喜欢该新闻

    EnterSubscription, // 进入订阅推荐
    Subscribe, // 订阅
    CancelSubscribe, // 取消订阅

    SelectedOtherDetail, // 其他文章详情底部新闻点击事件
    ExpandVideoAlbum, // 播放专辑

    ClickCommentItem, // 评论区Item的点击
    ClickCommentInput, // 评论区输入框的点击
    ClickBookmarkingNews, // 收藏文章

    EnterCollectionPage, // 收藏列表

    EnterMyInteractionPage, // 进入互动列表

    EnterMsgCenterPage, // 消息中心列表

    LoadWebState, // 记录页面加载的状态

    GoCommentDetail, // 前往评论详情

    InsertChildComment, // 插入子评论

    ClickCommentLikeBtn, // 点赞或取消点赞评论
    ChangeCommentLikeState, // 修改主评论点赞状态

    ClickCommentMenuBtn, // 点击评论区的菜单按钮
    ClickCommentAvatar, // 点击评论头像

    RemoveCommentItem, // 删除评论

    CopyCommentContent, // 拷贝评论到剪切板

    ClickReportBtn, // 点击举报按钮

    POST_ADD_A_COMMENT, // 帖子新增评论（告知打开它的帖子列表）
    POST_DEL_A_COMMENT, // 帖子删除评论
    POST_LIKE, // 点赞帖子
    POST_CANCEL_LIKE, // 取消点赞帖子
}
