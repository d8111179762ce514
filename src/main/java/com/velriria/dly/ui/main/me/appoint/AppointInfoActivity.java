/*
 * Shows the details of one appointment whose id arrives in the "reid" extra set by start. initView
 * registers with EventBus, wires the customer-service button, loads the details with the cached
 * coordinates and starts a location fix; each LocationEvent reloads them with the new position. A
 * successful reply stores info, which every button handler checks for null before acting, and
 * initSuccessView copies its fields into the views. The activity unregisters from EventBus in
 * onDestroy.
 */
package com.velriria.dly.ui.main.me.appoint;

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
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DateUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.AppointInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.utils.LocationEvent;
import com.velriria.dly.utils.LocationManager;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppointInfoActivity extends ToolbarActivity {

    /**
     * The id travels in the "reid" extra that initView reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent();
        intent.putExtra("reid", id);
        intent.setClass(context, AppointInfoActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.btCall2)
    LinearLayout btCall2;

    @BindView(R.id.btLocation2)
    LinearLayout btLocation2;
    @BindView(R.id.btTime)
    LinearLayout btTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJoined)
    RTextView tvJoined;
    @BindView(R.id.tvWait)
    RTextView tvWait;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.btShop)
    RTextView btShop;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.btState)
    LinearLayout btState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btChangeCar)
    LinearLayout btChangeCar;
    @BindView(R.id.btNowLocation)
    LinearLayout btNowLocation;
    /**
     * Appointment id from the intent, or -1 when the extra is absent.
     */
    int reId;
    /**
     * Stays null until the first successful reply, so taps made before that do nothing.
     */
    AppointInfoResult.InfoBean info;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroy; EventBus throws if the
        // same object registers twice.
        EventBus.getDefault().register(this);
        setRight("在线客服");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // The chat id is "repair" followed by the repair shop id, so repair_id 12
                    // gives "repair12".
                    MyChatActivity.start(AppointInfoActivity.this,"repair" + info.getRepair_id(),"客服");
                }
            }
        });
        reId = getIntent().getIntExtra("reid", -1);
        // The first request uses the cached coordinates so details can show before a fresh fix
        // arrives; onLocation then repeats the request.
        getData(UserCache.getLng(), UserCache.getLat());
        LocationManager.getInstance().startLocation();
    }

    @Subscribe
    public void onLocation(LocationEvent locationEvent) {
        // Every location event triggers a full reload, which recomputes the distance and redraws
        // all fields.
        getData(locationEvent.getLng(), locationEvent.getLat());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void getData(double longitude, double latitude) {
        Api.service().appointInfo(UserCache.getUid(), reId, longitude, latitude).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<AppointInfoResult>>() {
                    @Override
                    public void success(BaseResponse<AppointInfoResult> body) {
                        if (body.isSuccess()) {
                            AppointInfoResult result = body.getResult();
                            info = result.getInfo();
                            initSuccessView();
                        } else {
                            ToastUtils.toast(body.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    void initSuccessView() {
        tvName.setText(info.getR_name());
        // The cooperation and VIP badges are hidden only when their flag is 0.
        if (info.getIs_cooperation() == 0) {
            tvJoined.setVisibility(View.GONE);
        }
        if (info.getIs_vip() == 0) {
            tvWait.setVisibility(View.GONE);
        }
        ratingBar.setRating(info.getStars_sum());
        tvAddress.setText(info.getR_address());
        tvDistance.setText("距你" + info.getKm() + "km");
        tvCarName.setText(info.getV_name());
        // Order state 0 shows the pending text, 1 the booked text, and any other value the
        // rejected text.
        tvState.setText(info.getOrder_state() == 0 ? "待接单" : info.getOrder_state() == 1 ? "预定成功" : "已拒绝");
        // a_time is treated as a Unix timestamp and formatted with the year-month-day hour:minute
        // pattern.
        tvTime.setText(DateUtils.formatUnixToStr(info.getA_time(), "yyyy-MM-dd HH:mm"));
        tvMark.setText(info.getA_content());
        tvPhone.setText(info.getA_phone());
    }

    /**
     * Handles the three bound buttons; each does nothing until info has been loaded.
     */
    @OnClick({R.id.btCall2, R.id.btLocation2, R.id.btShop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btCall2:
                if (info != null) {
                    AppUtils.callPhone(this, info.getR_phone());
                }
                break;
            case R.id.btLocation2:
                if (info != null) {
                    LocationActivity.startActivity(this, info.getR_longitude(), info.getR_latitude(), info.getR_name(),
                            info.getR_address());
                }
                break;
            case R.id.btShop:
                if (info != null) {
                    RepairShopActivity.start(this, info.getRepair_id());
                }
                break;

        }
    }

    @Override
    public String getCenterTitle() {
        return "预约详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_appoint_order_info;
    }
}
