package com.sylato.share.core.shareparam

/**
 * What is shared: a title, a text and the link it leads to.
 */
open class BaseShareParam(
    val title: String?,
    val content: String?,
    val targetUrl: String?
)
