/*
 * Loads images into an ImageView with Glide, from a URL string or a resource id. The two-argument
 * overloads take AppManager's current activity as the context. The three-argument ones add
 * R.mipmap.zhanwei002 as the placeholder, and only the four-argument ones call Glide.
 */
package com.alvinex.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvinex.core.R;

/**
 * ImageUtil
 *
 * 使用Glide加载图片，带占位图
 *
 */
public class ImageUtil {
    public static void load(String url, ImageView imageView) {
        load(AppManager.getAppManager().currentActivity(), url, imageView);
    }

    public static void load(Integer imageId, ImageView imageView) {
        load(AppManager.getAppManager().currentActivity(), imageId, imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, R.mipmap.zhanwei002, imageView);
    }
    public static void load(Context context, Integer url, ImageView imageView) {
        load(context, url, R.mipmap.zhanwei002, imageView);
    }

    public static void load(Context context, String url, Integer placeholder,ImageView imageView) {
        // The URL path decodes through asBitmap(), while the resource-id path below does not.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).into(imageView);
    }

    public static void load(Context context, Integer resId, Integer placeholder, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(placeholder).into(imageView);
    }



}
