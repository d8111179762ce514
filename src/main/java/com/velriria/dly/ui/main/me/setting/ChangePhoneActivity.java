/*
 * Lets the user whose uid is cached move the account to a new phone number. The send-code button
 * is tied to the phone field at setup. Tapping commit checks that phone, code and password are
 * filled, in that order, and only then calls commit. commit posts them with the cached uid and
 * closes the screen when the server accepts. The first empty field stops the check with a toast
 * naming what is missing.
 */
package com.velriria.dly.ui.main.me.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.EditUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.widget.SendCodeButton;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePhoneActivity extends ToolbarActivity {
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btSendCode)
    SendCodeButton btSendCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btCommit)
    RTextView btCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Type 3 is passed as is, and the button is bound to etPhone, the same field that commit
        // later reads.
        btSendCode.setType(3);
        btSendCode.bindEditText(etPhone);
    }

    @Override
    public String getCenterTitle() {
        return "修改手机号";
    }

    @OnClick(R.id.btCommit)
    public void onViewClicked() {
        if (EditUtils.isEmpty(etPhone)) {
            showShortToast("请输入手机号");
        } else if (EditUtils.isEmpty(etCode)) {
            showShortToast("请输入验证码");
        } else if (EditUtils.isEmpty(etPwd)) {
            showShortToast("请输入密码");
        } else {
            commit();
        }
    }

    /**
     * The uid comes from UserCache and the password is sent for the server to check. The server
     * message is shown either way, and a success closes the screen.
     */
    void commit() {
        // After the four field values the call carries the constant 1 last. Because of observeOn,
        // the callbacks run on the main thread, so the toast and finish run on the UI thread.
        Api.service()
                .changePhone(UserCache.getUid(),
                        EditUtils.string(etPhone),
                        EditUtils.string(etCode),
                        EditUtils.string(etPwd),
                        1)
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> baseResponse) {
                        ToastUtils.toast(baseResponse.getMsg());
                        if (baseResponse.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
