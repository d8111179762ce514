// Stand-in for the EasyDivider library (com.wordplat.easydivider): only what the app calls.
package com.wordplat.easydivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps in a grid of colCount columns: hSpace between columns, vSpace between rows, none at
 * the outer edges; the gaps are painted in the background colour.
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {
    private final int colCount;
    private final int vSpace;
    private final int hSpace;
    private final Paint paint = new Paint();

    public RecyclerViewGridDivider(int colCount, int vSpace, int hSpace) {
        this.colCount = colCount;
        this.vSpace = vSpace;
        this.hSpace = hSpace;
        paint.setColor(0);
    }

    public void setBackgroundColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % colCount;
        // Each item gives up the same total width, so the columns stay equal.
        int left = column * hSpace / colCount;
        int right = hSpace - (column + 1) * hSpace / colCount;
        int top = position >= colCount ? vSpace : 0;
        outRect.set(left, top, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int column = position % colCount;
            int left = column * hSpace / colCount;
            int right = hSpace - (column + 1) * hSpace / colCount;
            int top = position >= colCount ? vSpace : 0;
            c.drawRect(child.getLeft() - left, child.getTop() - top, child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop() - top, child.getRight() + right, child.getBottom(), paint);
            c.drawRect(child.getLeft(), child.getTop() - top, child.getRight(), child.getTop(), paint);
        }
    }
}
