// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only what the app calls.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * AppCompat activity that loads, finds, shows and hides ISupportFragments on its support
 * FragmentManager, and routes the back key to onBackPressedSupport.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * True while onBackPressedSupport runs, so that a super.onBackPressed() call made from an
     * override does the plain back action instead of calling onBackPressedSupport again.
     */
    private boolean dispatchingBack;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentOps.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentOps.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentOps.showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentOps.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (dispatchingBack) {
            super.onBackPressed();
            return;
        }
        dispatchingBack = true;
        try {
            // No fragment is asked first, unlike Fragmentation, which lets the top fragment's
            // onBackPressedSupport take the back key.
            onBackPressedSupport();
        } finally {
            dispatchingBack = false;
        }
    }

    /**
     * The back key; by default pops the fragment back stack, or finishes when it is empty.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
