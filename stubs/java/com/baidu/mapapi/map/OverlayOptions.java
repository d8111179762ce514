// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.map;

/**
 * Something to draw on the map.
 */
public abstract class OverlayOptions {
}
