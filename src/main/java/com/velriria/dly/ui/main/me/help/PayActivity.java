/*
 * Shows the bill for one rescue order and takes payment for it. initView registers for EventBus
 * events, reads the rescue id and calls getData, whose reply fills the shop and price fields and
 * sets info. The option rows set payType, and the pay button then calls getPayData, which asks the
 * server for a payment request and hands it to the Alipay or WeChat SDK. Alipay reports through
 * its listener and WeChat through a WxZhifuEvent received by wechatPay; on success both open
 * SuccessActivity and finish. btPay is disabled while a payment request is pending and re-enabled
 * on the failure and completion paths.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.api.response.PayResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.wxapi.WxZhifuEvent;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayAPI;
import io.github.mayubao.pay_library.WechatPayReq;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends ToolbarActivity {
    /**
     * PayActivity_ViewBinding fills the view fields below from the layout and sets them back to
     * null in its unbind.
     */
    RTextView btPay;
    View layoutMark;
    SelectableRoundedImageView ivLogo;
    TextView tvShopName;
    TextView tvAddress;
    TextView tvPrice;
    TextView tvPeijian;
    TextView tvGongshi;
    ImageView ivWechat;
    LinearLayout btWechat;
    ImageView ivAlipay;
    LinearLayout btAlipay;
    ImageView ivCash;
    LinearLayout btCash;

    // 1 = Alipay, 2 = WeChat, 3 = cash
    int payType = 3;
    /**
     * Null until getHelpInfo succeeds. The success paths read it for the repair id, so the pay
     * button only shows a toast until then.
     */
    HelpInfoResult.InfoBean info;
    /**
     * Read from the "rescueId" extra, or -1 when the intent carries none, and sent unchanged with
     * both getHelpInfo and rescuePay.
     */
    int rescueId;

    /**
     * The order id travels as the int extra "rescueId", so start(ctx, 42) leads initView to
     * request the bill for order 42.
     */
    public static void start(Context context, int rescueId) {
        Intent intent = new Intent();
        intent.putExtra("rescueId", rescueId);
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration has to come before any WeChat result can arrive. onDestroy undoes it so
        // EventBus no longer keeps a reference to this activity.
        EventBus.getDefault().register(this);
        layoutMark.setVisibility(View.GONE);
        rescueId = getIntent().getIntExtra("rescueId", -1);

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the shop and price breakdown for rescueId. A network failure shows the http error toast;
     * the fields stay blank and info stays null.
     */
    void getData() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views directly.
        Api.service().getHelpInfo(rescueId, UserCache.getUid(), UserCache.getLng(), UserCache.getLat())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpInfoResult>>() {
                    @Override
                    public void success(BaseResponse<HelpInfoResult> response) {
                        if (response.isSuccess()) {
                            // Only a successful reply sets info. A server error shows its message
                            // and leaves info null, so the pay button keeps showing its toast.
                            info = response.getResult().getInfo();
                            initCommonView();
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
     * Requires info to be set. The logo URL is ApiUtil.IMAGE_URL with the returned portrait path
     * appended. The parts and labour amounts get a ¥ prefix, while the total is shown as the
     * server sent it.
     */
    void initCommonView() {
        ImageUtil.load(this, ApiUtil.IMAGE_URL + info.getR_portrait(), ivLogo);
        tvShopName.setText(info.getR_name());
        tvAddress.setText(info.getAddress());
        tvPrice.setText(info.getMoney());
        tvPeijian.setText("¥" + info.getParts_money());
        tvGongshi.setText("¥" + info.getWorking_money());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public String getCenterTitle() {
        return "支付订单";
    }

    /**
     * Pay button. It only shows a toast until the bill is loaded, and it is disabled first so a
     * second tap cannot send a second rescuePay while one is in flight.
     */
    public void onViewClicked() {
        if (info == null) {
            showShortToast("未获取到订单信息，请稍后重试");
            return;
        }
        btPay.setEnabled(false);
        getPayData();
    }

    /**
     * Works like a radio group: all three icons are reset to circle001 first, so only the tapped
     * row shows circle002. For example, tapping the WeChat row sets payType to 2 and marks
     * ivWechat. An id outside the three rows leaves payType as it was and marks no icon.
     */
    public void onViewClicked(View view) {
        ivAlipay.setImageResource(R.mipmap.circle001);
        ivWechat.setImageResource(R.mipmap.circle001);
        ivCash.setImageResource(R.mipmap.circle001);
        switch (view.getId()) {
            case R.id.btWechat:
                payType = 2;
                ivWechat.setImageResource(R.mipmap.circle002);
                break;
            case R.id.btAlipay:
                payType = 1;
                ivAlipay.setImageResource(R.mipmap.circle002);
                break;
            case R.id.btCash:
                payType = 3;
                ivCash.setImageResource(R.mipmap.circle002);
                break;
        }
    }

    void getPayData() {
        Api.service().rescuePay(UserCache.getUid(), rescueId, payType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<PayResult>>() {
                    @Override
                    public void success(BaseResponse<PayResult> response) {
                        if (response.isSuccess()) {
                            // Only types 1 and 2 start an SDK. With cash (3), a successful reply
                            // does nothing here, and the button is re-enabled in complete.
                            if (payType == 1) {
                                alipay(response.getResult().getAlipay_pay());
                            } else if (payType == 2) {
                                wechat(response.getResult().getWeixin_pay());
                            }
                        } else {
                            // A failed reply that still carries code 200 goes back to
                            // RoadHelpActivity on tab index 2. CLEAR_TOP removes any activities
                            // above an existing RoadHelpActivity in the task, and this screen then
                            // finishes.
                            if (response.getCode() == 200) {
                                Intent intent = new Intent();
                                intent.setClass(AppManager.getAppManager().currentActivity(), RoadHelpActivity.class);
                                intent.putExtra("POSITION", 2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.toast(response.getMsg());
                                btPay.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // A network error only re-enables the button and shows no message.
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void complete() {
                        // When the stream completes, btPay is re-enabled no matter which branch
                        // ran in success.
                        super.complete();
                        btPay.setEnabled(true);
                    }
                });
    }

    /**
     * orderString is passed unchanged as the raw Alipay order info. Every listener outcome
     * re-enables btPay, and only onPaySuccess also opens SuccessActivity and finishes.
     */
    void alipay(String orderString) {
        AliPayReq2 aliPayReq2 = new AliPayReq2.Builder()
                .with(this)
                .setRawAliPayOrderInfo(orderString)
                .create()
                .setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
                    @Override
                    public void onPaySuccess(String resultInfo) {
                        // The extras are repairId from the loaded info, orderId set to rescueId,
                        // and TYPE 6. info is set by this point because onViewClicked refuses to
                        // pay without it.
                        intent(SuccessActivity.class)
                                .extra("repairId", info.getRepair_id())
                                .extra("orderId", rescueId)
                                .extra("TYPE", 6)
                                .start();
                        btPay.setEnabled(true);
                        finish();
                    }

                    @Override
                    public void onPayFailure(String resultInfo) {
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void onPayConfirmimg(String resultInfo) {
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void onPayCheck(String status) {
                        btPay.setEnabled(true);
                    }
                });
        PayAPI.getInstance().sendPayRequest(aliPayReq2);
    }

    //微信支付
    void wechat(PayResult.Wechat wechat) {
        // Each field is copied one to one from the server's WeChat reply into the request. The
        // outcome is handled in wechatPay when a WxZhifuEvent is posted.
        WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .setAppId(wechat.getAppid())
                .setPartnerId(wechat.getPartnerid())
                .setPrepayId(wechat.getPrepayid())
                .setPackageValue(wechat.getPackageX())
                .setNonceStr(wechat.getNoncestr())
                .setTimeStamp(wechat.getTimestamp())
                .setSign(wechat.getSign())
                .with(this)
                .create();
        WechatPayAPI.getInstance().sendPayReq(wechatPayReq);
    }

    /**
     * Receives the WeChat outcome only while this activity is registered, that is, between
     * initView and onDestroy. Success follows the Alipay path with the same three extras. Failure
     * shows a toast and keeps the screen open, and btPay is re-enabled in either case so the user
     * can try again.
     */
    @Subscribe
    public void wechatPay(WxZhifuEvent wxZhifuEvent) {
        if (wxZhifuEvent.isSuccess) {
            showShortToast("微信支付成功");
            intent(SuccessActivity.class)
                    .extra("repairId", info.getRepair_id())
                    .extra("orderId", rescueId)
                    .extra("TYPE", 6)
                    .start();
            finish();
        } else {
            showShortToast("微信支付失败");
        }
        btPay.setEnabled(true);
    }
}
