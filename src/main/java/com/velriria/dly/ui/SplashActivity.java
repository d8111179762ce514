/*
 * Launch screen that requests a splash image and, independently, moves on after one second. It
 * goes to the main screen for a logged-in user and to the login screen otherwise, then finishes
 * itself. The request and the timer race, so the image only shows if it arrives within that
 * second. bindToLifecycle ends the subscription with the activity, which drops a later response.
 */
package com.velriria.dly.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.utils.ImageUtil;
import com.velriria.dly.R;
import com.velriria.dly.api.response.SplashResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.login.LoginActivity;
import com.velriria.dly.ui.main.MainActivity;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.ivSplash) ImageView ivSplash;
    // The delayed move on, removed at destroy so that Back during the delay starts nothing.
    Runnable next;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up immersive status-bar mode, released by destroy() in onDestroy.
        ImmersionBar.with(this).init();

        getSplash();

        // The delay is posted on ivSplash, so it runs on the main thread, and 1000 ms fixes the
        // splash length whatever the network does.
        ivSplash.postDelayed(next = new Runnable() {
            @Override public void run() {
                if (UserCache.isLogin()) {
                    intent(MainActivity.class).start();
                } else {
                    intent(LoginActivity.class).start();
                }
                finish();
            }
        }, 1000);


    }

    void getSplash(){
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the ImageView can be updated in success.
        Api.service().splash(1).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CoreObserve<BaseResponse<SplashResult>>() {
            @Override public void success(BaseResponse<SplashResult> response) {
                // An unsuccessful response shows its message as a toast. The null check skips
                // loading when ivSplash is unset, and the image path is appended to
                // ApiUtil.IMAGE_URL.
                if (response.isSuccess() && ivSplash != null) {
                  ImageUtil.load(SplashActivity.this, ApiUtil.IMAGE_URL + response.getResult().getInfo().getC_user_start(), ivSplash);
                } else {
                   ToastUtils.toast(response.getMsg());
                }
            }

            // A failed request shows nothing, and the timed move on from onCreate still happens.
            @Override public void fail(Throwable e) {

            }
        });
    }



    @Override
    protected void onDestroy() {
        ivSplash.removeCallbacks(next);
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
