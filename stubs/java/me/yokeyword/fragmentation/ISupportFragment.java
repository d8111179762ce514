// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only what the app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that SupportActivity and SupportFragment can load, show and hide. Implementations
 * are support Fragments.
 */
public interface ISupportFragment {

    /**
     * Called once, the first time the fragment is visible to the user.
     */
    void onLazyInitView(Bundle savedInstanceState);
}
