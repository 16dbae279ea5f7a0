package app.stats

/**
 * These are the events a publish flow reports; the media count rises and falls with them.
 */
enum class SubmitAction {
    Submit, AddWaitUploadMedia,//点击完成时 增加媒体数量
    RemoveUploadMedia;  //取消上传是时 删除媒体数量
}
