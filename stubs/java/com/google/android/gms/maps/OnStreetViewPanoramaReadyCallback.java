/*
 * Stand-in for the Google Maps OnStreetViewPanoramaReadyCallback, called by this folder's
 * StreetViewPanoramaFragment.
 */
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {

    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
