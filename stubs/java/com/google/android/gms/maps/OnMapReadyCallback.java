/*
 * Stand-in for the Google Maps OnMapReadyCallback, called by this folder's SupportMapFragment.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
