/*
 * Screen with a bottom bar of tabs, each of which switches the visible fragment inside
 * R.id.fragment. onCreate builds one NavigationItemView per normal image. If the first fragment
 * class is not yet in the fragment manager, it creates the subclass's fragments and loads them as
 * roots; otherwise it reuses the instances already there. setChecked restyles the bar and swaps
 * the fragments. The selected position is saved in onSaveInstanceState and read back in onCreate.
 */
package com.alvinex.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.R;
import com.alvinex.core.ui.widget.NavigationItemView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BottomNavigationActivity extends BaseActivity {

    public abstract List<Class> getFirstFragmentClass();//首个加入的Fragment类

    protected abstract List<SupportFragment> getFragments();//fragment集合

    protected abstract List<Integer> getNormalNavigationImages();//没选中的底部图片

    protected abstract List<Integer> getCheckedNavigationImages();//选中的底部图片

    protected abstract List<String> getNavigationText();//底部文字

    protected abstract Integer getNormalColor();//没选中颜色

    protected abstract Integer getCheckedColor();//选中颜色


    LinearLayout navigation;
    List<NavigationItemView> navigationItemViews = new ArrayList<>();
    int currentPosition = 0;
    /**
     * Holds at most four fragments, so getFragments and getFirstFragmentClass must not return more
     * or the fill loops throw ArrayIndexOutOfBoundsException.
     */
    ISupportFragment[] fragments = new ISupportFragment[4];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        navigation = findViewById(R.id.navigation);
        // The tab count comes from the normal image list. The text list and the checked image list
        // need at least as many entries, indexed by the same position.
        for (int i = 0; i < getNormalNavigationImages().size(); i++) {
            final int position = i;
            NavigationItemView navigationItemView = new NavigationItemView(this);
            navigationItemView.setImage(getNormalNavigationImages().get(i));
            navigationItemView.setText(getNavigationText().get(i));
            navigationItemView.setTextColor(getNormalColor());
            navigation.addView(navigationItemView);
            navigationItemViews.add(navigationItemView);
            navigationItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(position);
                }
            });
        }

        // No fragment of the first class in the manager means a fresh start: all fragments are
        // loaded as roots, showing the one at currentPosition, which is still 0 here. Otherwise
        // each one is looked up again by its class.
        if (findFragment(getFirstFragmentClass().get(0)) == null) {
            for (int i = 0; i < getFragments().size(); i++) {
                fragments[i] =getFragments().get(i);
            }
            loadMultipleRootFragment(R.id.fragment, currentPosition, fragments);
        }else {
            for (int i = 0; i < getFirstFragmentClass().size(); i++) {
                fragments[i] = findFragment(getFirstFragmentClass().get(i));
            }
        }
        // Restored after the fragments are set up, so the saved tab is selected by the setChecked
        // call below.
        if (savedInstanceState!=null)
        currentPosition=savedInstanceState.getInt("POSITION",0);
        setChecked(currentPosition);
    }

    public void setChecked(int position) {
        // Every item is first reset to its normal image and color, and only then is the chosen one
        // highlighted.
        int postion = 0;
        for (NavigationItemView itemView : navigationItemViews) {
            itemView.setImage(getNormalNavigationImages().get(postion));
            itemView.setTextColor(getNormalColor());
            postion++;
        }
        navigationItemViews.get(position).setImage(getCheckedNavigationImages().get(position));
        navigationItemViews.get(position).setTextColor(getCheckedColor());
        // currentPosition still holds the old tab here, so it names the fragment to hide. It is
        // updated only afterwards.
        showHideFragment(fragments[position], fragments[currentPosition]);
        currentPosition = position;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt("POSITION",currentPosition);
        outState.putParcelable("android:support:fragments", null);

        super.onSaveInstanceState(outState);
    }
}
