/*
 * Bottom sheet that lists text items and reports the tapped item's position and text, or a cancel,
 * to callbacks. The builder-style setters return the dialog so that calls can be chained: set
 * items, set listeners, then showDialog. onCreate builds the view and list from the stored items.
 * A tapped item invokes its callback and then dismisses the sheet. Both callbacks are dropped when
 * the window detaches.
 */
package com.sylato.rmt.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.DialogBottomItemsBinding
import com.sylato.rmt.databinding.ItemSimpleTextBinding
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

class AppItemsBottomDialog(context: Context) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Inflated on first access, and that happens in onCreate.
     */
    private val mDialogViewBinding: DialogBottomItemsBinding by lazy {
        DialogBottomItemsBinding.inflate(layoutInflater, null, false)
    }
    // 元素点击回调
    private var mItemClickListener: ((Int, String) -> Unit)? = null
    // 取消点击回调
    private var mCancelListener: (() -> Unit)? = null

    /**
     * This list is shared with TextItemAdapter. The setters only ever append to it.
     */
    private val mTextItemData: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mDialogViewBinding.root)
        mDialogViewBinding.dialogCancelBtn.setOnClickListener {
            // cancel() rather than dismiss() is used so that the cancel listener below fires.
            cancel()
        }
        mDialogViewBinding.dialogItemListLayout.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(context, R.drawable.list_divider)?.let {
                        setDrawable(it)
                    }
                })

            adapter = TextItemAdapter()
        }

        // Dialog 的 Cancel 状态回调
        setOnCancelListener {
            // This also runs on back press or an outside tap, as well as on the cancel button.
            mCancelListener?.invoke()
        }
    }

    /**
     * Both listeners are cleared when the window detaches (the cancel listener once the queued cancel
     * message has run), so the callbacks fire only while the dialog is shown.
     */
    override fun onDetachedFromWindow() {
        // The clearing is posted so that the cancel callback still sees the listener when its
        // message is handled after detach.
        Handler(Looper.getMainLooper()).post { mCancelListener = null }
        mItemClickListener = null
        super.onDetachedFromWindow()
    }

    // 设置元素列表数据
    fun setItems(itemArrayText: Array<String>): AppItemsBottomDialog {
        // Items are appended, so calling setItems twice shows both sets one after another.
        mTextItemData.addAll(itemArrayText)
        return this
    }

    // 设置元素列表数据
    fun setItems(@ArrayRes itemArrayResId: Int): AppItemsBottomDialog {
        // The resource array is read through the dialog's context and appended the same way.
        val itemArray = context.resources.getStringArray(itemArrayResId)
        mTextItemData.addAll(itemArray)
        return this
    }

    // 设置点击回调
    fun setListener(
        itemClickListener: (Int, String) -> Unit = { _, _ -> },
        cancelListener: () -> Unit = { }
    ): AppItemsBottomDialog {
        mItemClickListener = itemClickListener
        // Each call replaces both callbacks.
        mCancelListener = cancelListener
        return this
    }

    // 设置元素点击回调
    fun setListener(
        //onItemClick(position:Int,text:String)
        itemClickListener: (Int, String) -> Unit
    ): AppItemsBottomDialog {
        // This overload also resets the cancel callback to a no-op.
        return setListener(itemClickListener) {}
    }

    // 设置空的点击回调
    fun setListener(): AppItemsBottomDialog {
        // This overload resets both callbacks to no-ops.
        return setListener({ _, _ -> }) { }
    }

    // 显示
    fun showDialog(): AppItemsBottomDialog {
        // The first show() runs onCreate, so items and listeners should be set before this call.
        show()
        return this
    }

    /**
     * Inner class so that it reads the dialog's item list and callbacks directly.
     */
    inner class TextItemAdapter : RecyclerView.Adapter<ViewBindingViewHolder<ItemSimpleTextBinding>>() {
        override fun getItemCount(): Int {
            return mTextItemData.size
        }

        override fun onBindViewHolder(
            holder: ViewBindingViewHolder<ItemSimpleTextBinding>,
            position: Int
        ) {
            holder.binding.apply {
                secondaryText.text = mTextItemData.getOrNull(position)
            }
            holder.itemView.setOnClickListener {
                // The position captured at bind time is passed to the callback. The dialog is
                // dismissed after the callback runs, so dismiss() never cancels the dialog.
                mItemClickListener?.invoke(position, mTextItemData[position])
                dismiss()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewBindingViewHolder<ItemSimpleTextBinding> {
            val layoutView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_simple_text, parent, false)

            return object :
                ViewBindingViewHolder<ItemSimpleTextBinding>(ItemSimpleTextBinding.bind(layoutView)) {
                // Left empty because onBindViewHolder sets the text and click handling directly.
                override fun onBind(params: Bundle) {

                }
            }
        }
    }
}
