// Stand-in for the RWidgetHelper library (com.ruffian.library): only what the app calls.
package com.ruffian.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose normal background colour, border and text colour can be set from code. The
 * first such call takes the colour and corner radius of the background the layout gave it, then
 * replaces the background with a rounded shape; while the view is disabled the shape and the text
 * are drawn at half opacity.
 */
public class RTextView extends TextView {
    private GradientDrawable shape;
    private int backgroundColorNormal = Color.TRANSPARENT;
    private int borderColorNormal = Color.TRANSPARENT;
    private int borderWidthNormal;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundColorNormal(int color) {
        ensureShape();
        backgroundColorNormal = color;
        applyShape();
    }

    public void setBorderColorNormal(int color) {
        ensureShape();
        borderColorNormal = color;
        applyShape();
    }

    public void setBorderWidthNormal(int width) {
        ensureShape();
        borderWidthNormal = width;
        applyShape();
    }

    public void setTextColorNormal(int color) {
        int disabled = (color & 0x00FFFFFF) | ((Color.alpha(color) / 2) << 24);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{disabled, color}));
    }

    private void ensureShape() {
        if (shape != null) {
            return;
        }
        shape = new GradientDrawable();
        Drawable current = getBackground();
        if (current instanceof ColorDrawable) {
            backgroundColorNormal = ((ColorDrawable) current).getColor();
        } else if (current instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24) {
            GradientDrawable gradient = (GradientDrawable) current;
            if (gradient.getColor() != null) {
                backgroundColorNormal = gradient.getColor().getDefaultColor();
            }
            shape.setCornerRadius(gradient.getCornerRadius());
        }
    }

    private void applyShape() {
        shape.setColor(backgroundColorNormal);
        shape.setStroke(borderWidthNormal, borderColorNormal);
        setBackground(shape);
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (shape != null) {
            shape.setAlpha(isEnabled() ? 255 : 128);
        }
    }
}
