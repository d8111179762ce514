// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * There is no geocoding server: the description of a point is its own coordinates, "lng,lat".
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final String sematicDescription;

    ReverseGeoCodeResult(LatLng location) {
        if (location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            sematicDescription = null;
        } else {
            sematicDescription = location.longitude + "," + location.latitude;
        }
    }

    public String getSematicDescription() {
        return sematicDescription;
    }
}
