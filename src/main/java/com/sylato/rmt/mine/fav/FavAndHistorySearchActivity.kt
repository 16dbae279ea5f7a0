/*
 * Hosts FavAndHistorySearchFragment in a default root layout and hands it the bundle extra
 * "args_b_search_flag" as its arguments, or an empty Bundle when that extra is absent.
 */
package com.sylato.rmt.mine.fav

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

/**
 * 我的(历史)和我的（收藏）搜索逻辑
 */
class FavAndHistorySearchActivity:BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if(savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, FavAndHistorySearchFragment().apply {
                    arguments = intent.getBundleExtra("args_b_search_flag") ?: Bundle()
                } as Fragment).commitAllowingStateLoss()
        }
    }
}
