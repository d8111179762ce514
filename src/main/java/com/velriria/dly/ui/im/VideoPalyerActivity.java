/*
 * Shows one video: start puts a path or URL into the "URL" extra, and onCreate reads it back and
 * starts the JzvdStd player. A back press first goes to the player, and pausing the activity
 * releases every player.
 */
package com.velriria.dly.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alvinex.core.ui.activity.BaseActivity;
import com.velriria.dly.R;

/**
 * Plays the video whose path or url is in the extra URL.
 */
public class VideoPalyerActivity extends BaseActivity {

    JzvdStd jzVideo;

    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPalyerActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_palyer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("URL");
        // If the extra is missing or empty, nothing is set up and the player stays idle.
        if (!TextUtils.isEmpty(url)) {
            jzVideo.setUp(url, "");
            jzVideo.startVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd handles the back press itself it returns true, and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback when the activity leaves the foreground. Coming back
        // does not restart the video, since setup happens only in onCreate.
        Jzvd.releaseAllVideos();
    }
}
