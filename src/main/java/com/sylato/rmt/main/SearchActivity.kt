package com.sylato.rmt.main

import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

/**
 * 搜索页：承载 [SearchFragment]，启动参数（入口 id、搜索按钮配置）原样作为 fragment 的 arguments；
 * 按键由 [BaseActivity] 转给 fragment。
 */
class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        // After a restore the fragment manager re-creates the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, SearchFragment().apply {
                    // The fragment gets its own copy of the intent's extras, or an empty Bundle
                    // when there are none, so it never sees null arguments.
                    arguments = Bundle(intent.extras ?: Bundle())
                }, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    private companion object {
        const val FRAGMENT_TAG = "SearchFragment"
    }
}
