/*
 * Registration screen. initView looks up the phone, code and password fields and sets up the
 * send-code button for type 1 on the phone field. It also guards the commit button so register
 * runs only when all three fields are filled. register posts the three values, finishes the
 * activity on a successful response, and otherwise toasts the server message or a generic failure
 * text.
 */
package com.velriria.dly.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.EditUtils;
import com.velriria.dly.R;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.widget.SendCodeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册
 */
public class RegisterActivity extends ToolbarActivity {
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    SendCodeButton btSendCode;
    TextView btCommit;

    @Override
    public String getCenterTitle() {
        return "注册";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPwd = findViewById(R.id.etPwd);
        btSendCode = findViewById(R.id.sendCodeButton);
        btCommit = findViewById(R.id.btCommit);
        //注册验证码 type 1
        btSendCode.setType(1);
        // The send-code button reads the number from the phone field it is bound to.
        btSendCode.bindEditText(etPhone);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in screen order and stop at the first empty field, so only one
                // toast is shown per tap.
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
                register();
            }
        });
    }

    void register() {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // bindToLifecycle ends the subscription along with the activity's lifecycle.
        Api.service().register(EditUtils.string(etPhone), EditUtils.string(etCode), EditUtils.string(etPwd))
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        // isSuccess separates a server-side rejection, whose message is toasted,
                        // from a transport error, which goes to fail.
                        if (response.isSuccess()) {
                            showShortToast("注册成功");
                            // finish returns to the previous screen; this code does not log the
                            // user in.
                            finish();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        ToastUtils.toast("注册失败");
                    }
                });
    }
}
