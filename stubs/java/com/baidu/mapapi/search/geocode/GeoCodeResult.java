// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Result of an address search; the stand-in geocoder does no such searches.
 */
public class GeoCodeResult extends SearchResult {
}
