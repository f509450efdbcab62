/*
 * Stand-in for the Google Maps Marker: one tappable item of the plain map view of this folder's
 * SupportMapFragment, showing its title and its icon.
 */
package com.google.android.gms.maps.model;

import android.widget.TextView;

public final class Marker {

    private final TextView item;
    private final String title;

    public Marker(TextView item, MarkerOptions options) {
        this.item = item;
        this.title = options.title;
        item.setText(title);
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        item.setCompoundDrawablesWithIntrinsicBounds(icon.resourceId, 0, 0, 0);
    }
}
