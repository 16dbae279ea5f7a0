/*
 * Base holder that exposes the generated binding and routes every bind through bindNullable. A
 * non-null Bundle makes the root visible and goes to the subclass's onBind, and null hides the
 * root as GONE.
 */
package com.sylato.rmt.ui.viewholder

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.log2.AppUtils

abstract class ViewBindingViewHolder<VB:ViewBinding>(val binding:VB) : RecyclerView.ViewHolder(binding.root){
    fun bindNullable(nullableParams: Bundle?){
        AppUtils.logMessage(msg = "bindNullable $adapterPosition")
        if(nullableParams != null){
            binding.root.visibility = View.VISIBLE
            onBind(nullableParams)
        }else{
            // The view stays GONE until a later non-null bind makes it visible again.
            Log.e("RmtApp", "ViewBindingViewHolder nullableParams is error !!!")
            binding.root.visibility = View.GONE
        }
    }
    /**
     * Only receives non-null Bundles, after the root has been made visible.
     */
    abstract fun onBind(params:Bundle)
}
