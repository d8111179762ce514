// Stand-in for the ImmersionBar library (com.gyf.barlibrary): only what the app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lays the activity's content under a transparent status bar. One instance per activity: with()
 * returns the same one until destroy(). Instances hold their activity weakly, so an activity that
 * never calls destroy() is still freed.
 */
public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final WeakReference<Activity> activity;
    private boolean darkFont;
    private boolean keyboardEnable;
    private KeyboardListener keyboardListener;

    private ImmersionBar(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /**
     * Dark status bar icons, for a light page. Before Android 6, where the icons cannot be dark,
     * the bar is tinted instead so that white icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /**
     * Keeps focused fields above the soft keyboard, which does not resize a page that is laid out
     * under the status bar: the content gets bottom padding as tall as the part the keyboard
     * covers.
     */
    public ImmersionBar keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    public void init() {
        Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 21) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int color = Color.TRANSPARENT;
            if (darkFont) {
                if (Build.VERSION.SDK_INT >= 23) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    color = 0x33000000;
                }
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            decor.setSystemUiVisibility(flags);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (keyboardEnable && keyboardListener == null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            keyboardListener = new KeyboardListener(activity.findViewById(android.R.id.content));
            decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Stops following the keyboard and forgets this activity's instance.
     */
    public void destroy() {
        Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        if (keyboardListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener.restore();
            keyboardListener = null;
        }
        BARS.remove(activity);
    }

    private static class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final WeakReference<View> content;
        private final int paddingBottom;

        KeyboardListener(View content) {
            this.content = new WeakReference<>(content);
            this.paddingBottom = content.getPaddingBottom();
        }

        @Override
        public void onGlobalLayout() {
            View view = content.get();
            if (view == null) {
                return;
            }
            Rect visible = new Rect();
            view.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int covered = Math.max(0, location[1] + view.getHeight() - visible.bottom);
            setPaddingBottom(view, paddingBottom + covered);
        }

        void restore() {
            View view = content.get();
            if (view != null) {
                setPaddingBottom(view, paddingBottom);
            }
        }

        private static void setPaddingBottom(View view, int bottom) {
            if (view.getPaddingBottom() != bottom) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
            }
        }
    }
}
