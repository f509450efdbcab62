/*
 * Stand-in for the Google Maps LatLng (com.google.android.gms:play-services-maps), whose maps draw
 * only through the Google Play services app of a device: a point in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + ", " + longitude;
    }
}
