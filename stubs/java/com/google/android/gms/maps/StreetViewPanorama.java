/*
 * Plain stand-in for the Google Maps StreetViewPanorama, which draws only through the Google Play
 * services app of a device: its view shows the position it was given.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanorama {

    private final TextView view;

    StreetViewPanorama(TextView view) {
        this.view = view;
    }

    public void setPosition(LatLng position) {
        view.setText(position.toString());
    }
}
