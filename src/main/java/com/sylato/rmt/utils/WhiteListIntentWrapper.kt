package com.sylato.rmt.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R

/**
 * Asks the user to let the app run in the background (leave it out of battery optimisation), so
 * pushes keep arriving: a dialog saying why, then the system's request.
 */
object WhiteListIntentWrapper {

    @SuppressLint("BatteryLife")
    fun whiteListMatters(activity: Activity, reason: String) {
        val power = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        if (power.isIgnoringBatteryOptimizations(activity.packageName)) return
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.parse("package:${activity.packageName}"))
        if (intent.resolveActivity(activity.packageManager) == null) return
        MaterialDialog(activity).show {
            message(text = reason)
            positiveButton(R.string.sure) { runCatching { activity.startActivity(intent) } }
            negativeButton(R.string.cancel)
        }
    }
}
