/*
 * Shows one of two ShopListFragment children in the R.id.fragment container and switches between
 * them with two tab buttons. On first start, onLazyInitView creates both children, built with
 * arguments 2 and 1. After a state restore it looks them up in the child fragment manager instead.
 * setChecked resets both tabs' styling, highlights the chosen tab, and shows that child while
 * hiding the one at currentPosition. The button fields and the click routing to onViewClicked are
 * set up by RepairFragment_ViewBinding.
 */
package com.velriria.dly.ui.main.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.core.ui.fragment.BaseFragment;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.SearchActivity;
import com.velriria.dly.ui.main.home.BaoyangFragment;
import com.velriria.dly.ui.main.home.ShopListFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 修车
 */
public class RepairFragment extends BaseFragment {
    /**
     * Set by RepairFragment_ViewBinding when the layout is bound and set back to null by its
     * unbind, so these are valid only while bound.
     */
    ImageView btSearch;
    TextView btDistance;
    TextView btComment;

    /**
     * Index 0 is the distance tab and index 1 the comment tab; setChecked and onViewClicked rely
     * on this order.
     */
    ISupportFragment[] fragments = new ISupportFragment[2];
    /**
     * Index of the child that is showing now; setChecked reads it as the one to hide before it
     * overwrites it.
     */
    int currentPosition = 0;

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A null result means no child survived from saved state, so this is a first start and the
        // children must be created.
        if (findFragment(ShopListFragment.class) == null) {
            fragments[0] = ShopListFragment.instance(2);
            fragments[1] = ShopListFragment.instance(1);
            // The second argument, 0, makes fragments[0] the child that starts visible, which
            // matches the initial currentPosition.
            loadMultipleRootFragment(R.id.fragment, 0, fragments);
        } else {
            // 已恢复的Fragment直接查找引用
            // Both are ShopListFragments under the same tag, so they are told apart by their order.
            fragments[0] = (ISupportFragment) getChildFragmentManager().getFragments().get(0);
            fragments[1] = (ISupportFragment) getChildFragmentManager().getFragments().get(1);
            // Reapplies the tab highlight for the restored children, since the button styling is
            // not part of the restored fragments.
            setChecked(currentPosition);
        }
    }

    /**
     * Returns both tabs to a transparent background and secondary text colour, so that only the
     * tab chosen afterwards is highlighted.
     */
    void clearAllState() {
        btDistance.setBackgroundResource(R.color.transpant);
        btDistance.setTextColor(getResources().getColor(R.color.textSecondColor));
        btComment.setBackgroundResource(R.color.transpant);
        btComment.setTextColor(getResources().getColor(R.color.textSecondColor));
    }

    /**
     * position must be 0 or 1, the only indices fragments has.
     */
    public void setChecked(int position) {
        clearAllState();
        switch (position) {
            case 0:
                btDistance.setBackgroundResource(R.mipmap.menuback002);
                btDistance.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                btComment.setBackgroundResource(R.mipmap.menuback002);
                btComment.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // The hide target is read from currentPosition before it is updated on the next line;
        // swapping the two lines would hide the new child.
        showHideFragment(fragments[position], fragments[currentPosition]);
        currentPosition = position;
    }

    /**
     * Click handler for all three buttons, wired by the view binding; the view id decides the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSearch:
                intent(SearchActivity.class).start();
                break;
            case R.id.btDistance:
                setChecked(0);
                break;
            case R.id.btComment:
                setChecked(1);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_repair_site;
    }

}
