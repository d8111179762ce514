package com.alvinex.core;

import android.app.Application;

import com.alvinex.core.ui.dialog.LoadingDlg;
import com.alvinex.core.utils.AppManager;

/**
 * Base Application: hands the application context to AppManager, and holds the global loading
 * dialog state that BaseActivity clears on destroy.
 */
public class CoreApp extends Application {
    /**
     * Static, so this state is shared by every activity and outlives any single screen.
     */
    public static boolean isShowLoading = false;
    public static LoadingDlg loadingDlg;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, so holding it for the life of the process
        // keeps no screen alive.
        AppManager.getAppManager().mContext = this;
    }
}
