/*
 * A callable task that saves a remote image into a pictures folder. Invoking it launches work on
 * the loader's IO scope, downloads the image through Glide, and copies the cached file under a new
 * timestamped name. It then switches to the main thread to show a toast with the path and to ask
 * the media scanner to index the file. Any failure along the way is caught, and then no toast is
 * shown.
 */
package app.cache

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.toast.ToastFactory
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveImageTask(
    private val loader: ImageFileLoader,
    private val fileName: String,
    private val activity: Activity
):  Function0<Unit>{
    override fun invoke() {
        loader.scope.launch{
            // The whole save is one expression, so any throw, including a failed download, makes
            // imageFilePath null and skips the main-thread step.
            val imageFilePath = try {
                // fileName is passed as the address to download.
                val imageFile = loader.fetchImageFile(
                    RmtApplication.getInstance(),
                    fileName
                )
                val hasStorageDir =
                        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED &&
                                ContextCompat.checkSelfPermission(
                                    activity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                // Falls back to the app's files dir when external storage can't be used
                val directory = if (hasStorageDir) {
                    Environment.getExternalStorageDirectory()
                } else {
                    null
                } ?: activity.filesDir
                // The target folder is Pictures/<app name> under the chosen directory; mkdir
                // creates only that last folder.
                var imagePath = File(
                    directory,
                    "${Environment.DIRECTORY_PICTURES}${File.separator}${activity.getString(
                        R.string.app_name
                    )}"
                )
                if (imagePath?.exists() == false) {
                    imagePath?.mkdir()
                }
                var end = -1
                // The suffix runs from the last dot in fileName, so "a/b.jpg" gives ".jpg"; with
                // no dot it falls back to ".png".
                val suffix = if (fileName.lastIndexOf(".").also { end = it } == -1) {
                    ".png"
                } else {
                    fileName.substring(end)
                }
                // The name is the current time in milliseconds plus the suffix, such as
                // 123456.jpg. The leading slash is joined as a child path under imagePath.
                val file = File("$imagePath",
                     "/${"${System.currentTimeMillis()}$suffix"}")
                val downloadPath = file.toString()
                // Copies the cached download to the target path
                File(
                    imageFile.absolutePath
                ).copyTo(File(downloadPath), overwrite = true)
                downloadPath
            } catch (e: Throwable) {
                null
            }
            if (null != imageFilePath) {
                // The toast and the scan broadcast run on the main thread; the broadcast uses the
                // loader's stored context and a file Uri of the copied image.
                withContext(Dispatchers.Main) {
                    ToastFactory.createToast(
                        activity,
                        activity.getString(R.string.previewdownload) + imageFilePath,
                        Toast.LENGTH_SHORT
                    ).show()
                    loader.appContext.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(imageFilePath))
                        )
                    )
                }
            }
        }
    }
}
