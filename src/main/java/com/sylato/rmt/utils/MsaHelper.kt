package com.sylato.rmt.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.sylato.rmt.RmtApplication

/**
 * Asks the MSA SDK for the device's OAID once; msaOaId stays null until (and unless) the SDK
 * answers with one.
 */
class MsaHelper private constructor(context: Context) : IIdentifierListener {

    @Volatile
    var msaOaId: String? = null
        private set

    init {
        MdidSdkHelper.InitSdk(context, true, this)
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        if (isSupport) {
            msaOaId = supplier?.oaid
        }
    }

    companion object {
        @Volatile
        private var instance: MsaHelper? = null

        fun getInstance(): MsaHelper = instance ?: synchronized(this) {
            instance ?: MsaHelper(RmtApplication.instance.applicationContext).also { instance = it }
        }
    }
}
