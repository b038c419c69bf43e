// A stand-in for Google Places (com.google.android.libraries.places), which no registry serves at a version with these calls; written from the app's calls.
package com.google.android.libraries.places.api.model;

/** A place's coordinates in degrees (the app reads only latitude and longitude). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
