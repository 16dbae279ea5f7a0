package com.sylato.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.sylato.scanner.databinding.ActivityInitializerBinding

/**
 * First start of a build without an app config: a splash that asks for the configuration QR
 * code. A tap opens the scanner; its text goes back to the caller under s_scan_result_key, and
 * leaving the scanner leaves this screen cancelled.
 */
class InitializerActivity : AppCompatActivity() {

    private val scan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = result.data?.getStringExtra("s_scan_result_key")
        if (result.resultCode == Activity.RESULT_OK && text != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("s_scan_result_key", text))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInitializerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(Activity.RESULT_CANCELED)
        binding.root.setOnClickListener {
            scan.launch(Intent(this, ScannerActivity::class.java))
        }
    }
}
