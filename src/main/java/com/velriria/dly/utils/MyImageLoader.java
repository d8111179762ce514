/*
 * Lets the image picker show local image files through Glide. Both display methods turn the path
 * into a file Uri and cache on disk; only the grid version shows a default image while loading and
 * on error. The width and height arguments are not used, and clearing the memory cache does
 * nothing.
 */
package com.velriria.dly.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.velriria.dly.R;

import java.io.File;

public class MyImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // imagePath must be a filesystem path, since it is wrapped in a File; new File(null)
        // throws a NullPointerException.
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // No placeholder here, so the preview stays empty until the image has loaded.
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() { //这里是清除缓存的方法,根据需要自己实现
    }
}
