/*
 * Plain stand-in for the Google Maps GoogleMap, which draws only through the Google Play services
 * app of a device: the map is a list, its first line says where the camera looks, and each marker
 * is one tappable item under it.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private final LinearLayout view;
    private final TextView camera;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout view) {
        this.view = view;
        camera = new TextView(view.getContext());
        view.addView(camera);
    }

    public void moveCamera(CameraUpdate update) {
        camera.setText(update.target + " zoom " + update.zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        TextView item = new TextView(view.getContext());
        final Marker marker = new Marker(item, options);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        view.addView(item);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }
}
