// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.map;

/**
 * An icon for the map; the placeholder map draws none.
 */
public class BitmapDescriptor {
}
