/*
 * Hosts the member list screen: it inflates the layout, makes the back button close the screen,
 * shows the title from the intent's tab model and places a MemberListFragment that receives all of
 * the intent's extras.
 */
package com.sylato.rmt.mine.members

import android.os.Bundle
import app.member.follow.CloseClickListener
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityMemberListBinding
import com.sylato.rmt.repository.PersonalAuthorInfoTabModel

class MemberListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMemberListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.memberListToolbarBackBtn.setOnClickListener(CloseClickListener(this))

        binding.memberListToolbarTitleTv.text = intent.getParcelableExtra<PersonalAuthorInfoTabModel>("p_author_info_tab_model")?.title

        // After recreation the fragment already in the container is reused, so no second copy is
        // created; either way it gets the current extras and is committed with replace.
        val fragment =  supportFragmentManager.findFragmentById(R.id.contentContainer) ?: MemberListFragment()
        fragment.arguments = intent.extras
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.contentContainer, fragment)
            .commit()
    }

    companion object
}
