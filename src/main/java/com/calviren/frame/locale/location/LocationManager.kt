/*
 * Locates the device through Google Play services' fused provider for one bound FragmentActivity.
 * startLocating binds the activity, observes its lifecycle and creates the client; before that,
 * requests fail with CurrentActivityNullError. getLocation suspends on locateWithFallback, which
 * asks for coarse and fine permission and waits for a live high-accuracy fix under a timeout. On
 * any error it falls back to the cached last location. The manager itself is the LocationCallback,
 * so live fixes reach callers through pendingCallbacks. onDestroy unbinds the activity.
 */
package com.calviren.frame.locale.location

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.location.LocationListener
import app.location.LocationProvider
import app.location.config.LocationConfig
import app.log.Logger2
import app.result.ApiError
import app.result.Result2
import j.m.a.util.sync.ListenerList
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.calviren.frame.base.CurrentActivityNullError
import com.calviren.frame.locale.location.constant.LocationCancelError
import com.calviren.frame.locale.location.constant.LocationFailedError
import com.calviren.frame.locale.location.constant.LocationNoInitError
import com.calviren.frame.locale.location.constant.LocationNullError
import com.calviren.frame.locale.location.constant.LocationTimeoutError
import com.calviren.frame.locale.location.constant.LocationUnAvailableError
import com.calviren.frame.permission.PermissionUtils
import com.calviren.frame.permission.constant.PermissionNoGrantError
import com.calviren.frame.util.postDelayedOnUiThread
import com.calviren.frame.util.removeCallback
import com.calviren.frame.util.runOnUiThread
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 定位功能
 */
class LocationManager(
    /**
     * 配置
     */
    private val config: LocationConfig
) : LocationCallback(), LocationProvider, LifecycleObserver {

    /**
     * Listeners waiting for the next fused update or availability notice; each entry added by
     * locateWhenReady removes itself on its first outcome or on timeout.
     */
    private val pendingCallbacks = ListenerList<LocationListener>()

    private var fusedClient: FusedLocationProviderClient? = null

    override fun getProviderName(): String? = config.getName()

    private var activity: FragmentActivity? = null

    override fun startLocating(activity: FragmentActivity) {
        // Re-binding the same activity does nothing; switching moves the lifecycle observer to the
        // new activity and creates a client for it.
        if (this.activity == activity) return
        this.activity?.lifecycle?.removeObserver(this)
        this.activity = activity
        activity.lifecycle.addObserver(this)
        fusedClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    override suspend fun getLocation(): Result2<Location> {
        // The coroutine resumes with the first outcome of the whole fallback chain.
        return suspendCancellableCoroutine { continuation ->
            locateWithFallback(
                ContinuationLocationCallback(continuation)
            )
        }
    }


    override fun isEnabled(): Boolean {
            // Needs a bound activity; true only when both coarse and fine location are granted.
            val currentActivity = activity ?: return false
            val isPermission =
                PermissionUtils.createPermissionRequest(currentActivity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                        PermissionUtils.createPermissionRequest(currentActivity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            return isPermission
        }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        // Only an unavailable notice is acted on; each pending wrapper then removes itself, stops
        // updates and reports LocationUnAvailableError.
        if (locationAvailability.isLocationAvailable) return
        pendingCallbacks.forEach { listener ->
            listener.onLocationError(LocationUnAvailableError())
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // A batch may hold several fixes; the last is taken as newest, and an empty batch is
        // ignored.
        val newestLocation = locationResult.locations.lastOrNull() ?: return
        pendingCallbacks.forEach { listener ->
            listener.onLocationChanged(newestLocation)
        }
    }

    private fun stopLocationUpdates() {
        fusedClient?.removeLocationUpdates(this)
    }

    /**
     * This is the fallback path: after permission is granted it reads the client's cached last
     * location once, without starting updates, and turns a null cache into LocationNullError.
     */
    @SuppressLint("CheckResult", "MissingPermission")
    private fun requestLocation(listener: LocationListener) {
        val currentActivity = activity
        if (currentActivity == null) {
            listener.onLocationError(CurrentActivityNullError())
            return
        }
        if (fusedClient == null) {
            listener.onLocationError(LocationNoInitError())
            return
        }
        PermissionUtils.createPermissionRequest(currentActivity).request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe({ result ->
            if (result) {
                // The non-null assertion rests on the check above; fusedClient is only ever
                // assigned a value in startLocating.
                fusedClient!!.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location == null) {
                            listener.onLocationError(LocationNullError())
                        } else {
                            listener.onLocationChanged(location)
                        }
                    }.addOnFailureListener { e: Exception ->
                        listener.onLocationError(LocationFailedError(e))
                    }.addOnCanceledListener {
                        listener.onLocationError(LocationCancelError())
                    }
            } else {
                listener.onLocationError(PermissionNoGrantError())
            }
        }, { e ->
            Logger2.error("tag_location", "getRxPermissions error")
            listener.onLocationError(LocationFailedError(Exception(e)))
        })
    }

    /**
     * This is the live path. After the activity and client checks, permissions are requested on
     * the UI thread. If they are granted, a one-shot wrapper is registered, a timeout is posted
     * and updates start. Whichever comes first of a fix, an error or the timeout removes the
     * wrapper, stops updates and reaches the caller.
     */
    @SuppressLint("CheckResult", "MissingPermission")
    fun locateWhenReady(listener: LocationListener) {
        if (activity == null) {
            listener.onLocationError(CurrentActivityNullError())
            return
        }
        if (fusedClient == null) {
            listener.onLocationError(LocationNoInitError())
            return
        }
        runOnUiThread {
            PermissionUtils.createPermissionRequest(activity!!).request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe({ result ->
                if (result) {
                    // Declared before the wrapper so the wrapper can cancel it, but assigned
                    // afterwards because the timeout must remove that same wrapper.
                    var timeoutRunnable: Runnable? = null
                    val locationListener = object : LocationListener {
                        override fun onLocationChanged(location: Location) {
                            // 收到定位成功消息后，移除其他监听
                            timeoutRunnable?.let { removeCallback(it) }
                            pendingCallbacks.remove(this)
                            stopLocationUpdates()
                            listener.onLocationChanged(location)
                        }

                        override fun onLocationError(error: ApiError) {
                            timeoutRunnable?.let { removeCallback(it) }
                            pendingCallbacks.remove(this)
                            stopLocationUpdates()
                            listener.onLocationError(error)
                        }
                    }
                    pendingCallbacks.add(locationListener)
                    // On timeout the listener is removed and updates are stopped, and the caller
                    // gets LocationTimeoutError, which goes through the fallback in
                    // locateWithFallback.
                    timeoutRunnable = Runnable {
                        pendingCallbacks.remove(locationListener)
                        stopLocationUpdates()
                        listener.onLocationError(LocationTimeoutError())
                    }
                    // 超时
                    postDelayedOnUiThread(timeoutRunnable, 15 * 1000L)
                    // Asks for a fix every 5 * 1000L ms at high accuracy; the timeout above is
                    // posted before updates begin.
                    val locationRequest = LocationRequest.create()
                    locationRequest.interval = 5 * 1000L
                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // Passing the manager as callback routes fixes through onLocationResult and
                    // onLocationAvailability on the main looper.
                    fusedClient!!.requestLocationUpdates(
                        locationRequest,
                        this@LocationManager,
                        Looper.getMainLooper()
                    )
                } else {
                    listener.onLocationError(PermissionNoGrantError())
                }
            }, { e ->
                Logger2.error("tag_location", "getRxPermissions error")
                listener.onLocationError(LocationFailedError(Exception(e)))
            })
        }
    }

    /**
     * Example: the live attempt times out, RetryLocationCallback receives LocationTimeoutError and
     * calls requestLocation. A cached location then reaches the caller as success; otherwise the
     * caller gets LocationTimeoutError.
     */
    fun locateWithFallback(listener: LocationListener) {
        // 实时定位失败时，改用最后一次已知位置
        locateWhenReady(RetryLocationCallback(listener, this))
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the activity is cleared; until startLocating binds again, every request fails with
        // CurrentActivityNullError.
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }

    companion object

    /**
     * Adapts listener calls to one coroutine resume; the isActive check drops any outcome arriving
     * after the first or after cancellation.
     */
    class ContinuationLocationCallback(private val continuation: CancellableContinuation<Result2<Location>>) :
        LocationListener {

        override fun onLocationChanged(location: Location) {
            if (continuation.isActive) {
                continuation.resume(Result2.Success(location))
            }
        }

        override fun onLocationError(error: ApiError) {
            if (continuation.isActive) {
                continuation.resume(Result2.Failure(error))
            }
        }

    }

    /**
     * Wraps the caller's listener: successes pass straight through, while an error from the live
     * path starts a last-known-location attempt through requestLocation.
     */
    class RetryLocationCallback(
        private val listener: LocationListener,
        private val manager: LocationManager,
    ) : LocationListener {

        override fun onLocationChanged(location: Location) {
            listener.onLocationChanged(location)
        }

        override fun onLocationError(error: ApiError) {
            manager.requestLocation(ErrorForwardCallback(listener, error))
        }

        /**
         * Keeps the live path's error; if the fallback also fails, its own error e is dropped and
         * the caller sees the first one.
         */
        class ErrorForwardCallback(
            private val listener: LocationListener,
            private val error: ApiError,
        ) : LocationListener {
            override fun onLocationChanged(location: Location) {
                listener.onLocationChanged(location)
            }

            override fun onLocationError(e: ApiError) {
                listener.onLocationError(error)
            }

        }

    }
}
