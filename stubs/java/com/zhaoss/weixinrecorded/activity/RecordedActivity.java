// Stand-in for the WeiXinRecorded library's camera recorder
// (com.zhaoss.weixinrecorded.activity.RecordedActivity): no camera is used.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Offers a photo and a video. The photo is a small grey JPEG drawn here, the video an empty MP4
 * file, both new files in the cache folder. The result is RESULT_OK with "result_data_type"
 * (1 video, 2 photo) and "intent_path" (the file's path); back returns no data.
 */
public class RecordedActivity extends Activity {

    private static final String RESULT_DATA_TYPE = "result_data_type";
    private static final String INTENT_PATH = "intent_path";
    private static final int RESULT_TYPE_VIDEO = 1;
    private static final int RESULT_TYPE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView caption = new TextView(this);
        caption.setText("拍摄");
        caption.setTextColor(Color.WHITE);
        caption.setGravity(Gravity.CENTER);
        root.addView(caption);
        Button btPhoto = new Button(this);
        btPhoto.setText("拍照");
        btPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_TYPE_PHOTO, writePhoto());
            }
        });
        root.addView(btPhoto);
        Button btVideo = new Button(this);
        btVideo.setText("录像");
        btVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_TYPE_VIDEO, writeVideo());
            }
        });
        root.addView(btVideo);
        setContentView(root);
    }

    /**
     * Unlike the library's recorder, which takes the picture with the device camera, no camera is
     * opened here: a 320 by 240 bitmap is filled with grey and saved at JPEG quality 80, and the
     * path is returned even if writing fails.
     */
    private File writePhoto() {
        File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
        return file;
    }

    /**
     * Unlike the library's recorder, which records the video from the camera, this only creates a
     * zero-length file, and the path is returned even if creating it fails.
     */
    private File writeVideo() {
        File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private void finishWith(int type, File file) {
        Intent data = new Intent();
        data.putExtra(RESULT_DATA_TYPE, type);
        data.putExtra(INTENT_PATH, file.getPath());
        setResult(RESULT_OK, data);
        finish();
    }
}
