/*
 * Opens PreviewImageActivity on two 300 by 200 PNGs that are written to a temp directory and
 * served from the backend's files path, starting at the second, and drives its close and download
 * paths. The permission tests play the system's part by hand. answer feeds the last requested
 * permissions back through the activity's own dispatch method, with the same result for each.
 * settingsOpened takes the application details settings intent off the queue of activities started
 * for a result, and saved checks the latest toast for the download prefix. The main looper is
 * idled after dialog clicks so that their handlers run before the next check.
 */
package com.sylato.rmt.preview

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import org.robolectric.util.ReflectionHelpers
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import com.szpmc.rmt.R
import com.sylato.rmt.StandInStart
import com.sylato.rmt.repository.ThumbnailPicModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The picture preview: its "n/m" indicator, a tap closes it, the download button saves the picture shown (asking for the storage permission first). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewImageTest : StandInStart() {

    /**
     * Set by openPreview and read by the download test to compare the saved bytes with the source
     * picture.
     */
    private lateinit var files: File

    /** The preview of a post's two pictures (from the stand-in's files), opened at the second. */
    private fun openPreview(): PreviewImageActivity {
        files = createTempDir()
        listOf("p1.png", "p2.png").forEach { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", files.resolve(it)) }
        val backend = startBackend(files = files)
        launch()
        val pictures = arrayListOf("p1.png", "p2.png").mapTo(ArrayList()) {
            ThumbnailPicModel("image", "${backend.baseUrl}/files/$it", "300", "200", null)
        }
        // Index 1 opens the second of the two pictures, which is why the indicator awaited below
        // reads 2/2.
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java,
            PreviewImageActivity.newIntent(RuntimeEnvironment.getApplication(), pictures, 1, true)).setup().get()
        runUntil { preview.mBinding.previewIndicatorTv.text.toString() == "2/2" }
        return preview
    }

    /**
     * Unlike MineStart's finder, this one does not skip views that are not visible, so it can
     * reach pager items whatever their visibility.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    @Test
    fun theDownloadButtonSavesTheShownPictureIntoTheAppsPicturesFolder() {
        val preview = openPreview()
        // Granting before the click means the download does not have to wait for a permission
        // answer.
        shadowOf(preview.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        preview.mBinding.previewDownloadBtn.performClick()
        val saved = preview.getString(R.string.previewdownload)
        runUntil { ShadowToast.getTextOfLatestToast()?.startsWith(saved) == true }
        // The toast is the download string followed by the saved file's path, so removing the
        // prefix leaves the path; the last 12 characters of its parent must read Pictures/RMT.
        val file = File(ShadowToast.getTextOfLatestToast().removePrefix(saved))
        assertEquals("Pictures/RMT", file.parentFile!!.path.takeLast(12))
        // The saved bytes must equal p2.png's, so the picture on screen, not the first one, was
        // written unchanged.
        assertArrayEquals(files.resolve("p2.png").readBytes(), file.readBytes())
    }

    @Test
    fun aTapOnThePictureClosesThePreview() {
        val preview = openPreview()
        runUntil { find(preview.mBinding.vpPreview) { it.id == R.id.itemPhotoview } != null }
        find(preview.mBinding.vpPreview) { it.id == R.id.itemPhotoview }!!.performClick()
        runUntil { preview.isFinishing }
    }

    /** The system's answer to the storage permission request the download made, as the system hands it over. */
    private fun answer(preview: PreviewImageActivity, result: Int) {
        // Robolectric records the request but never answers it, so the test has to deliver the
        // result itself.
        val request = shadowOf(preview).lastRequestedPermission
        // These are the extra keys the platform's Activity reads when it delivers a permission
        // result; every requested permission gets the same result.
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
        // dispatchRequestPermissionsResult is not public, so it is called by reflection, which
        // sends the result through the activity's full delivery path.
        ReflectionHelpers.callInstanceMethod<Unit>(preview, "dispatchRequestPermissionsResult",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode),
            ReflectionHelpers.ClassParameter.from(Intent::class.java, data))
    }

    /** The app's settings screen, opened for a result (the permission requests are started too). */
    private fun settingsOpened(preview: PreviewImageActivity) =
        generateSequence { shadowOf(preview).nextStartedActivityForResult }.first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    private fun saved(preview: PreviewImageActivity) =
        ShadowToast.getTextOfLatestToast()?.startsWith(preview.getString(R.string.previewdownload)) == true

    @Test
    fun aDeniedPermissionShowsTheRationaleWhoseButtonAsksAgain() {
        val preview = openPreview()
        // With the rationale flag set, the denial below is not final, so the dialog that follows
        // asks again instead of pointing to the settings.
        shadowOf(preview.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        preview.mBinding.previewDownloadBtn.performClick()
        answer(preview, PackageManager.PERMISSION_DENIED)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through its handler
        shadowOf(preview.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The second request, answered as granted after the rationale's button, lets the save go
        // ahead.
        answer(preview, PackageManager.PERMISSION_GRANTED)
        runUntil { saved(preview) }
    }

    @Test
    fun aPermissionDeniedForGoodLeadsToTheSettingsAndIsCheckedAgainOnReturn() {
        val preview = openPreview()
        preview.mBinding.previewDownloadBtn.performClick()
        // Without the rationale flag, the denial counts as final, so the dialog's positive button
        // opens the app's details settings.
        answer(preview, PackageManager.PERMISSION_DENIED)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = settingsOpened(preview)
        // back from the settings without granting: nothing is saved; granted there: the picture is saved
        shadowOf(preview).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(saved(preview))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = settingsOpened(preview)
        shadowOf(preview.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(preview).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        // Once the permission is granted in the settings, the same canceled result now leads to
        // the save, so the app goes by the permission and not by the result code.
        runUntil { saved(preview) }
    }
}
