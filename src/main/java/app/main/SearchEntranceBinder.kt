/*
 * Points the left icon's click at the search entrance given by the latest call. Each call replaces
 * the previous listener, so only the newest id and model apply.
 */
package app.main

import com.sylato.rmt.databinding.FragmentViewpagerBinding
import com.sylato.rmt.main.MainItemFragment
import com.sylato.rmt.repository.SearchBtnModel

class SearchEntranceBinder(
    private val binding: FragmentViewpagerBinding,
    private val fragment: MainItemFragment
) : (String, SearchBtnModel) -> Unit {
    override fun invoke(entranceId: String, searchBtnModel: SearchBtnModel) {
        binding.leftIcon.setOnClickListener(SearchEntranceClickListener(fragment, entranceId, searchBtnModel))
    }
}
