/*
 * WebView pinned to scroll position (0,0), with overscroll refused and a 1x1 transparent EditText
 * child. init runs from every constructor but stops early in the layout editor preview, where
 * isInEditMode is true. Each measure pass also requests a redraw.
 */
package com.alvinex.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

public class WebViewMod extends WebView {

    public EditText mFocusDistraction;
    public Context mContext;
    public WebViewMod(Context context) {
        super(context);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init(context);
    }

    public void init(Context context) {
        // In edit mode mFocusDistraction and mContext are left null.
        if(isInEditMode())
            return;

        // To avoid the focus outline we add an EditText view to capture focus.
        mContext = context;

        mFocusDistraction = new EditText(context);
        mFocusDistraction.setBackgroundResource(android.R.color.transparent);
        addView(mFocusDistraction);
        // The size is set after addView, which gives the child the layout parameters changed here.
        mFocusDistraction.getLayoutParams().width = 1;
        mFocusDistraction.getLayoutParams().height = 1;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Always stays at the origin.
    @Override
    public void scrollTo(int x, int y) {
            super.scrollTo(0, 0);
    }

    // Overscrolling is disabled.
    @Override
    public boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        return false;
    }
}
