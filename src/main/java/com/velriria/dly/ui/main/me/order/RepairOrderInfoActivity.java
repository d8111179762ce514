/*
 * Shows the details of one repair order. start puts the order id, type, phone and coordinates into
 * the Intent, and initView reads them back. initLayout then sets which panels and buttons show
 * from type alone, while getData fetches the order off the main thread and passes it to
 * initSuccessView to fill the text. The fetched info is the shared state that every action reads,
 * so until it arrives the handlers either do nothing or toast a retry message. Cancelling or
 * confirming the quote posts to the server and closes the screen on success; confirming the quote
 * first returns to the order list.
 */
package com.velriria.dly.ui.main.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppManager;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.MathUtils;
import com.joooonho.SelectableRoundedImageView;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.OrderInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Order detail screen for one repair order. The type passed to start decides which panels and
 * buttons show, before the fetch; the fetched info fills the text later. The type values, as
 * RepairOrderFragment passes them, are 1 booked, 2 quote to confirm, 3 repair done and unpaid,
 * 4 paid, 5 cancelled, 6 under repair.
 */
public class RepairOrderInfoActivity extends ToolbarActivity {

    /**
     * Builds the explicit Intent that initView reads back, so the extra keys used here must match
     * those read there.
     */
    public static void start(Context context, int id, int type, String phone,Double lng,Double lat) {
        Intent starter = new Intent();
        starter.setClass(context, RepairOrderInfoActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        starter.putExtra("phone", phone);
        starter.putExtra("lng", lng);
        starter.putExtra("lat", lat);
        context.startActivity(starter);
    }


    @BindView(R.id.layoutWait)
    LinearLayout layoutWait;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.layoutOrdering)
    LinearLayout layoutOrdering;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.btCall)
    LinearLayout btCall;
    @BindView(R.id.btCancel)
    RTextView btCancel;
    @BindView(R.id.btPay)
    RTextView btPay;
    @BindView(R.id.btSure)
    RTextView btSure;
    @BindView(R.id.tvWaitState)
    TextView tvWaitState;
    @BindView(R.id.tvWaitTime)
    TextView tvWaitTime;
    @BindView(R.id.layoutBottom)
    View layoutBottom;


    @BindView(R.id.tvWaitPrice)
    TextView tvWaitPrice;
    @BindView(R.id.tvWaitPeijian)
    TextView tvWaitPeijian;
    @BindView(R.id.tvWaitGongshi)
    TextView tvWaitGongshi;
    @BindView(R.id.tvWaitPriceTime)
    TextView tvWaitPriceTime;
    @BindView(R.id.layoutSurePrice)
    LinearLayout layoutSurePrice;
    @BindView(R.id.ivLogo)
    SelectableRoundedImageView ivLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPjing)
    TextView tvPjing;
    @BindView(R.id.tvGsing)
    TextView tvGsing;
    @BindView(R.id.tvBjIng)
    TextView tvBjIng;
    @BindView(R.id.tvHjing)
    TextView tvHjing;
    @BindView(R.id.tvStating)
    TextView tvStating;
    @BindView(R.id.tvXdTimeing)
    TextView tvXdTimeing;
    @BindView(R.id.tvBjTimeing)
    TextView tvBjTimeing;
    @BindView(R.id.tvSureTimeing)
    TextView tvSureTimeing;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.layoutPayTime)
    View layoutPayTime;
    @BindView(R.id.tvCancelTime)
    TextView tvCancelTime;
    @BindView(R.id.layoutCancelTime)
    View layoutCancelTime;
    @BindView(R.id.btService)
    View btService;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvOrderNp)
    TextView tvOrderNp;
    @BindView(R.id.tvOrderNp2)
    TextView tvOrderNp2;
    @BindView(R.id.tvOrderNp1)
    TextView tvOrderNp1;

    /**
     * Order id, or -1 when the extra is missing; it is sent as is to getOrderInfo.
     */
    int id;
    /**
     * Read once in initView and never changed, so the screen keeps one layout for its whole life
     * even after the server answers.
     */
    int type;
    /**
     * Default to -1 when absent, and btLocation treats a lat of -1 as no position to show.
     */
    Double lng,lat;
    String phone;
    /**
     * Null until getData succeeds; the click handlers check it before use, and initSuccessView
     * runs only after it is set.
     */
    OrderInfoResult.InfoBean info;


    @Override
    protected int getLayout() {
        return R.layout.activity_repair_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar action opens chat with the repair point, keyed as "repair" plus repair_id,
        // and it does nothing before info loads.
        setRight("在线客服");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null)
                    MyChatActivity.start(RepairOrderInfoActivity.this, "repair" + info.getRepair_id(), "客服");
            }
        });
        // A missing type falls back to 1, so the booked layout shows.
        id = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", 1);
        lng = getIntent().getDoubleExtra("lng",-1);
        lat = getIntent().getDoubleExtra("lat",-1);
        phone = getIntent().getStringExtra("phone");
        // The layout goes first so the right panels show while the request is in flight; getData
        // fills them in later.
        initLayout();
        getData();
    }

    /**
     * Sets only visibility, labels and listeners from type and reads no order data, so it can run
     * before the fetch. Views a branch does not touch keep their XML visibility: for example,
     * layoutOrdering is never set for types 1 and 5, and a type outside 1 to 6 changes nothing.
     */
    void initLayout() {
        //type 1 预约成功  2位确认报价  3维修中  4 维修完成  5 订单取消
        if (type == 1 || type == 5) { //预约成功和订单取消基本是一样的
            layoutWait.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);

            // A cancelled order offers only the service chat button: call, location, pay and
            // cancel are hidden, and the cancel time row shows.
            if (type == 5) { //取消订单特殊处理
                layoutCancelTime.setVisibility(View.VISIBLE);
                btCall.setVisibility(View.GONE);
                btLocation.setVisibility(View.GONE);
                btService.setVisibility(View.VISIBLE);
                btPay.setVisibility(View.GONE);
                btCancel.setVisibility(View.GONE);
            } else {
                // btService is not set in this branch, so for a booked order it keeps its
                // visibility from the layout.
                layoutCancelTime.setVisibility(View.GONE);
                btCall.setVisibility(View.VISIBLE);
                btLocation.setVisibility(View.VISIBLE);
                btPay.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) { //维修点确定报价
            layoutWait.setVisibility(View.GONE);
            layoutOrdering.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.VISIBLE);

            btCall.setVisibility(View.GONE);
            btLocation.setVisibility(View.GONE);
            btPay.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.VISIBLE);

            // The pay button is reused as the confirm-quote action; its listener waits for info
            // and then calls makeSureOffer with the order's rid.
            btPay.setText("确认报价");
            btPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info != null)
                        makeSureOffer(info.getOrder_rid());
                    else showShortToast("未获取到订单信息，请稍后重试");
                }
            });
            layoutSurePrice.setVisibility(View.VISIBLE);
        } else if (type == 3 || type == 4||type==6) { //维修中和维修完成,已评价的也是在维修完成里面改
            layoutWait.setVisibility(View.GONE);
            layoutSurePrice.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.VISIBLE);
            btCall.setVisibility(View.GONE);
            btLocation.setVisibility(View.GONE);
            // btPay is hidden for 6 and shown for 3 and 4; the branches below then relabel it and
            // give it a listener.
            if (type==6){
                btPay.setVisibility(View.GONE);
            }else {
                btPay.setVisibility(View.VISIBLE);
            }
            layoutOrdering.setVisibility(View.VISIBLE);


            if (type == 4) {
                layoutPayTime.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);

                btPay.setText("去评价");
                // Stays disabled until initSuccessView reads is_comment, so the review action
                // cannot start before info exists.
                btPay.setEnabled(false);
                btPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentShopActivity.start(RepairOrderInfoActivity.this, info.getRepair_id(), info.getOrder_rid(),1);
                    }
                });
            } else {
                // An order still in repair (6) cannot be cancelled, as in its list row.
                btCancel.setVisibility(type == 6 ? View.GONE : View.VISIBLE);
                // Used for 3 and 6, though for 6 the button was hidden above; for 3 it opens
                // PayActivity with the order rid once info is loaded.
                btPay.setText("去支付");
                btPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info != null)
                            PayActivity.start(RepairOrderInfoActivity.this, info.getOrder_rid());
                        else showShortToast("未获取到订单信息，请稍后重试");
                    }
                });
            }
        }
    }


    /**
     * subscribeOn runs the request on the io scheduler and observeOn delivers the result on the
     * main thread, so both callbacks can touch views. A response that is not a success shows the
     * server's msg and leaves info null; a failed call shows the http_error string.
     */
    void getData() {
        Api.service()
                .getOrderInfo(UserCache.getUid(), id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<OrderInfoResult>>() {
                    @Override
                    public void success(BaseResponse<OrderInfoResult> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            info = baseResponse.getResult().getInfo();
                            initSuccessView();
                        } else {
                            ToastUtils.toast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Fills text from info, branching on the same type as initLayout; views that belong to other
     * types are not written. All three order-number views get the same value, whichever panel is
     * visible.
     */
    void initSuccessView() {
        tvOrderNp.setText(info.getOrder_number());
        tvOrderNp1.setText(info.getOrder_number());
        tvOrderNp2.setText(info.getOrder_number());
        // The photo field is a path appended to ApiUtil.IMAGE_URL.
        ImageUtil.load(this, ApiUtil.IMAGE_URL + info.getPhoto(), ivLogo);
        tvShopName.setText(info.getName());
        tvAddress.setText(info.getAddress());
        if (type == 1) {
            tvWaitState.setText("等待维修点接单");
            tvWaitTime.setText(info.getCreate_time());
        } else if (type == 5) {
            tvWaitState.setText("已取消");
            tvWaitTime.setText(info.getCreate_time());
            tvCancelTime.setText(info.getCancel_time());
        } else if (type == 2) {
            tvWaitState.setText("等待维修点接单");
            tvWaitPrice.setText(info.getPrice());
            tvWaitPeijian.setText(info.getParts_price());
            tvWaitGongshi.setText(info.getHours_price());
            tvWaitPriceTime.setText(info.getOffer_time());
            tvOrderTime.setText(info.getCreate_time());
        } else if (type == 3) {
            // These views carry a ¥ prefix, unlike the type 2 quote panel; tvBjIng and tvHjing
            // both show the base price.
            tvPjing.setText("¥" + info.getParts_price());
            tvGsing.setText("¥" + info.getHours_price());
            tvBjIng.setText("¥" + info.getPrice());
            tvHjing.setText("¥" + info.getPrice());
            tvMark.setText(info.getDescribe());
            tvStating.setText("维修中");
            tvXdTimeing.setText(info.getCreate_time());
            tvBjTimeing.setText(info.getOffer_time());
            tvSureTimeing.setText(info.getRepair_time());
        } else if (type == 4) {
            // is_comment 0 enables the button as the review action; any other value relabels it
            // and keeps it disabled.
            if (info.getIs_comment() == 0) {
                btPay.setText("去评价");
                btPay.setEnabled(true);
            } else {
                btPay.setText("已评价");
                btPay.setEnabled(false);
            }
            tvPjing.setText("¥" + info.getParts_price());
            tvGsing.setText("¥" + info.getHours_price());
            tvBjIng.setText("¥" + info.getPrice());
            tvHjing.setText("¥" + info.getPrice());
            tvMark.setText(info.getDescribe());
            tvStating.setText("维修完成");
            tvXdTimeing.setText(info.getCreate_time());
            tvBjTimeing.setText(info.getOffer_time());
            tvSureTimeing.setText(info.getRepair_time());
            tvPayTime.setText(info.getPay_time());
        }else if (type==6){
            // Fills the same fields with the same status text as type 3; the pay button stays
            // hidden from initLayout.
            tvPjing.setText("¥" + info.getParts_price());
            tvGsing.setText("¥" + info.getHours_price());
            tvBjIng.setText("¥" + info.getPrice());
            tvHjing.setText("¥" + info.getPrice());
            tvMark.setText(info.getDescribe());
            tvStating.setText("维修中");
            tvXdTimeing.setText(info.getCreate_time());
            tvBjTimeing.setText(info.getOffer_time());
            tvSureTimeing.setText(info.getRepair_time());
        }
    }

    /**
     * Adds the parts, hours and base price strings through MathUtils. Example: "10" + "20" gives
     * partsAndHours, and adding "30" to that gives the total of the three. It dereferences info,
     * so call it only after a successful load.
     */
    String getAllMoney() {
        String partsAndHours = MathUtils.add(info.getParts_price(), info.getHours_price());
        return MathUtils.add(partsAndHours, info.getPrice());
    }

    @Override
    public String getCenterTitle() {
        return "订单详情";
    }


    /**
     * ButterKnife binds this to four views. btPay is not among them because initLayout gives it
     * its own listener for each type.
     */
    @OnClick({R.id.btCall, R.id.btCancel, R.id.btLocation,R.id.btService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btCall:
                // Without a phone extra the call button does nothing.
                if (phone != null)
                    AppUtils.callPhone(this, phone);
                break;
            case R.id.btCancel:
                if (info != null)
                    cancelOrder(info.getOrder_rid());
                else showShortToast("未获取到订单信息，请稍后重试");
                break;
            case R.id.btLocation:
                // -1 is the default initView uses when no coordinates were passed. The name and
                // address come from the views, so before the fetch they hold the layout's own
                // text.
                if (lat!=-1)
                    LocationActivity.startActivity(this,lng,lat,tvShopName.getText().toString(),tvAddress.getText().toString());
                break;
            case R.id.btService:
                // Unlike the toolbar action, this chat uses the shop name as its title.
                if (info!= null)
                    MyChatActivity.start(this,"repair"+info.getRepair_id(),info.getName());
                else showShortToast("未获取到订单信息，请稍后重试");
                break;
        }
    }

    /**
     * The leading 1 is passed to the server as is. On success the screen closes; when the server
     * refuses, its msg is shown and the screen stays.
     */
    void cancelOrder(int order_rid) {
        Api.service()
                .cancelOrder(1, order_rid, UserCache.getUid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            showShortToast("取消成功");
                            finish();
                        } else {
                            ToastUtils.toast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * On success it starts RepairOrderActivity from the current top activity with POSITION 1 and
     * CLEAR_TOP, which removes any activities above an existing instance, and then closes this
     * screen. The server's msg is toasted whether the call succeeded or not.
     */
    void makeSureOffer(int order_rid) {
        Api.service()
                .makeSureOffer(UserCache.getUid(), order_rid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            Intent intent = new Intent();
                            intent.setClass(AppManager.getAppManager().currentActivity(), RepairOrderActivity.class);
                            intent.putExtra("POSITION", 1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                        // Runs after the success branch too, so a successful confirm shows the
                        // server's message.
                        ToastUtils.toast(baseResponse.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }
}
