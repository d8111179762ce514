// Stand-in for the ImagePicker library (com.lzy.imagepicker): only what the app calls.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The picker's settings, shared by every screen that opens ImageGridActivity, and the camera
 * launch.
 */
public class ImagePicker {

    /** Key of the ArrayList of ImageItem that ImageGridActivity returns. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Key of an ArrayList of ImageItem already chosen, handed to ImageGridActivity. */
    public static final String EXTRA_SELECTED_IMAGES = "IMAGES";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = false;
    private boolean showCamera = true;
    private int focusWidth = 600;
    private int focusHeight = 600;
    private File takeImageFile;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * With crop on, every image returned is cut to the middle part with the focus width and
     * height's proportions and scaled to that size.
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /**
     * The file the camera was last asked to write; the photo is there once the camera returns
     * RESULT_OK.
     */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * Opens the device's camera app for a photo, written to a new file in the app's pictures
     * folder; the result comes back to the activity's onActivityResult with requestCode. Does
     * nothing when the device has no camera app.
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File dir = photoDir(activity);
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Since Android 7 a file:// Uri may not leave the app, so the camera gets a content
            // Uri served by ImagePickerProvider.
            uri = ImagePickerProvider.uriFor(activity, takeImageFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    static File photoDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
