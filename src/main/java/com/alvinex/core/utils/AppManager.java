package com.alvinex.core.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the open activities, newest last, and the application context.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();
    public Context mContext;

    private AppManager() {
    }

    /**
     * Not synchronized, so call it from a single thread such as the main thread, or two instances
     * may be made.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The newest activity that is not destroyed, or null.
     */
    public Activity currentActivity() {
        removeDestroyed();
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the newest activity.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            // Removed before finish(), so the stack stops listing it before the system destroys
            // it.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * The live stack itself is returned, so a caller that changes it changes the manager's state.
     */
    public Stack<Activity> getActivityStack() {
        removeDestroyed();
        return activityStack;
    }

    /**
     * Activities are only ever added, so destroyed ones are dropped whenever the stack is read.
     */
    private void removeDestroyed() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            // Activity.isDestroyed() needs API 17 or later.
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
