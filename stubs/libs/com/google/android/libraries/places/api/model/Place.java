// A stand-in for Google Places (com.google.android.libraries.places), which no registry serves at a version with these calls; written from the app's calls.
package com.google.android.libraries.places.api.model;

/** A found place: its name, full address and coordinates. */
public final class Place {
    public enum Field { ADDRESS, NAME, LAT_LNG }

    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
