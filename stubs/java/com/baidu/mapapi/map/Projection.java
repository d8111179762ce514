// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts points of the map view, measured from its top-left corner as the SDK takes them, to
 * coordinates: the view's centre is the status target, and one pixel spans 360 / (256 * 2^zoom)
 * degrees.
 */
public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Null while the map has no centre.
     */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = mapView.getMap().getMapStatus();
        if (status == null || status.target == null || point == null) {
            return null;
        }
        int centerX = mapView.getWidth() / 2;
        int centerY = mapView.getHeight() / 2;
        // This is linear in latitude, unlike the SDK's Mercator map. At zoom 12 one pixel is 360 /
        // 1048576, about 0.00034 degrees.
        double degreesPerPixel = 360 / (256 * Math.pow(2, status.zoom));
        return new LatLng(status.target.latitude - (point.y - centerY) * degreesPerPixel,
                status.target.longitude + (point.x - centerX) * degreesPerPixel);
    }
}
