package app.location

import android.Manifest
import android.os.Bundle
import android.util.Log

import app.link.LocationResult

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.sylato.rmt.BaseActivity

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RmtLocationClient {

    var activity: BaseActivity? = null

    private val listener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null location still emits, as Bundle.EMPTY, so collectors can tell no fix apart
            // from a stale one.
            locationState.tryEmit(location?.let {
                Bundle().apply {
                    putInt("i_location_code", it.locType)
                    // Double.MIN_VALUE marks an unset coordinate here, so that key is left out
                    // rather than written as a number.
                    it.latitude.takeIf { latitude ->
                        latitude != Double.MIN_VALUE
                    }?.let { latitude ->
                        putString("locate_latitude", latitude.toString())
                    }
                    it.longitude.takeIf { longitude ->
                        longitude != Double.MIN_VALUE
                    }?.let { longitude ->
                        putString("locate_longitude", longitude.toString())
                    }
                    putString("locate_city", it.city)
                }
            } ?: Bundle.EMPTY)
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
            // The result of isLoggable is dropped, so this line logs nothing.
            Log.isLoggable("RmtApp", Log.VERBOSE)
        }
    }

    /**
     * Starts as Bundle.EMPTY, which FilteredBundleCollector drops, so collectors see nothing until
     * the first fix.
     */
    val locationState = MutableStateFlow(Bundle.EMPTY)

    private val resultFlow = MutableSharedFlow<LocationResult>()

    var locationClient: LocationClient? = null
    /**
     * Nothing shown reads or sets this flag.
     */
    private var locationStarted = false

    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
