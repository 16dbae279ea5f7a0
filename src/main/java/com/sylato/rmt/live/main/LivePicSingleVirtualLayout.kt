/*
 * Declares a ConstraintLayout VirtualLayout subclass with no behaviour of its own.
 */
package com.sylato.rmt.live.main

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.VirtualLayout

class LivePicSingleVirtualLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : VirtualLayout(context, attrs, defStyleAttr)
