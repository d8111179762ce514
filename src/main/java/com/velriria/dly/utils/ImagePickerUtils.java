/*
 * Sets the shared ImagePicker options, then opens its image grid for a result. The options are set
 * on a singleton, so each call replaces the settings of the one before.
 */
package com.velriria.dly.utils;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class ImagePickerUtils {

    public static void startImageGrid(Activity activity, int requestCode, int maxNum, boolean isCrop, boolean multiSelect) {
        ImagePicker.getInstance().setCrop(isCrop);
        ImagePicker.getInstance().setShowCamera(true);
        ImagePicker.getInstance().setSelectLimit(maxNum);
        ImagePicker.getInstance().setMultiMode(multiSelect);
        // A 600 by 600 crop frame, which applies when isCrop is true.
        ImagePicker.getInstance().setFocusWidth(600);
        ImagePicker.getInstance().setFocusHeight(600);

        Intent intent = new Intent();
        intent.setClass(activity, ImageGridActivity.class);
        // The picked images come back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
