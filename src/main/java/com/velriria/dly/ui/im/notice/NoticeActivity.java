/*
 * Hosts three notice lists in one container and switches between them with three text tabs. On
 * first creation it builds a NoticeFragment for each of types 0, 1 and 2 and shows the first;
 * after a restore it takes the fragments back and reselects the saved tab. setChecked restyles the
 * tabs and changes which fragment is visible, hiding the one at currentPosition.
 * onSaveInstanceState stores that position for the next restore.
 */
package com.velriria.dly.ui.im.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;

import me.yokeyword.fragmentation.ISupportFragment;

public class NoticeActivity extends ToolbarActivity {

    FrameLayout fragment;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    /**
     * Index 0 to 2 of the visible fragment and the highlighted tab; setChecked reads it as the
     * fragment to hide before overwriting it.
     */
    int currentPosition = 0;
    ISupportFragment[] fragments = new ISupportFragment[3];

    @Override
    protected void initView(Bundle savedInstanceState) {
        // No NoticeFragment in the manager means a first start rather than a restore; the 0 passed
        // to loadMultipleRootFragment makes the first fragment the visible one.
        if (findFragment(NoticeFragment.class) == null) {
            fragments[0] = NoticeFragment.newInstance(0);
            fragments[1] = NoticeFragment.newInstance(1);
            fragments[2] = NoticeFragment.newInstance(2);
            loadMultipleRootFragment(R.id.fragment, 0,
                    fragments);
        } else {
            // The three fragments share one tag, so each slot takes the restored fragment at its
            // index, in the order they were loaded.
            fragments[0] = (ISupportFragment) getSupportFragmentManager().getFragments().get(0);
            fragments[1] = (ISupportFragment) getSupportFragmentManager().getFragments().get(1);
            fragments[2] = (ISupportFragment) getSupportFragmentManager().getFragments().get(2);

            // The tab shown before the restore is taken back, so only its fragment stays shown.
            currentPosition = savedInstanceState.getInt("POSITION", 0);
            setChecked(currentPosition);
        }

    }


    /**
     * Puts all three tabs back to the unselected look, so setChecked only has to style the chosen
     * tab.
     */
    void clearAllState() {
        tab1.setBackgroundResource(R.color.transpant);
        tab1.setTextColor(getResources().getColor(R.color.textSecondColor));

        tab2.setBackgroundResource(R.color.transpant);
        tab2.setTextColor(getResources().getColor(R.color.textSecondColor));

        tab3.setBackgroundResource(R.color.transpant);
        tab3.setTextColor(getResources().getColor(R.color.textSecondColor));

    }

    /**
     * position must be 0 to 2 because it indexes fragments. A larger position throws after the
     * tabs are already cleared.
     */
    public void setChecked(int position) {
        clearAllState();
        switch (position) {
            case 0:
                tab1.setBackgroundResource(R.mipmap.menuback002);
                tab1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tab2.setBackgroundResource(R.mipmap.menuback002);
                tab2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tab3.setBackgroundResource(R.mipmap.menuback002);
                tab3.setTextColor(getResources().getColor(R.color.white));
                break;

        }


        // currentPosition still holds the old tab here, so the old fragment is the one hidden; it
        // is updated only afterwards.
        showHideFragment(fragments[position], fragments[currentPosition]);
        currentPosition = position;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                setChecked(0);
                break;
            case R.id.tab2:
                setChecked(1);
                break;
            case R.id.tab3:
                setChecked(2);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that initView reads on restore.
        outState.putInt("POSITION", currentPosition);
    }

    @Override
    public String getCenterTitle() {
        return "消息";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }
}
