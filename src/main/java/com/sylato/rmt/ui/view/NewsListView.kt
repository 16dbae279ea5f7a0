/*
 * Contract for a view that fills itself from one ArticleModel.
 */
package com.sylato.rmt.ui.view

import com.sylato.rmt.repository.ArticleModel

interface NewsListView {
    fun setValue(newsItemModel: ArticleModel)
}
