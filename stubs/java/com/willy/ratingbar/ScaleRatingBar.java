// Stand-in for the SimpleRatingBar library (com.willy.ratingbar): only what the app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars drawn as shapes: filled stars in amber, empty ones in grey, a part-filled star
 * cut at the fraction. The framework attributes android:numStars (default 5) and
 * android:isIndicator (default false) apply; unless it is an indicator, a touch sets the rating to
 * the whole star under the finger.
 */
public class ScaleRatingBar extends View {
    private static final int FILLED = 0xFFFFB300;
    private static final int EMPTY = 0xFFD6D6D6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numStars = 5;
    private boolean indicator;
    private float rating;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the framework numStars and isIndicator attributes here; the library reads its own
        // srb_ attributes instead.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.numStars, android.R.attr.isIndicator});
        numStars = Math.max(1, a.getInt(0, 5));
        indicator = a.getBoolean(1, false);
        a.recycle();
        paint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(numStars, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        int gap = starSize / 4;
        int width = getPaddingLeft() + getPaddingRight() + numStars * starSize + (numStars - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Each star gets an equal slot of the content width; the star is as large as the slot's width
     * less a quarter-star gap, or the content height, whichever is smaller.
     */
    private float slotWidth() {
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / numStars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = slotWidth();
        float size = Math.min(slot * 0.8f, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * slot + (slot - size) / 2;
            makeStar(left, top, size);
            float fill = Math.max(0, Math.min(1, rating - i));
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void makeStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float slot = slotWidth();
                if (slot > 0) {
                    float x = event.getX() - getPaddingLeft();
                    setRating((float) Math.ceil(Math.max(0, x) / slot));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
