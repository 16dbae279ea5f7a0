package com.sylato.rmt.utils

import app.cache.IdentifierStore
import com.sylato.rmt.StandInStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device id the app sends with its requests: kept once made; an id of one repeated character is made anew. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTest : StandInStart() {

    @Test
    fun anInvalidStoredIdIsReplacedAndTheNewOneIsSentAndKept() {
        val backend = startBackend()
        // Makes sure the Application exists before IdentifierStore reads or writes.
        RuntimeEnvironment.getApplication()
        // Sixteen copies of one character, an id the app has to replace. It is saved before
        // launch, so launch finds it.
        IdentifierStore().saveUdId("0000000000000000")
        launch()
        runUntil { backend.requests.any { it.contains("_udid=") } }
        // The value of the _udid parameter, up to the next parameter.
        val sent = backend.requests.first { it.contains("_udid=") }.substringAfter("_udid=").substringBefore('&')
        assertNotEquals("0000000000000000", sent)
        // The new id is as long as the one replaced: 16 characters.
        assertEquals(16, sent.length)
        assertEquals(sent, IdentifierStore().getUdId())
    }
}
