/*
 * Builds the fragment for each main tab and looks up the item bundle stored for a tab tag.
 * createFragment picks the fragment class from the tag's segments and copies the item bundle into
 * its arguments. findItemEntitiesByTag searches the list passed in at construction.
 * currentFragment is a public slot for callers; this code neither reads nor writes it.
 */
package app.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log2.AppUtils
import com.sylato.rmt.interest.InterestFragment
import com.sylato.rmt.main.MainItemFragment
import com.sylato.rmt.mine.MineFragment

class MainFragmentFactory(
    private val mParentFragmentManager: FragmentManager,
    private val mMainAllItemData: ArrayList<Bundle>,
) {
    var currentFragment: Fragment? = null

    val fragmentManager: FragmentManager get() = mParentFragmentManager

    /**
     * The tag is split on a fixed delimiter string and compared segment by segment. For example, a
     * tag of "personal" gives ["personal"] and yields MineFragment, while "news" matches neither
     * case and yields MainItemFragment.
     */
    fun createFragment(tag: String, itemBundle: Bundle): Fragment {
        AppUtils.printLog(msg = "createNewFragment :$tag itemKey:itemKey")
        return when {
            tag.split("(-~!@#\$%^*-)").contains("personal") -> {
                MineFragment().apply {
                    try {
                        // Merges the item bundle into any existing arguments, and its keys
                        // overwrite matching keys. If this throws, the stack trace is printed and
                        // the fragment is returned without those arguments.
                        val args = this.arguments ?: Bundle()
                        args.putAll(itemBundle)
                        this.arguments = args
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } as Fragment
            }

            // The "personal" case is checked first, so a tag whose segments contain both words
            // yields MineFragment.
            tag.split("(-~!@#\$%^*-)").contains("community") -> {
                InterestFragment()
                    .apply {
                        try {
                            val args = this.arguments ?: Bundle()
                            args.putAll(itemBundle)
                            this.arguments = args
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } as Fragment
            }

            else -> {
                MainItemFragment()
                    .apply {
                        try {
                            val args = this.arguments ?: Bundle()
                            args.putAll(itemBundle)
                            this.arguments = args
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } as Fragment
            }
        }
    }

    /**
     * Returns the first bundle whose tag key equals the tag exactly, so duplicates after it are
     * ignored. When nothing matches, it logs and returns null.
     */
    fun findItemEntitiesByTag(tag: String): Bundle? {
        return mMainAllItemData.find {
            it.getString("s_main_item_fragment_tag_key") == tag
        }.also {
            if (it == null) AppUtils.printLog(msg = "can't findItemEntitiesByTag $tag ")
        }
    }
}
