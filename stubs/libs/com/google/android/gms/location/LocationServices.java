// A stand-in for Google Play services' fused location provider (play-services-location): the real client asks the
// Google Play services app, which neither this machine nor Robolectric has, so its tasks fail at once. This one
// answers from the platform's LocationManager (Robolectric's location under the tests), with the members the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
