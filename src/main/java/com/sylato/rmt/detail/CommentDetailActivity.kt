package com.sylato.rmt.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.repository.ApiInfoModel
import com.sylato.rmt.repository.CommentModel

/** Hosts [CommentDetailFragment]: one comment with its replies, opened from a comment list. */
class CommentDetailActivity : BaseActivity() {

    companion object {
        /**
         * [parentReceiverId] is the receiver of the list that opened the screen; it is told about
         * replies, likes of the main comment and deletions made here.
         */
        fun newIntent(
            context: Context,
            comment: CommentModel,
            newsPk: String?,
            apiInfo: ApiInfoModel?,
            parentReceiverId: String?
        ): Intent = Intent(context, CommentDetailActivity::class.java).apply {
            putExtra("arg_p_comment_model_key", comment)
            putExtra("arg_s_news_pk_key", newsPk)
            putExtra("arg_p_api_info_model_key", apiInfo)
            putExtra("arg_s_parent_receiver_id_key", parentReceiverId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = CommentDetailFragment()
            fragment.arguments = intent?.extras ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, fragment)
                .commitAllowingStateLoss()
        }
    }
}
