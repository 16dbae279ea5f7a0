/*
 * Hosts a second row of tabs inside a parent tab and shows one child fragment in
 * secondaryContainerView for the selected tab. onCreateView reads the child entity bundles from
 * arguments, builds one tab per bundle, and opens position 0 through switchTabContent2.
 * switchTabContent2 picks an OpenInfoModel and chooses a child fragment by the model's type,
 * reusing one found by tag where possible. It then replaces the container and stores the selected
 * position back into arguments. onShow forwards to the current child when that child is a
 * ContentListener.
 */
package com.sylato.rmt.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.log2.printLog
import app.main.ContentListener
import app.main.SecondaryTabObserver
import app.main.TabSelectClickListener
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.BaseFragment
import com.sylato.rmt.content.BlockViewModel
import com.sylato.rmt.databinding.FragmentSecondaryTabBinding
import com.sylato.rmt.home.HomeFragment
import com.sylato.rmt.repository.OpenInfoModel

class SecondaryTabFragment : BaseFragment(), ContentListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }


    /**
     * Used only for the "block" type, whose data must load before its child fragment can be shown.
     */
    private val blockViewModel: BlockViewModel by viewModels()
    override fun onShow() {
        printLog(msg = "in Secondary doRefreshData")
        childFragmentManager.findFragmentById(R.id.secondaryContainerView)?.let {
            if ((it is ContentListener)) {
                printLog(
                    msg = "in Secondary IChildItemTransaction doRefreshData ${it::class.java.name}",
                )
                it.onShow()
            } else null
        }
    }

    override fun onHide() {
    }

    /**
     * position indexes the "pal_main_item_child_entities_key" list; the last shown position lives
     * in arguments under "i_selected_item_position_key".
     */
    fun switchTabContent2(position: Int) {
        val fm = childFragmentManager
        printLog(msg = "Secondary in switchTabContent position:$position curPosition:${
            arguments?.getInt(
                "i_selected_item_position_key", -1
            ) ?: -1
        }")
        // Re-selecting the current tab only refreshes the child. The default of -1 means nothing
        // has been shown yet, so the first call for position 0 goes on to build the child.
        if ((arguments?.getInt(
                "i_selected_item_position_key", -1
            ) ?: -1) == position
        ) {
            onShow()
            return
        }
        var openInfoModel: OpenInfoModel? = arguments?.getParcelableArrayList<Bundle>(
            "pal_main_item_child_entities_key"
        )?.getOrNull(
            position
        )?.getParcelable("p_open_info_obj_key")
        // Falls back to this fragment's own model, for example when the child list is empty or
        // position is beyond it, as in the no-child-tab path of onCreateView.
        if (openInfoModel == null) {
            openInfoModel = arguments?.getParcelable("p_open_info_obj_key")
        }
        // With no model at all, nothing is shown and the stored position stays unchanged.
        if (openInfoModel != null) {


            // Shows the child fragment and remembers the selected position
            val ensureSonFragment: (Fragment, String) -> Unit = { x, tag ->
                try {
                    // commitNow applies the replace at once. The position is written only after it
                    // succeeds, so a failed replace keeps the old position and a later call for
                    // the same tab is not skipped as already shown.
                    fm.beginTransaction().replace(R.id.secondaryContainerView, x, tag).commitNow()
                    try {
                        arguments = (arguments ?: Bundle()).apply {
                            putInt(
                                "i_selected_item_position_key", position
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            printLog(
                msg = "in Secondary ensureSonFragment positionInSecondary: $position openInfoModel.type:${openInfoModel.type}"
            )

            var sonFragment: Fragment? = null
            // With parent position 2 and child position 1 the tag is "SecondaryTabFragment#2-1".
            // It is looked up before the type switch so an existing child can be reused.
            var tag =
                "SecondaryTabFragment#${arguments?.getInt("i_position_in_parent_key") ?: 0}-$position".also {
                    sonFragment = fm.findFragmentByTag(it)
                }

            when (openInfoModel.type) {
                "home", "newtimes" ->
                {
                    // An existing fragment is kept only if its class matches the type; otherwise a
                    // new one replaces it under the same tag.
                    if(sonFragment != null) {
                        (sonFragment as? HomeFragment)?.let {
                            printLog(
                                msg = "Secondary exist HomeFragment tag is $tag"
                            )
                        } ?: run {sonFragment = null}
                    }

                    if (sonFragment == null) {
                        HomeFragment().also {
                            try {
                                it.arguments = (it.arguments ?: Bundle()).apply {
                                    putString(
                                        "s_list_api_url_key", openInfoModel.openContentUrl
                                    )
                                    putParcelable("p_open_info_entities", openInfoModel)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            sonFragment = it
                        }
                    }
                    // sonFragment is non-null here, because it was either kept or just assigned.
                    ensureSonFragment(sonFragment!!, tag)
                }

                "block" -> {
                    // A "block" model without a content URL shows nothing and leaves the stored
                    // position unchanged.
                    val apiUrl = openInfoModel.openContentUrl ?: return
                    // The child is shown only when the LiveData emits, so switching is
                    // asynchronous here. The observer receives the show function and any existing
                    // fragment, and it stops with the view lifecycle.
                    blockViewModel.newsItemFlow(openInfoModel).observe(this.viewLifecycleOwner,
                        SecondaryTabObserver(ensureSonFragment, this, tag, sonFragment, apiUrl)
                    )

                }

                else -> {
                    // Any type other than "home", "newtimes" or "block" lands here. Unlike
                    // HomeFragment, this child gets only the URL and not the model.
                    if(sonFragment != null) {
                        (sonFragment as? NewsWebContainerFragment)?.let {
                            printLog(
                                msg = "Secondary exist NewsWebContainerFragment tag is $tag"
                            )
                        } ?: run {sonFragment = null}
                    }

                    if (sonFragment == null) {
                        NewsWebContainerFragment().also {
                            try {
                                it.arguments = (it.arguments ?: Bundle()).apply {
                                    putString(
                                        "s_list_api_url_key", openInfoModel.openContentUrl
                                    )
                                    printLog(
                                        msg = "Secondary new a NewsWebContainerFragment that tag is $tag"
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            sonFragment = it
                        }
                    }
                    ensureSonFragment(sonFragment!!, tag)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        printLog(msg = "Secondary in onCreateView")
        val binding = FragmentSecondaryTabBinding.inflate(inflater, container, false)
        // Without the child list argument, the tab bar is hidden and no child is shown.
        arguments?.getParcelableArrayList<Bundle>("pal_main_item_child_entities_key")?.let { list ->
            childFragmentManager.let { fm ->
                try {
                    // Removes an empty-state fragment left under this tag before tabs and content
                    // are built.
                    val es = fm.findFragmentByTag("NewsListEmptyFragment_Tag")
                    if(es != null) {
                        fm.beginTransaction().remove(es).commitNow()
                        printLog(msg = "SecondaryTabFragment hideEmpty in ?? ")
                    }
                } catch (e : Exception){
                    e.printStackTrace()
                }
            }
            binding.secondaryTabLayout.removeAllTabs()
            (list.takeIf { it.isNotEmpty() }?.also {
                printLog(msg = "Secondary in has tabs size:${it.size}")
                // A single child tab gets no tab bar
                binding.secondaryTabLayout.visibility = if (it.size == 1) View.GONE else {
                    // Each tab uses a custom view. The click listener goes on the tab's TabView
                    // when that is the custom view's parent, so taps reach TabSelectClickListener.
                    it.forEach {
                        val tab = binding.secondaryTabLayout.newTab()
                        // A bundle without a title gets an empty label.
                        val title = it.getString("s_tab_title_key", "")
                        tab.setCustomView(R.layout.item_secondary_tab_view)
                        tab.customView?.findViewById<TextView>(R.id.secondaryItemTabTxt)
                            ?.let {
                                it.text = title
                            }
                        (tab.customView?.parent as? TabLayout.TabView)?.setOnClickListener(
                            TabSelectClickListener(
                                tab, this
                            )
                        )
                        binding.secondaryTabLayout.addTab(tab)

                    }
                    View.VISIBLE
                }
                // Both branches open position 0. With an empty list, switchTabContent2 finds no
                // child model and uses this fragment's own one.
                switchTabContent2(0)
            }) ?: run {
                printLog(msg = "Secondary in for no child tab!!")
                binding.secondaryTabLayout.visibility = View.GONE
                switchTabContent2(0)
            }
        } ?: run {
            printLog(msg = "Secondary in for error data!!")
            binding.secondaryTabLayout.visibility = View.GONE
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
