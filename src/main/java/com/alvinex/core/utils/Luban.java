package com.alvinex.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression before upload: the picture is decoded at a reduced sample size and written
 * as a JPEG into the cache dir. Runs on the calling thread.
 */
public class Luban {
    /**
     * The longer side is reduced by powers of two until it is at most this many px.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;

    private final Context context;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    /**
     * Returns the compressed copy, or the file itself when it cannot be decoded as an image.
     */
    public File thirdCompress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Only the size is read here. If the file cannot be read, outWidth and outHeight are -1,
        // so sampleSize stays 1.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // For example, 4000 px: 4000/1 and 4000/2 are still above 1280, and 4000/4 = 1000, so
        // sampleSize is 4.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        // The timestamp gives each call its own file. Nothing here deletes these files.
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return file;
        } finally {
            // Recycled after the write, and also when the write fails.
            bitmap.recycle();
        }
        return out;
    }
}
