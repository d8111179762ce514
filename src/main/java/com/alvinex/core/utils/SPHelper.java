/*
 * Lazily created singleton over the private SharedPreferences file "app_cache". One Editor, made
 * in the constructor, serves every write. Each put or remove calls commit() at once, so the write
 * finishes before the method returns.
 */
package com.alvinex.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor prefsEditor;
    private static SPHelper prefHelper = null;
	private Context context;

	public SPHelper() {
	}

	private SPHelper(Context context) {
		sharedPreferences = context.getSharedPreferences("app_cache",
				Context.MODE_PRIVATE);
		prefsEditor = sharedPreferences.edit();
		this.context = context;
	}

    public static SPHelper getInstance() {
        if (prefHelper == null) {
            // The first call fixes the context for the life of the singleton, so AppManager's
            // mContext must already be set.
            prefHelper = new SPHelper(AppManager.getAppManager().mContext);
        }
        return prefHelper;
    }

    public void putString(String key, String value) {
        prefsEditor.putString(key, value).commit();
    }

	public String getString(String key) {
		return sharedPreferences.getString(key, null);
	}


	public void putBoolean(String key, Boolean value) {
		prefsEditor.putBoolean(key, value).commit();
	}

	public Boolean getBoolean(String key, Boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}
	public void clearString(String key) {
		prefsEditor.remove(key).commit();
	}

	public void putInt(String key, Integer value) {
		prefsEditor.putInt(key, value).commit();
	}

	public Integer getInt(String key) {
		// -1 is the missing-key default, so a stored -1 and an absent key both come back as null.
		Integer value =sharedPreferences.getInt(key, -1);
		if (value == -1){
			return null;
		}
		return value;
	}
}
