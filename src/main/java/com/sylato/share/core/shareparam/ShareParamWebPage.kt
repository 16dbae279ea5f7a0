package com.sylato.share.core.shareparam

import com.sylato.rmt.repository.ShareInfoItemModel

/**
 * A web page share, optionally with a thumbnail image url.
 */
class ShareParamWebPage(
    title: String?,
    content: String?,
    targetUrl: String?,
    val thumbUrl: String? = null
) : BaseShareParam(title, content, targetUrl)

/**
 * The server's share info as a web page share.
 */
fun ShareInfoItemModel.toShareParam(): BaseShareParam = ShareParamWebPage(title, desc, link, imgUrl)
