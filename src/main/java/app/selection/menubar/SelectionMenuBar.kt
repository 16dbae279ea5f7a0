/*
 * Selection menu bar with delete and select-all buttons, inflated once from its binding when
 * constructed. getView wires both buttons' clicks to this object and returns the root view, and
 * onClick forwards each click to the listener held by the base class, doing nothing while that
 * listener is null. onSelectionCountChanged enables the delete button and swaps its background
 * only while at least one item is selected.
 */
package app.selection.menubar

import android.view.Gravity
import android.view.View
import androidx.core.app.ComponentActivity
import sylato.support.adapter.R
import sylato.support.adapter.databinding.ZsaMenuBarBinding

class SelectionMenuBar(
    activity: ComponentActivity,
    gravity: Int = Gravity.BOTTOM,
    listener: (View, Boolean) -> Unit
) : SelectionMenuBase(activity, gravity, listener), View.OnClickListener {

    private val mBinding: ZsaMenuBarBinding =
        ZsaMenuBarBinding.inflate(activity.layoutInflater, null, false)

    override fun getView(): View {
        mBinding.zsaDeleteAllBtn.setOnClickListener(this)
        mBinding.zsaSelectAllBtn.setOnClickListener(this)

        return mBinding.root
    }

    /**
     * 数量变化
     */
    override fun onSelectionCountChanged(selected: Int, total: Int) {
        // For example, 0 of 5 selected disables delete, while 2 of 5 enables it.
        val enable = selected != 0
        if (enable) {
            mBinding.zsaDeleteAllBtn.setBackgroundResource(R.drawable.zsa_bg_delete_btn_enable)
        } else {
            mBinding.zsaDeleteAllBtn.setBackgroundResource(R.drawable.zsa_bg_delete_btn_disable)
        }
        mBinding.zsaDeleteAllBtn.isEnabled = enable
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {

            mBinding.zsaDeleteAllBtn.id -> listener?.delete()

            mBinding.zsaSelectAllBtn.id -> listener?.onSelectAll()
        }
    }


}
