// Stand-in for play-services-location's entry point (com.google.android.gms:play-services-location): the real
// fused client works through Google Play services, which a Robolectric run does not have, so it never gives a fix.
// See FusedLocationProviderClient. The library's other classes (LocationRequest, LocationResult, LocationCallback)
// are the real ones.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
