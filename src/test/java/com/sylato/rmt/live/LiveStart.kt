/*
 * Opens live rooms the way a list opens a live item, and tears them down after each test. openLive
 * records every activity controller in opened, and closeRooms walks that list with runCatching, so
 * one failing teardown does not stop the rest.
 */
package com.sylato.rmt.live

import android.os.Bundle
import com.google.gson.JsonObject
import com.sylato.rmt.StandInStart
import com.sylato.rmt.live.main.LiveActivity
import com.sylato.rmt.live.main.LiveFragment
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.utils.ContentOpenHelper
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Opens live rooms as the lists open a "live" item, and closes them after each test. */
abstract class LiveStart : StandInStart() {

    /**
     * Every test room is L1 in live_rooms, whether the object given is the backend's store or a
     * parsed sample.
     */
    protected fun room(store: JsonObject) = store.getAsJsonObject("live_rooms").getAsJsonObject("L1")

    protected val opened = mutableListOf<ActivityController<LiveActivity>>()

    /** Closes the rooms, so their polling stops with the test. */
    @After
    fun closeRooms() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    protected fun openLive(url: String): LiveFragment {
        val args = Bundle().apply { putParcelable("p_open_info_entities", OpenInfoModel(type = "live", detailUrl = url)) }
        // The extras come from ContentOpenHelper given a live open-info; buildActivity then starts
        // LiveActivity with that intent, whatever component it names.
        val intent = ContentOpenHelper.getOpenIntent(RuntimeEnvironment.getApplication(), args)!!
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().also { opened += it }.get()
        // The fragment is attached after setup, so its presence is awaited before the cast.
        runUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        return activity.supportFragmentManager.fragments.first() as LiveFragment
    }
}
