package com.sylato.rmt.mine.interactive

import android.os.Bundle
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

/**
 * "My interaction": hosts MyInteractiveFragment (my comments, replies to me, my likes).
 */
class MyInteractiveActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deafault_root)
        // On recreation the fragment manager restores the fragment it had.
        if (savedInstanceState == null) {
            // Committed now so the fragment is attached before onCreate returns; state loss is
            // allowed so a late commit doesn't throw.
            supportFragmentManager.beginTransaction()
                .replace(R.id.rootContainer, MyInteractiveFragment())
                .commitNowAllowingStateLoss()
        }
    }
}
