/*
 * Keeps the app's language code ("en", "zh" or "vi") under the key "language" through SPHelper and
 * applies it to a Context. updateLanguage reads the saved code, defaulting to "zh", and passes it
 * to selectLanguage. On Android N and later that method builds a new configuration context; below
 * N it changes the resources' configuration in place. It then saves the code. switchLanguage saves
 * a new code, applies it and recreates every activity on AppManager's stack.
 */
package com.alvinex.core.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class SharedPreUtils {

    private final static String LANGUAGE = "language";
    private final static String LANGUAGE_ENGLISH = "en";
    private final static String LANGUAGE_CHINESE = "zh";
    private final static String LANGUAGE_VI = "vi";

    /**
     * 选择语言
     *
     * @param context
     * @return
     */
    public static Context selectLanguage(Context context, String language) {

        // On N and later the locale lives only in the context that is returned, so callers must
        // use the return value. Below N the passed context is returned after its resources are
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0以上版本
            context = createConfigurationResources(context, language);
        } else {
            applyLanguage(context,language);

        }
        // The code is saved on both paths, after the locale is applied.
        putString(language);
        return context;
    }


    //存储当前的语言code
    private static void putString(String language) {
        SPHelper.getInstance().putString(LANGUAGE, language);
    }

    public static String getCurrentLanguageName() {
        String lan = getString();
        // Until a language has been saved, Chinese is the language, as in updateLanguage.
        if (TextUtils.isEmpty(lan)) {
            lan = LANGUAGE_CHINESE;
        }
        // Codes it does not know fall to "English". For example, a saved "vi" gives "yuenan" and a
        // saved "fr" gives "English".
        switch (lan) {
            case LANGUAGE_CHINESE:
                return "中文";
            case LANGUAGE_ENGLISH:

                return "English";
            case LANGUAGE_VI:

                return "yuenan";
            default:

                return "English";
        }


    }

    private static String getString() {

        return SPHelper.getInstance().getString(LANGUAGE);
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String language) {

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // A code other than en, zh or vi keeps the device's default locale.
        Locale locale = Locale.getDefault();
        switch (language) {
            case LANGUAGE_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case LANGUAGE_CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LANGUAGE_VI:
                locale = new Locale("vi", "vn", "");
        }

        configuration.setLocale(locale);
        // createConfigurationContext returns a new context; the caller's context is not replaced.
        context = context.createConfigurationContext(configuration);
        return context;

    }

    private static void applyLanguage(Context context, String language) {
        // 获取应用的资源
        Resources resources = context.getResources();
        // 获取当前配置
        Configuration configuration = resources.getConfiguration();
        // 获取当前显示运行的informaction
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // 准备更改语言
        Locale locale = Locale.getDefault();
        switch (language) {
            case LANGUAGE_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case LANGUAGE_CHINESE:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LANGUAGE_VI:
                locale = new Locale("vi", "vn", "");
        }
        //7.0版本需要重新创建配置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            // Below N the locale field is set and pushed through updateConfiguration, so the
            // existing Resources switch in place.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

    }

    //更新应用语言
    public static Context updateLanguage(Context context) {
        String language = getString();
        if (language == null || TextUtils.isEmpty(language)) {
            // Same Chinese default as getCurrentLanguageName, so the applied language and the
            // shown name agree before any choice is saved.
            language = LANGUAGE_CHINESE;
        }
        return selectLanguage(context, language);
    }
    public static boolean switchLanguage(Context context,String language){
        // A code equal to the saved one returns false and recreates nothing. language must be
        // non-null, because equals is called on it.
        if (language.equals(getString())){
            return false;
        }else {
            putString(language);
            // Reads back the code saved on the line above.
            selectLanguage(context,getString());

            //通知各个Activity重新创建重启界面
            for (Activity activity:AppManager.getAppManager().getActivityStack()) {

                // Recreating each activity reloads its resources under the new locale.
                activity.recreate();
            }

            return true;
        }

    }


}
