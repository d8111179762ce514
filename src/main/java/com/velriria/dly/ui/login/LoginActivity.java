/*
 * Login screen that signs in against the app server and then against the JMessage IM service. On
 * an IM success it stores the credentials and opens MainActivity. Phone and password saved by an
 * earlier login prefill the fields. Login is gated by the agreement checkbox state isCheck, which
 * onXieyi toggles and onViewClicked reads. A TYPE extra of 0 shows a dialog telling the user that
 * the account was logged in on another device.
 */
package com.velriria.dly.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.EditUtils;
import com.velriria.dly.R;
import com.velriria.dly.api.response.LoginResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.im.DialogCreator;
import com.velriria.dly.ui.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.btLogin)
    TextView btLogin;
    @BindView(R.id.btForget)
    TextView btForget;
    @BindView(R.id.btRegister)
    TextView btRegister;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.btXieyi)
    LinearLayout btXieyi;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * -1 is also the default when the intent carries no TYPE extra. Only the value 0 leads to
     * showDlg.
     */
    int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("TYPE", -1);//登出登陆

        if (type != -1) {
            if (type == 0) {
                showDlg();
            }
        }

        // These values are the ones written in loginIm after both logins succeed, so they prefill
        // the form on later visits.
        String phone = UserCache.getPhone();
        String pwd = UserCache.getPwd();

        if (!TextUtils.isEmpty(phone)) {
            etUserName.setText(phone);
        }

        if (!TextUtils.isEmpty(pwd)) {
            etPwd.setText(pwd);
        }
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @OnClick({R.id.btLogin, R.id.btForget, R.id.btRegister, R.id.btProtocal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLogin:

                // The agreement check comes first, so with the box cleared no field prompt is
                // shown. isCheck starts true, so login is allowed by default.
                if (!isCheck) {
                    showShortToast("需同意用户协议方可使用");
                    return;
                }

                if (EditUtils.isEmpty(etUserName)) {
                    showShortToast("请输入用户名");
                    return;
                }


                if (EditUtils.isEmpty(etPwd)) {
                    showShortToast("请输入密码");
                    return;
                }

                login();
                break;
            case R.id.btForget:
                intent(ForgetActivity.class).start();
                break;
            case R.id.btRegister:
                intent(RegisterActivity.class).start();
                break;
            case R.id.btProtocal:
                intent(ProticaclAcitvity.class).start();
                break;
        }
    }


    public void login() {
        // The server login runs on the io scheduler and is bound to the activity lifecycle. A
        // successful response moves on to the IM login with the returned uid. A rejected response
        // only toasts the server message.
        Api.service().login(EditUtils.string(etUserName), EditUtils.string(etPwd))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<LoginResult>>() {
                    @Override
                    public void success(BaseResponse<LoginResult> response) {
                        if (response.isSuccess()) {
                            loginIm(response.getResult().getUid());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }


    /**
     * The IM account name is "owner" followed by the server uid, for example uid 1024 gives
     * "owner1024", and it uses a fixed password. A result code of 0 is success in JMessage's
     * BasicCallback.
     */
    void loginIm(final String uid) {
        JMessageClient.login("owner" + uid, "123456", new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (code == 0) {
                    // The user cache and saved credentials are updated only here, after both
                    // logins succeed. A failed IM login therefore leaves the previous values
                    // untouched.
                    UserCache.login(uid);
                    UserCache.setPhone(EditUtils.string(etUserName));
                    UserCache.setPwd(EditUtils.string(etPwd));
                    intent(MainActivity.class).start();
                    finish();
                } else {
                    showShortToast("IM服务器登录失败，请稍后重试");
                }
            }
        });
    }

    //------------------------------- 其他多端登陆 -----------------------------
    Dialog dialog = null;

    public void showDlg(){
        // The commit button only dismisses the dialog, leaving the user on the login screen. The
        // cancel button hands off to AppManager's finishActivity.
        dialog = DialogCreator.createLogoutStatusDialog(this, "您的账号在其他设备上登陆", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.jmui_commit_btn:
                        // dialog is assigned when createLogoutStatusDialog returns, before the
                        // dialog is shown, so it is set by the time a button can be clicked.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.jmui_cancel_btn:
                        AppManager.getAppManager().finishActivity();
                        break;
                }
            }
        });
        // The dialog is 80% of the screen width, for example 0.8 × 1080 px = 864 px, with its
        // height wrapped to content.
        dialog.getWindow().setLayout((int) (0.8 * AppUtils.getDisplayMetrics(LoginActivity.this).widthPixels), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches do not close the dialog, so the user must pick one of its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    //-------------------------- 协议 --------------------------
    boolean isCheck = true;

    /**
     * The two agreement links open ProticaclAcitvity with their own type. The checkbox toggles
     * isCheck, which the login button checks.
     */
    @OnClick({R.id.ivCheck, R.id.btXieyi, R.id.btYinsi, R.id.btYonghu})
    public void onXieyi(View view) {
        switch (view.getId()) {
            case R.id.ivCheck:
                // The image is chosen from the old value before it is flipped: a checked box
                // switches to agree002 and becomes unchecked, and an unchecked box switches to
                // agree001 and becomes checked.
                if (isCheck) {
                    ivCheck.setImageResource(R.mipmap.agree002);
                } else {
                    ivCheck.setImageResource(R.mipmap.agree001);
                }
                isCheck = !isCheck;
                break;
            case R.id.btXieyi:

                break;
            case R.id.btYinsi:
                ProticaclAcitvity.start(this, ProticaclAcitvity.YINSI);
                break;
            case R.id.btYonghu:
                ProticaclAcitvity.start(this, ProticaclAcitvity.YONGHU);
                break;
        }
    }
}
