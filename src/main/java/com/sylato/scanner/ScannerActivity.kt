package com.sylato.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.toast.ToastFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sylato.scanner.databinding.ActivityScannerBinding
import com.szpmc.rmt.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads a QR code from a picture the user picks: the picture is shown in the frame while it is
 * analysed; the code's text goes back under s_scan_result_key. An unreadable picture shows the
 * error and lets the user pick again; leaving the picker closes the scanner.
 */
class ScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityScannerBinding

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            analyze(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.maskView.setOnClickListener { pickImage.launch("image/*") }
        if (savedInstanceState == null) {
            pickImage.launch("image/*")
        }
    }

    private fun analyze(uri: Uri) {
        binding.analyzeView.start()
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { runCatching { loadBitmap(uri) }.getOrNull() }
            bitmap?.let { binding.previewImage.setImageBitmap(it) }
            val text = withContext(Dispatchers.Default) { bitmap?.let { decode(it) } }
            binding.analyzeView.stop()
            if (text.isNullOrEmpty()) {
                ToastFactory.makeText(this@ScannerActivity, R.string.scanner_qr_error, Toast.LENGTH_SHORT).show()
            } else {
                setResult(Activity.RESULT_OK, Intent().putExtra("s_scan_result_key", text))
                finish()
            }
        }
    }

    private fun loadBitmap(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Large photos are read at a reduced size; a QR code stays readable at ~1000px.
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1600) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return runCatching {
            QRCodeReader().decode(
                BinaryBitmap(HybridBinarizer(source)),
                mapOf(DecodeHintType.TRY_HARDER to true)
            ).text
        }.getOrNull()
    }
}
