// Stand-in for the Baidu map SDK (com.baidu.mapapi): only what the app calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Nothing to set up: the stand-in map draws no tiles and needs no key.
     */
    public static void initialize(Context context) {
    }
}
