/*
 * Hosts the discussion screen: it reuses any fragment already in the content container or creates
 * a DiscussionDetailFragment, gives it the launching intent's extras, and commits it.
 */
package com.sylato.rmt.discussion

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity

//讨论页
class DiscussionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discussion)

        val fragment: Fragment = supportFragmentManager.findFragmentById(R.id.contentContainer)
            ?: DiscussionDetailFragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.contentContainer, fragment).commit()
    }

}
