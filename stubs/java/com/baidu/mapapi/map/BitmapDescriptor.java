// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.map;

/**
 * An icon for the map, kept as its resource id.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
