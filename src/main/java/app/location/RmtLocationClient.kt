package app.location

import android.Manifest
import android.os.Bundle
import android.util.Log

import app.link.LocationResult

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.sylato.rmt.BaseActivity

import androidx.lifecycle.LifecycleOwner
import com.sylato.rmt.location.LocationLifecycleObserver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow

class RmtLocationClient {

    var activity: BaseActivity? = null

    val listener = object : BDAbstractLocationListener() {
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

    val resultFlow = MutableSharedFlow<LocationResult>(extraBufferCapacity = 1)

    var locationClient: LocationClient? = null
    /**
     * Set once a location request has started the client; reset when the owner is destroyed.
     */
    var locationStarted = false

    /**
     * Binds the client to activity: the SDK client is made with its listener, and everything is
     * released when owner is destroyed.
     */
    fun attach(activity: BaseActivity, owner: LifecycleOwner) {
        this.activity = activity
        locationClient = LocationClient(activity.applicationContext).apply {
            registerLocationListener(listener)
        }
        owner.lifecycle.addObserver(LocationLifecycleObserver(this))
    }

    /**
     * Asks for the privacy consent and the location permissions, starts locating and emits the
     * fixes; a failure (no consent, no activity) emits a bundle with s_location_error_msg.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun requestLocation(): Flow<Bundle> = flow<Unit> {
        ensurePrivacySuspend(this@RmtLocationClient)
    }.flatMapConcat {
        requestLocationSuspend()
    }.flatMapConcat {
        locationStarted = true
        requestLocationBundleSuspend()
    }.catch {
        requestLocationErrorSuspend(it)
    }

    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }
}
