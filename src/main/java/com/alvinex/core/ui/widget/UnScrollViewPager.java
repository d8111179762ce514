/*
 * ViewPager that ignores swipes while scrollable is false, which it is from construction. Pages
 * then change only through setCurrentItem, and the one-argument form jumps without animation.
 */
package com.alvinex.core.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnScrollViewPager extends ViewPager {
    private static final String TAG ="MyViewPager";
    private boolean scrollable = false;

    public UnScrollViewPager(Context context) {
        super(context);
    }

    public UnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    // 重写
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(scrollable) {
           return super.onInterceptTouchEvent(event);
        }else {
            // Returning false here and in onTouchEvent leaves touches to children and parents, so
            // a drag does not turn the page.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
       if(scrollable) {
           return super.onTouchEvent(ev);
       }else {
           return false;
       }

    }
}
