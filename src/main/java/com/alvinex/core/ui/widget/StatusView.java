/*
 * Spacer view whose height is the value ViewUtil.getStatusheight returns for its context; that
 * height is set in its own layout parameters and again at every measure pass.
 */
package com.alvinex.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alvinex.core.utils.ViewUtil;

/**
 * 状态栏 高度view
 */

public class StatusView extends View {

    Context mContext;
    public StatusView(Context context) {
        super(context);
        this.mContext=context;
        initView();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView();
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        initView();
    }

    private void initView() {
       // A parent that adds the view with its own parameters replaces these; onMeasure forces the
       // height regardless.
       int h= ViewUtil.getStatusheight(mContext);
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
        setLayoutParams(layoutParams);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h= ViewUtil.getStatusheight(mContext);
        // The parent's height spec is ignored; only the width follows the spec.
        setMeasuredDimension(measureWidth(widthMeasureSpec), h);
    }
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the given size, AT_MOST caps 75 at the limit, and UNSPECIFIED keeps 75; for
        // example, AT_MOST 50 gives 50 and AT_MOST 400 gives 75.
        int result = 75;
        switch (specMode) {
            case MeasureSpec.AT_MOST: // 如果其大小不能超过一个值
                result = Math.min(result, specSize);
                break;
            case MeasureSpec.EXACTLY: // 如果其大小必须是一个值
                result = specSize;
                break;
        }
        return result;
    }

}
