/*
 * Lets the user set a new password after entering a verification code. On setup the phone field is
 * filled from the user-info request for the cached uid, and the send-code button is tied to that
 * field. Tapping commit requires phone, code, new password and its repeat, and the two passwords
 * must match. It then posts phone, code and password. The server message is toasted whether or not
 * the request succeeds, and the screen stays open.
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
import com.velriria.dly.api.response.UserInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.widget.SendCodeButton;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdActivity extends ToolbarActivity {
    @BindView(R.id.btSendCode)
    SendCodeButton btSendCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etSurePwd)
    EditText etSurePwd;
    @BindView(R.id.btCommit)
    RTextView btCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Type 2 is passed as is. getUserInfo runs after the button is bound to etPhone, so the
        // phone number lands in the field the button is already bound to.
        btSendCode.setType(2);
        btSendCode.bindEditText(etPhone);
        getUserInfo();
    }

    @Override
    public String getCenterTitle() {
        return "修改密码";
    }

    @OnClick(R.id.btCommit)
    public void onViewClicked() {
        // An empty phone is reported as not yet loaded rather than as missing input, because
        // etPhone is filled by getUserInfo.
        if (EditUtils.isEmpty(etPhone)) {
            showShortToast("未获取到手机号，请稍后重试");
        } else if (EditUtils.isEmpty(etCode)) {
            showShortToast("请输入验证码");
        } else if (EditUtils.isEmpty(etNewPwd)) {
            showShortToast("请输入新密码");
        } else if (EditUtils.isEmpty(etSurePwd)) {
            showShortToast("请重新输入新密码");
        } else if (!EditUtils.string(etNewPwd).equals(EditUtils.string(etSurePwd))) {
            showShortToast("两次输入密码不一致");
        } else {
            commit();
        }
    }

    /**
     * On success, o_number from the info is written into etPhone. On a server refusal the message
     * is toasted and the field stays empty, which onViewClicked then reports.
     */
    void getUserInfo() {
        Api.service()
                .getUserInfo(UserCache.getUid())
                .compose(this.<BaseResponse<UserInfoResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void success(BaseResponse<UserInfoResult> response) {
                        if (response.isSuccess()) {
                            UserInfoResult.InfoBean infoBean = response.getResult().getInfo();
                            etPhone.setText(infoBean.getO_number());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * Sends etSurePwd as the password, which equals etNewPwd once onViewClicked has passed the
     * match check, plus the constant 1. This request carries phone and code but no uid.
     */
    void commit() {
        Api.service()
                .changePwd(EditUtils.string(etPhone),
                        EditUtils.string(etCode),
                        EditUtils.string(etSurePwd),
                        1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {

                        }
                        ToastUtils.toast(baseResponse.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
