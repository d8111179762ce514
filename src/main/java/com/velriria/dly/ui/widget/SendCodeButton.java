/*
 * Provides a compound "send code" button that asks the server to send a verification code to the
 * number typed in a bound EditText. A click with an empty field only shows a hint. Otherwise the
 * click disables the button, starts a 60-second countdown, sends the request and then notifies the
 * listener. If the request errors or the server reports failure, the countdown is cancelled and
 * finished by hand, so the button can be clicked at once. Detaching the view cancels the
 * countdown.
 */
package com.velriria.dly.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.TipUtils;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CodeResult;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SendCodeButton extends FrameLayout {
    /**
     * The clickable text inside the inflated layout, not this FrameLayout; its text and enabled
     * state show the countdown.
     */
    TextView btSendCode;
    Context context;
    LayoutInflater layoutInflater;

    OnSendListener onSendListener;
    EditText editText;
    /**
     * Sent with each request as the code type; it defaults to 1 and is changed with setType.
     */
    int type = 1;

    public SendCodeButton(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public SendCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView() {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout_ attributes on the XML root are ignored, and the view is
        // then added to this FrameLayout with default params.
        View view = layoutInflater.inflate(R.layout.button_send_code, null);
        btSendCode = view.findViewById(R.id.btSendCode);
        btSendCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // editText is null until bindEditText has been called; the phone number is read
                // from it here and again in sendCode.
                if (EditUtils.isEmpty(editText)) {
                    TipUtils.showLongToast("请输入手机号");
                    return;
                } else {
                    // The countdown starts before the request is sent; if the request fails or the
                    // server refuses it, the countdown ends at once and the button is clickable again.
                    count();
                    // The request runs asynchronously, so the listener below is called right after
                    // sending, before any reply.
                    sendCode();
                    if (onSendListener != null) {
                        onSendListener.onSend();
                    }
                }
            }
        });
        addView(view);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void sendCode() {

        // The request runs on the io scheduler and its callbacks come back on the main thread,
        // where they can touch the button and the timer.
        Api.service().sendCode(EditUtils.string(editText), type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CodeResult>>() {
                    @Override
                    public void success(BaseResponse<CodeResult> codeResultBaseResponse) {
                        // The request reached the server but was refused; the server's message is
                        // shown below in either case.
                        if (!codeResultBaseResponse.isSuccess()) {
                            // CountDownTimer.cancel does not call onFinish, so onFinish is called
                            // by hand to re-enable the button and reset its text.
                            downTimer.cancel();
                            downTimer.onFinish();
                        }
                        ToastUtils.toast(codeResultBaseResponse.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        // Same reset as a refused request: the countdown stops and the button can
                        // be clicked again at once.
                        downTimer.cancel();
                        downTimer.onFinish();
                        ToastUtils.toast("发送验证码失败");
                    }

                });
    }

    /**
     * 倒计时60秒
     */
    private CountDownTimer downTimer = new CountDownTimer(60000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59980 ms left shows "59", and a tick with 999 ms left
            // shows "0".
            btSendCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the button after the countdown runs out, or right away when sendCode ends
            // it early.
            btSendCode.setEnabled(true);
            btSendCode.setText("重新发送");
        }
    };

    private void count() {
        // The button is disabled before the timer starts, so clicks during the countdown do
        // nothing.
        btSendCode.setEnabled(false);
        downTimer.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        if (downTimer != null) {
            // Stops the ticks from updating the text of a view that is no longer attached.
            downTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    public OnSendListener getOnSendListener() {
        return onSendListener;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * Called on each accepted click just after the request is sent, whatever the result.
     */
    public interface OnSendListener {
        public void onSend();
    }

}
