/*
 * Password-reset screen that collects a phone number, a verification code and a new password.
 * Tapping send-code checks the phone field, starts a 60-second countdown that locks the send
 * button, and requests a code. Tapping commit checks all three fields and posts them, closing the
 * screen once the server reports success. The downTimer field is shared by the click handler, the
 * send-code callbacks (which end the countdown early on failure) and onDestroy (which cancels it).
 */
package com.velriria.dly.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.utils.EditUtils;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CodeResult;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btSendCode)
    TextView btSendCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.btCommit)
    TextView btCommit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any running countdown from writing to btSendCode after the screen
        // is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        ImmersionBar.with(this).destroy();
    }

    @OnClick({R.id.btBack, R.id.btCommit, R.id.btSendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btCommit:
                // Fields are checked in the order phone, code, password. The first empty one shows
                // its prompt and returns before any request is made.
                if (EditUtils.isEmpty(etPhone)) {
                    showShortToast("请输入手机号");
                    return;
                }

                if (EditUtils.isEmpty(etCode)) {
                    showShortToast("请输入验证码");
                    return;
                }

                if (EditUtils.isEmpty(etPwd)) {
                    showShortToast("请输入密码");
                    return;
                }
                commit();
                break;
            case R.id.btSendCode:
                if (EditUtils.isEmpty(etPhone)) {
                    showShortToast("请输入手机号");
                    return;
                }
                // count runs before sendCode, so the button is already disabled when the request
                // leaves and a second tap cannot send another one. The callbacks in sendCode
                // re-enable it if the request does not succeed.
                count();
                sendCode();
                break;
        }
    }


    void commit(){
        // The request is made on the io scheduler and its result is handled on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        Api.service().forgetPwd(EditUtils.string(etPhone),EditUtils.string(etCode),EditUtils.string(etPwd))
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {

                    @Override
                    public void success(BaseResponse<Object> response) {
                        // The server message is toasted whether or not the reset succeeded. Only
                        // success closes the screen, so on rejection the user keeps the typed
                        // values.
                        ToastUtils.toast(response.getMsg());
                        if(response.isSuccess()){
                            finish();
                        }
                    }
                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }


    private void sendCode() {
        Api.service().sendCode(EditUtils.string(etPhone), 4)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CodeResult>>() {
                    @Override
                    public void success(BaseResponse<CodeResult> response) {
                        // cancel alone does not call onFinish, so it is called directly to
                        // re-enable the button and show "重新发送" at once. The btSendCode check skips
                        // this when the bound views have already been cleared.
                        if (!response.isSuccess() && btSendCode != null) {
                            downTimer.cancel();
                            downTimer.onFinish();
                        }
                        ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        if (btSendCode != null) {
                            downTimer.cancel();
                            downTimer.onFinish();
                        }
                        ToastUtils.toast("发送验证码失败");
                    }
                });
    }

    private void count() {
        btSendCode.setEnabled(false);
        downTimer.start();
    }


    /**
     * Runs for 60000 ms with a tick every 1000 ms. onTick shows whole seconds left: 45300 ms
     * remaining gives 45300 / 1000 = 45, shown as "45秒后重新发送".
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // Reached either when the countdown runs out or when the sendCode callbacks call it
            // directly after a failed request.
            btSendCode.setEnabled(true);
            btSendCode.setText("重新发送");
        }
    };
}
