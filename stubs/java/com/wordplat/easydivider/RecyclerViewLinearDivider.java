// Stand-in for the EasyDivider library (com.wordplat.easydivider): only what the app calls.
package com.wordplat.easydivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line after every row of a list but the last (and above the first when the header divider is
 * on). The line is dividerSize thick in dividerColor, inset by the start and end margins; the
 * margin parts are painted in the divider background colour. Orientation 1 is a vertical list
 * (lines across), 0 a horizontal one (lines down).
 */
public class RecyclerViewLinearDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerSize = 1;
    private int dividerColor = 0xFFDDDDDD;
    private int dividerBackgroundColor;
    private int marginStart;
    private int marginEnd;
    private boolean showHeaderDivider = true;

    public RecyclerViewLinearDivider(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerBackgroundColor(int dividerBackgroundColor) {
        this.dividerBackgroundColor = dividerBackgroundColor;
    }

    public void setDividerMargin(int marginStart, int marginEnd) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public void setShowHeaderDivider(boolean showHeaderDivider) {
        this.showHeaderDivider = showHeaderDivider;
    }

    private boolean vertical() {
        return orientation == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 && showHeaderDivider ? dividerSize : 0;
        int after = position < state.getItemCount() - 1 ? dividerSize : 0;
        if (vertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical()) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && showHeaderDivider) {
                    int bottom = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                    drawLine(c, left, bottom - dividerSize, right, bottom);
                }
                if (position < state.getItemCount() - 1) {
                    int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                    drawLine(c, left, top, right, top + dividerSize);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && showHeaderDivider) {
                    int right = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                    drawLine(c, right - dividerSize, top, right, bottom);
                }
                if (position < state.getItemCount() - 1) {
                    int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                    drawLine(c, left, top, left + dividerSize, bottom);
                }
            }
        }
    }

    private void drawLine(Canvas c, int left, int top, int right, int bottom) {
        paint.setColor(dividerBackgroundColor);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(dividerColor);
        if (vertical()) {
            c.drawRect(left + marginStart, top, right - marginEnd, bottom, paint);
        } else {
            c.drawRect(left, top + marginStart, right, bottom - marginEnd, paint);
        }
    }
}
