// Stand-in for the BackgroundLibrary library (com.noober.background): only what the app calls.
package com.noober.background;

import android.content.Context;

/**
 * The library builds view backgrounds from its own layout attributes while layouts are inflated.
 * The app's layouts set none of those attributes, so there are no backgrounds to build and inject
 * leaves the inflater alone (a factory set here, before the activity's super.onCreate, would also
 * keep AppCompat from installing its own).
 */
public class BackgroundLibrary {

    /**
     * Empty here, unlike the library, whose inject installs its own inflater factory to build the
     * backgrounds.
     */
    public static void inject(Context context) {
    }
}
