/*
 * Opens PublishPostActivity directly for circle 12 on a launched app whose preferences name user 7
 * with token tok, and drives posts and reports through to the backend's store. addPicture skips
 * the gallery's screens by calling the selector's result listener with a freshly written PNG, then
 * waits for mediaManager to count it. Upload results collect in mediaManager.mediaResults, keyed
 * by the compressed file's URI, and a retry relies on them. Tests press publishpostLayout, then
 * read the stored posts, reports and recorded request paths, or the loading dialog's message
 * through dialogText. The two shadow classes at the end change address parsing and Retrofit's
 * callback thread for the object storage test only.
 */
package com.sylato.rmt.publish

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.cache.UserInfoPrefsProvider
import app.launcher.LaunchPrefs
import app.model.ContentType
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.szpmc.rmt.R
import com.sylato.rmt.StandInStart
import com.sylato.rmt.publish.adapter.PublishPostAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

/** Publishing a post with a picture from the gallery, and the rules the submit rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishPostTest : StandInStart() {

    /**
     * Set by openPublish; tests change its store in the middle of a run to end or restore the
     * session and to choose the upload target.
     */
    private lateinit var backend: StandInBackend

    /** A signed-in user on the started app, then the publish screen as a circle's button opens it. */
    private fun openPublish(type: ContentType = ContentType.POST_TYPE): PublishPostActivity {
        backend = startBackend(data.dropLast(1) + """, "sessions": ["tok"]}""")
        val app = RuntimeEnvironment.getApplication()
        // the user's preferences, as read by the process-wide provider and as opened anew
        listOf(UserInfoPrefsProvider.mSharedPreferences, app.getSharedPreferences("app_user_info_sp_name", 0)).forEach {
            // commit writes synchronously, so the user is in place before launch and the screen
            // read it.
            it.edit().putString("u_id_key", "7").putString("u_token_key", "tok").putString("user_auth_code_key", "tok").commit()
        }
        LaunchPrefs().getSharedPreferences().edit().putInt("has_select_merely_browsing_flag_key", 1).commit()
        launch()
        // Circle id 12 goes into the intent and comes back as discussion_id in the stored post.
        val activity = Robolectric.buildActivity(PublishPostActivity::class.java,
            PublishPostActivity.createIntent(app, "12", type)).setup().get()
        // Two adapter items mark the screen as ready; the picked media appear later in the
        // adapter's mediaAdapter.
        runUntil { activity.binding.recyclerView.adapter?.itemCount == 2 }
        return activity
    }

    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /**
     * The loading dialog shows progress and also errors such as the server's refusal, so its
     * message is read by id.
     */
    private fun dialogText(dialog: Dialog = ShadowDialog.getLatestDialog()) =
        (find(dialog.window!!.decorView) { it.id == R.id.loadingMessage } as TextView).text.toString()

    /** Taps "add picture", chooses the gallery and picks a 1600×2400 picture there. */
    private fun addPicture(activity: PublishPostActivity) {
        // the gallery ignores a second open within 600 ms of the clock, which each test starts again
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        activity.binding.addImageView.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView
        runUntil { find(chooser) { it is TextView && it.text == "从相册选择" } != null }
        find(chooser) { it is TextView && it.text == "从相册选择" }!!.performClick()
        // nanoTime keeps each pick's file name distinct, so two picks in one test do not overwrite
        // each other.
        val picture = File(activity.cacheDir, "pick${System.nanoTime()}.png")
        ImageIO.write(BufferedImage(1600, 2400, BufferedImage.TYPE_INT_RGB), "png", picture)
        val picked = LocalMedia.create().apply { path = picture.path; realPath = picture.path; mimeType = "image/png" }
        // Calls the selector's result listener directly with the picked media, so no gallery
        // screen runs.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // Compression runs asynchronously, so the count is taken before and waited on after; a
        // second pick waits for one more than the first.
        val count = activity.mediaManager.count()
        runUntil { activity.mediaManager.count() == count + 1 }
    }

    private fun type(activity: PublishPostActivity, text: String) =
        activity.findViewById<EditText>(R.id.publishpostContent)!!.setText(text)

    /**
     * A missing key reads as an empty array, so counts start at 0 before anything is published.
     */
    private fun posts(key: String = "discussion_posts"): JsonArray = backend.store.getAsJsonArray(key) ?: JsonArray()

    @Test
    fun aPostWithAGalleryPictureIsUploadedAndPublishedToItsCircle() {
        val activity = openPublish()
        type(activity, "今天的天气")
        addPicture(activity)
        val media = (activity.binding.recyclerView.adapter as PublishPostAdapter).mediaAdapter!!
        assertEquals(1, media.items.size)
        // sampled down by whole steps towards 720×1080 and saved as JPEG
        val compressed = File(activity.mediaManager.mediaResults.keys.first().removePrefix("file://"))
        // The format comes from the file's header through ImageIO's readers, not from its name.
        assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(compressed)).next().formatName.uppercase())
        // Worked through: dividing 1600 by 2 gives 800, still at least 720, while dividing by 3
        // gives 533, below it, so the width is 800.
        assertEquals(800, ImageIO.read(compressed).width)
        // a tap on its thumbnail previews it
        runUntil { find(activity.binding.recyclerView) { it.id == R.id.childImage } != null }
        (find(activity.binding.recyclerView) { it.id == R.id.childImage }!!.parent as View).performClick()
        // peek leaves the intent queued, so the next line can take it and check its class.
        runUntil { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.sylato.rmt.preview.PreviewImageActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.component!!.className)

        activity.binding.publishpostLayout.performClick()
        runUntil { posts().size() == 1 }
        val post = posts()[0].asJsonObject
        assertEquals("12", post.get("discussion_id").asString)
        assertEquals("今天的天气", post.get("content").asString)
        val picture = post.getAsJsonArray("thumbnail_pics")[0].asJsonObject.get("url").asString
        // The URL stored in the post serves the compressed file, 800 wide, not the 1600 wide
        // original.
        assertEquals(800, ImageIO.read(URL(picture)).width)
        runUntil { activity.isFinishing }
    }

    @Test
    fun aReportAsksForTheLocationAndIsSentWithIt() {
        // Sets the position for this test and clears it in finally, so that later tests run
        // without one.
        System.setProperty("rmt.location", "22.54,114.05,深圳")
        try {
            val activity = openPublish(type = ContentType.REPORT_TYPE)
            // All of RmtLocationClient.PERMISSIONS are granted and location is enabled, so no
            // dialog asks and the report goes out with the position.
            org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*app.location.RmtLocationClient.PERMISSIONS)
            org.robolectric.Shadows.shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
                .setLocationEnabled(true)
            type(activity, "路灯坏了")
            activity.binding.publishpostLayout.performClick()
            runUntil { posts("publish_reports").size() == 1 }
            val report = posts("publish_reports")[0].asJsonObject
            assertEquals("路灯坏了", report.get("content").asString)
            // The latitude is compared as a string, taken from the property's first value.
            assertEquals("22.54", report.getAsJsonObject("location").get("latitude").asString)
        } finally {
            System.clearProperty("rmt.location")
        }
    }

    @Test
    fun aReportWithoutTheLocationPermissionAsksFirstAndCanGoWithoutIt() {
        val activity = openPublish(type = ContentType.REPORT_TYPE)
        org.robolectric.Shadows.shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
            .setLocationEnabled(true)
        type(activity, "井盖丢了")
        activity.binding.publishpostLayout.performClick()
        // Without the location permission, the submit first shows a MaterialDialog carrying
        // report_dialog_tips.
        val ask = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(find(ask.window!!.decorView) { it is TextView && it.text == activity.getString(R.string.report_dialog_tips) } != null)
        // Its negative button sends the report anyway, and the stored report then has no location
        // field.
        ask.getActionButton(WhichButton.NEGATIVE).performClick()
        runUntil { posts("publish_reports").size() == 1 }
        assertTrue(!posts("publish_reports")[0].asJsonObject.has("location"))
    }

    @Test
    fun aReportWhoseLocationFailsShowsTheErrorAndSendsNothing() {
        val activity = openPublish(type = ContentType.REPORT_TYPE) // no location setting: the fix fails
        org.robolectric.Shadows.shadowOf(activity.getSystemService(android.location.LocationManager::class.java))
            .setLocationEnabled(true)
        type(activity, "井盖丢了")
        activity.binding.publishpostLayout.performClick()
        (ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // the system asks for the location permission; the person denies it
        runUntil { org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission != null }
        val request = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        // The denial is handed straight to onRequestPermissionsResult with one result for each
        // requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        // The location error text replaces the loading dialog's message, and no report reaches the
        // store.
        runUntil { dialogText() == activity.getString(R.string.location_error_167) }
        assertEquals(0, posts("publish_reports").size())
    }

    @Test
    fun aDeletedPictureIsLeftOutAndBackWithADraftAsksFirst() {
        val activity = openPublish()
        addPicture(activity)
        assertTrue(!activity.binding.addVideoView.isEnabled) // pictures and a video don't mix
        runUntil { find(activity.binding.recyclerView) { it.id == R.id.btnDelete } != null }
        // Deleting the only picture brings the count back to 0, which turns the video button on
        // again.
        find(activity.binding.recyclerView) { it.id == R.id.btnDelete }!!.performClick()
        runUntil { activity.mediaManager.count() == 0 }
        assertTrue(activity.binding.addVideoView.isEnabled)

        type(activity, "草稿")
        // With text typed, back asks first instead of finishing.
        activity.binding.publishBackLayout.performClick()
        val confirm = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(confirm.isShowing && !activity.isFinishing)
        // The positive button confirms leaving, and the activity is finishing right after the
        // click.
        confirm.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyPostIsRefusedBeforeAnythingIsSent() {
        val activity = openPublish()
        activity.binding.publishpostLayout.performClick()
        // Checked without waiting: the empty-post check comes before any request, so no upload or
        // add_post path may have been recorded.
        assertTrue(backend.requests.none { it.startsWith("/upload") || it.startsWith("/discussion/add_post") })
        assertEquals(activity.getString(R.string.post_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedPostShowsTheServerMessageAndTheRetryUploadsNothingAgain() {
        val activity = openPublish()
        type(activity, "再试一次")
        addPicture(activity)
        // JsonObject.add replaces the sessions property, so tok is no longer accepted while the
        // upload still goes through.
        backend.store.add("sessions", JsonArray()) // the session ends: the upload goes, the post is refused
        activity.binding.publishpostLayout.performClick()
        runUntil { backend.requests.any { it.startsWith("/discussion/add_post") } }
        // The server's message 请先登录 ends up in the loading dialog, and no post is stored.
        runUntil { dialogText() == "请先登录" }
        assertEquals(0, posts().size())

        // Restores the session for the retry, which reuses the upload result the first attempt
        // kept.
        backend.store.add("sessions", JsonArray().apply { add("tok") })
        activity.binding.publishpostLayout.performClick()
        runUntil { posts().size() == 1 }
        // Counts upload requests with or without a query; exactly one means the retry did not
        // upload the picture again.
        assertEquals(1, backend.requests.count { it.startsWith("/upload?") || it == "/upload" })
    }

    /**
     * The Config swaps Robolectric's address parsing and Retrofit's platform callback executor for
     * this test only; retrofit2 has to be instrumented for the Retrofit shadow to take effect.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = [LiteralAddresses::class, MainThreadCallbacks::class], instrumentedPackages = ["retrofit2"])
    fun aPictureGoesToTheObjectStorageThePreconditionNamesThenItsInfoIsAsked() {
        val activity = openPublish()
        // With target aliyun, the picture goes to object storage under /rmt-media/sns/, then
        // /upload/media_info asks for the stored file's info.
        backend.store.add("publish_upload", JsonObject().apply { addProperty("target", "aliyun") })
        type(activity, "对象存储")
        addPicture(activity)
        activity.binding.publishpostLayout.performClick()
        runUntil { posts().size() == 1 }
        assertTrue(backend.requests.any { it.startsWith("/rmt-media/sns/") })
        assertTrue(backend.requests.any { it.startsWith("/upload/media_info") })
        val picture = posts()[0].asJsonObject.getAsJsonArray("thumbnail_pics")[0].asJsonObject.get("url").asString
        assertEquals(800, ImageIO.read(URL(picture)).width)
    }

    @Test
    fun aCameraVideoAfterThePermissionDialogIsUploadedInBlocksAndPublished() {
        val activity = openPublish()
        activity.binding.addVideoView.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val chooser = ShadowDialog.getLatestDialog().window!!.decorView
        runUntil { find(chooser) { it is TextView && it.text == "录像" } != null }
        find(chooser) { it is TextView && it.text == "录像" }!!.performClick()
        // the camera permission is denied for good: the dialog leads to the settings, where it is granted
        val ask = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        // Answered as denied without the rationale flag, so the denial counts as final and the
        // dialog leads to the settings.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() // the dialog hands the click on through its handler
        val settings = generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        // Granted in the settings, the canceled return still carries on to the camera's capture
        // intent.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        val capture = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.action)
        // the camera records into the file the app named, whose frame gives the thumbnail
        val video = File(activity.filesDir, "album_images").listFiles()!!.single { it.name.endsWith(".mp4") }
        // 2,500,000 bytes in a repeating pattern of 0 to 250, sized so that the upload takes the
        // three multipart requests asserted below.
        val bytes = ByteArray(2_500_000) { (it % 251).toByte() }
        video.writeBytes(bytes)
        // Robolectric's retriever knows nothing about the file, so a 2000 ms duration and a 320 by
        // 240 size are registered for its path, and a frame at 1,000,000 microseconds gives the
        // thumbnail.
        mapOf(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION to "2000",
            android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "320",
            android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "240").forEach { (key, value) ->
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.path, key, value)
        }
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.path, 1_000_000L,
            android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888))
        // RESULT_OK from the capture makes the app add the video to the media manager.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null)
        runUntil { activity.mediaManager.count() == 1 }
        // a tap on its thumbnail plays it
        runUntil { find(activity.binding.recyclerView) { it.id == R.id.childImage } != null }
        (find(activity.binding.recyclerView) { it.id == R.id.childImage }!!.parent as View).performClick()
        // Drains the queue of started activities, since other starts may be queued ahead of
        // VideoActivity.
        assertTrue(generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }
            .any { it.component?.className == com.sylato.rmt.interest.VideoActivity::class.java.name })

        type(activity, "一段视频")
        activity.binding.publishpostLayout.performClick()
        runUntil { posts().size() == 1 }
        // Three multipart requests carry the video's blocks.
        assertEquals(3, backend.requests.count { it.startsWith("/upload/multipart") })
        val url = posts()[0].asJsonObject.getAsJsonObject("video_info").get("url").asString
        // The served file equals the written bytes, so the blocks were joined in order and none
        // were lost.
        assertTrue(URL(url).readBytes().contentEquals(bytes))
    }

    @Test
    fun publishingAgainAfterAFailedUploadUploadsOnlyTheFileWithoutAResult() {
        val activity = openPublish()
        type(activity, "两张图")
        addPicture(activity)
        addPicture(activity)
        // the second picture's file is gone when the first publish runs: its upload fails
        val second = File(activity.mediaManager.mediaResults.keys.last().removePrefix("file://"))
        val kept = second.readBytes()
        second.delete()
        activity.binding.publishpostLayout.performClick()
        // Waits until exactly one upload result is non-empty, the first picture's, and the loading
        // dialog has finished.
        runUntil { activity.mediaManager.mediaResults.values.count { !it.isNullOrEmpty() } == 1 && !activity.loadingDialog.isLoading() }
        assertEquals(activity.getString(R.string.submit_loading_fail), dialogText())
        assertEquals(0, posts().size())

        // Restoring the bytes lets the retry upload the file that still has no result.
        second.writeBytes(kept)
        activity.binding.publishpostLayout.performClick()
        runUntil { posts().size() == 1 }
        // publish_media holds one entry for each stored upload; two means each picture was
        // uploaded once across both attempts.
        assertEquals(2, posts("publish_media").size()) // the first picture was not sent again
        assertEquals(2, posts()[0].asJsonObject.getAsJsonArray("thumbnail_pics").size())
    }
}

/**
 * As on a phone, only an address literal is a numeric address. Robolectric's own shadow resolves
 * any name, so the OSS SDK took the precondition's endpoint host "localhost" for an IP and built a
 * path-style PUT with a null Host header (its ipWithHeader).
 */
@org.robolectric.annotation.Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
class LiteralAddresses {
    companion object {
        @JvmStatic
        @org.robolectric.annotation.Implementation
        fun parseNumericAddressNoThrow(address: String): java.net.InetAddress? =
            if (Regex("[0-9.]+|.*:.*").matches(address)) runCatching { java.net.InetAddress.getByName(address) }.getOrNull() else null
    }
}

/**
 * As on a phone, Retrofit hands its answers to the main thread (it knows a phone by the VM's name,
 * which Robolectric's JVM doesn't carry): the object storage's info answer goes on to the screen.
 */
@org.robolectric.annotation.Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class MainThreadCallbacks {
    /**
     * Posts each callback to the main looper, so answers reach the activity on its own thread and
     * run when Robolectric idles that looper.
     */
    @org.robolectric.annotation.Implementation
    fun defaultCallbackExecutor(): java.util.concurrent.Executor =
        java.util.concurrent.Executor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
}
