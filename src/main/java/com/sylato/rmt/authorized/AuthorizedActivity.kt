/*
 * Hosts an AuthorizedFragment in the root container and passes the launching intent's extras to it
 * as arguments. createIntent builds that intent with the page type's itemType and the model as
 * extras, so they reach the fragment through onCreate. Activity results also go to SinaAPIUtils.
 */
package com.sylato.rmt.authorized

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.authorized.LoginType
import com.szpmc.rmt.R
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.repository.AuthorizedModel
import com.sylato.rmt.utils.SinaAPIUtils

class AuthorizedActivity : BaseActivity() {
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result goes to SinaAPIUtils after the base handling.
    SinaAPIUtils.get().onActivityResult(this, requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_deafault_root)
    // Runs only on first creation, so a recreated activity keeps its restored fragment.
    if (savedInstanceState == null) {
      val transaction = supportFragmentManager.beginTransaction()
      val extras = intent?.extras
      val fragment: Fragment = AuthorizedFragment()
      // Hand the launching intent's extras to the fragment as its arguments.
      try {
        val arguments = fragment.arguments ?: Bundle()
        if (extras != null) {
          arguments.putAll(extras)
        }
        fragment.arguments = arguments
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // commitNow applies the replacement at once rather than queuing it.
      transaction.replace(R.id.rootContainer, fragment).commitNow()
    }
  }

  companion object IntentFactory {
    fun createIntent(
      packageContext: Context,
      pageType: LoginType,
      model: AuthorizedModel?
    ): Intent {
      return Intent(packageContext, AuthorizedActivity::class.java).apply {
        // Stores the type's itemType rather than the enum itself.
        putExtra("arg_authorized_page_type_key", pageType.itemType)
        putExtra("p_authorized_data_key", model)
      }
    }
  }
}
