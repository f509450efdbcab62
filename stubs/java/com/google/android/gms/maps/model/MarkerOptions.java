/*
 * Stand-in for the Google Maps MarkerOptions: the position and title of a marker that the plain
 * GoogleMap stand-in of this folder adds.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
