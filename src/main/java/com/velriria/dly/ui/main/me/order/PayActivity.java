/*
 * Shows an order's bill and pays it by Alipay, WeChat or offline. initView reads orderId and loads
 * the order into info, which fills the shop and price views. The pay button refuses to act until
 * info exists. Three option rows set payType (default 3) and move the selection marker. Paying
 * disables the button and asks the server for payment parameters. It then hands Alipay's order
 * string or WeChat's signed fields to the pay library. Success by either route opens
 * SuccessActivity with ids from info and closes this screen; a non-success response with code 200
 * instead goes back to the order list.
 */
package com.velriria.dly.ui.main.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.OrderInfoResult;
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


    @BindView(R.id.ivLogo)
    SelectableRoundedImageView ivLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPeijian)
    TextView tvPeijian;
    @BindView(R.id.tvGongshi)
    TextView tvGongshi;
    @BindView(R.id.btAlipay)
    LinearLayout btAlipay;
    @BindView(R.id.ivAlipay)
    ImageView ivAlipay;
    @BindView(R.id.btWechat)
    LinearLayout btWechat;
    @BindView(R.id.ivWechat)
    ImageView ivWechat;
    @BindView(R.id.btCash)
    LinearLayout btCash;
    @BindView(R.id.ivCash)
    ImageView ivCash;
    @BindView(R.id.etMark)
    EditText etMark;
    @BindView(R.id.layoutMark)
    View layoutMark;
    @BindView(R.id.btPay)
    RTextView btPay;

    int orderId;
    /**
     * 1 leads to alipay(), 2 to wechat(); 3 makes no client-side payment call after the server
     * request.
     */
    int payType = 3;//1支付宝 2微信 3线下

    OrderInfoResult.InfoBean info;

    public static void start(Context context, int orderId) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The WeChat result comes back as a WxZhifuEvent on the bus, so registration must happen
        // before any payment starts; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Falls back to -1 when the extra is missing; the value is sent to the server as is.
        orderId = getIntent().getIntExtra("orderId", -1);

        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public String getCenterTitle() {
        return "支付订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @OnClick(R.id.btPay)
    public void onViewClicked() {
        // The payment success paths read info, so paying waits until the bill is loaded.
        if (info == null) {
            showShortToast("未获取到订单信息，请稍后重试");
            return;
        }
        // Disabled to block repeated submits while a request or payment is under way; the
        // callbacks below re-enable it.
        btPay.setEnabled(false);
        getPayData();
    }

    void getData() {
        // Results are observed on the main thread, where the view updates in success run.
        Api.service().getOrderInfo(UserCache.getUid(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<OrderInfoResult>>() {
                    @Override
                    public void success(BaseResponse<OrderInfoResult> response) {
                        if (response.isSuccess()) {
                            // info is null until this succeeds. The payment success paths read
                            // info, so the pay button waits for this load.
                            info = response.getResult().getInfo();
                            // The photo path from the response is appended to ApiUtil.IMAGE_URL to
                            // form the full image address.
                            ImageUtil.load(PayActivity.this, ApiUtil.IMAGE_URL + info.getPhoto(), ivLogo);
                            tvShopName.setText(info.getName());
                            tvAddress.setText(info.getAddress());
                            // The total price is shown as returned; the parts and labour figures
                            // get a ¥ prefix.
                            tvPrice.setText(info.getPrice());
                            tvPeijian.setText("¥" + info.getParts_price());
                            tvGongshi.setText("¥" + info.getHours_price());

                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // On a network failure info stays null, so the pay button keeps refusing
                        // until a later load succeeds.
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    @OnClick({R.id.btAlipay, R.id.btWechat, R.id.btCash})
    public void onViewClicked(View view) {
        // All three markers are reset first and only the clicked one is set, so a single option
        // appears selected; for example, tapping btWechat sets payType 2 and gives ivWechat
        // circle002.
        ivAlipay.setImageResource(R.mipmap.circle001);
        ivWechat.setImageResource(R.mipmap.circle001);
        ivCash.setImageResource(R.mipmap.circle001);
        switch (view.getId()) {
            case R.id.btAlipay:
                payType = 1;
                ivAlipay.setImageResource(R.mipmap.circle002);
                break;
            case R.id.btWechat:
                payType = 2;
                ivWechat.setImageResource(R.mipmap.circle002);
                break;
            case R.id.btCash:
                payType = 3;
                ivCash.setImageResource(R.mipmap.circle002);
                break;
        }
    }

    void getPayData() {
        // Sends the selected payType and the remark text; the success branch checks payType again
        // when the response arrives.
        Api.service().repairPay(UserCache.getUid(), orderId, payType, EditUtils.string(etMark))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<PayResult>>() {
                    @Override
                    public void success(BaseResponse<PayResult> response) {
                        if (response.isSuccess()) {
                            // For payType 3 a success response starts no payment SDK and no
                            // navigation; the button is only re-enabled by complete.
                            if (payType == 1) {
                                alipay(response.getResult().getAlipay_pay());
                            } else if (payType == 2) {
                                wechat(response.getResult().getWeixin_pay());
                            }
                        } else {
                            // A non-success response carrying code 200 is treated as settled: it
                            // opens RepairOrderActivity on POSITION 2, with AppManager's current
                            // activity as the intent context, and closes this screen.
                            if (response.getCode() == 200) {
                                Intent intent = new Intent();
                                intent.setClass(AppManager.getAppManager().currentActivity(), RepairOrderActivity.class);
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
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        btPay.setEnabled(true);

                    }
                });
    }

    void alipay(String payInfo) {
        // payInfo is the raw order string from the server, passed to AliPayReq2 unchanged; the
        // listener receives the outcome.
        AliPayReq2 aliPayReq2 = new AliPayReq2.Builder().with(this)
                .setRawAliPayOrderInfo(payInfo)
                .create()
                .setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
                    @Override
                    public void onPaySuccess(String payResult) {
                        // Passes repair_id, order_rid as orderId and TYPE 4 to SuccessActivity;
                        // info is set here because onViewClicked only pays after the bill has
                        // loaded.
                        intent(SuccessActivity.class)
                                .extra("repairId", info.getRepair_id())
                                .extra("orderId", info.getOrder_rid())
                                .extra("TYPE", 4)
                                .start();

                        btPay.setEnabled(true);
                        finish();

                    }

                    // Failure, pending confirmation and check outcomes only re-enable the button
                    // and leave the user on this screen to retry.
                    @Override
                    public void onPayFailure(String payResult) {
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void onPayConfirmimg(String payResult) {
                        btPay.setEnabled(true);
                    }

                    @Override
                    public void onPayCheck(String payResult) {
                        btPay.setEnabled(true);
                    }
                });
        PayAPI.getInstance().sendPayRequest(aliPayReq2);

    }

    void wechat(PayResult.Wechat wechat) {
        // Copies each server-signed field into the request as is; the outcome arrives later
        // through wechatPay on the event bus.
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


    @Subscribe
    public void wechatPay(WxZhifuEvent event) {
        // On success, follows the same navigation as the Alipay success path; on failure it shows
        // a toast, and the button is re-enabled either way.
        if (event.isSuccess) {
            showShortToast("微信支付成功");
            intent(SuccessActivity.class)
                    .extra("repairId", info.getRepair_id())
                    .extra("orderId", info.getOrder_rid())
                    .extra("TYPE", 4)
                    .start();
            finish();
        } else {
            showShortToast("微信支付失败");
        }
        btPay.setEnabled(true);
    }
}
