/*
 * Hosts a NewsDetailFragment and passes it the open info and start receiver id from the intent,
 * under the same keys. The fragment is added only on first creation and only when open info is
 * present; on recreation the fragment manager restores the existing fragment.
 * commitAllowingStateLoss lets the commit go through even after state was saved.
 */
package com.sylato.rmt.detail

import android.os.Bundle

import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.repository.OpenInfoModel

class NewsDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        val intent = intent
        val startReceiverId: String? = intent?.getStringExtra("arg_start_receiver_id_key")
        val openInfo: OpenInfoModel? = intent?.getParcelableExtra("arg_open_info_obj_key")
        if (null == savedInstanceState && null != openInfo) {
            val newsDetailFragment = NewsDetailFragment()
            val args = Bundle()
            args.putParcelable("arg_open_info_obj_key", openInfo)
            args.putString("arg_start_receiver_id_key", startReceiverId)
            newsDetailFragment.arguments = args
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, newsDetailFragment)
                .commitAllowingStateLoss()
        }
    }
}
