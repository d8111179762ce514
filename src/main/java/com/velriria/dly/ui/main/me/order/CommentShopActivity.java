/*
 * Shows one repair shop's details and collects a two-part star rating plus an optional text
 * comment for an order, then posts it. initView reads repairId, orderId and type from the launch
 * intent and starts the shop request. Depending on type it also starts one of two vehicle-name
 * requests. Each response fills its own views independently, so they may arrive in any order. The
 * shop result is also kept in repairInfo for the map and call buttons. Submitting checks both
 * ratings, sends the comment with type, and on success returns to an order list chosen by the same
 * type value.
 */
package com.velriria.dly.ui.main.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.EditUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.api.response.OrderInfoResult;
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.utils.LocationEvent;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentShopActivity extends ToolbarActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWait)
    RTextView tvWait;
    @BindView(R.id.tvJoined)
    RTextView tvJoined;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.btLocation2)
    LinearLayout btLocation2;
    @BindView(R.id.btCall2)
    LinearLayout btCall2;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.btChangeCar)
    LinearLayout btChangeCar;
    @BindView(R.id.ratingBar2)
    ScaleRatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    ScaleRatingBar ratingBar3;
    @BindView(R.id.btNowLocation)
    LinearLayout btNowLocation;
    @BindView(R.id.btComment)
    RTextView btComment;
    @BindView(R.id.etComment)
    EditText etComment;

    /**
     * Read from the launch intent in initView; each falls back to -1 when the extra is absent.
     */
    int repairId;
    int orderId;
    /**
     * type picks both the vehicle lookup (2 help info, 1 order info) and where a successful
     * comment goes (1 to RepairOrderActivity, anything else to RoadHelpActivity); a missing extra
     * (-1) loads no vehicle name but still routes to RoadHelpActivity.
     */
    int type;

    /**
     * Null until getData succeeds; the map and call clicks check it and do nothing while it is
     * still null.
     */
    RepairInfoResult.RepairInfoBean repairInfo;

    /**
     * Stores the three ids under the same keys initView reads them back with.
     */
    public static void start(Context context, int repairId, int orderId, int type) {
        Intent intent = new Intent();
        intent.putExtra("repairId", repairId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.setClass(context, CommentShopActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the bus stops delivering events to this
        // activity once it is gone.
        EventBus.getDefault().register(this);

        repairId = getIntent().getIntExtra("repairId", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        type = getIntent().getIntExtra("type", -1);
        // The shop request always runs; the vehicle request below is started right after without
        // waiting, so the views fill in whichever order the responses come back.
        getData();

        // Any type other than 1 or 2 skips the vehicle lookup and leaves tvCarName as the layout
        // defines it.
        if (type == 2) {
            getHelpData();
        } else if (type == 1) {
            getOrderCarInfo();
        }
    }


    void getHelpData() {
        // Asks for help-request details for orderId, passing the two trailing 0 arguments as they
        // stand; compose(bindToLifecycle()) ties the request to this activity's lifecycle.
        Api.service().getHelpInfo(orderId, UserCache.getUid(), 0, 0).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpInfoResult>>() {
                    @Override
                    public void success(BaseResponse<HelpInfoResult> response) {
                        if (response.isSuccess()) {
                            HelpInfoResult.InfoBean info = response.getResult().getInfo();
                            tvCarName.setText(info.getV_name());
                        } else {
                            // A non-success response only shows the server message; transport
                            // errors reach fail, which leaves the views untouched.
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    void getOrderCarInfo() {
        // Same flow as getHelpData, but reads the vehicle name from the repair order's info
        // instead of the help request.
        Api.service().getOrderInfo(UserCache.getUid(), orderId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<OrderInfoResult>>() {
                    @Override
                    public void success(BaseResponse<OrderInfoResult> response) {
                        if (response.isSuccess()) {
                            OrderInfoResult.InfoBean info = response.getResult().getInfo();
                            tvCarName.setText(info.getV_name());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                    }
                });
    }

    void getData() {
        // Sends the user's cached longitude and latitude along with repairId; the km value shown
        // in tvDistance comes back in this response.
        Api.service().getRepairShop(UserCache.getUid(), repairId, UserCache.getLng(), UserCache.getLat()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairInfoResult>>() {
                    @Override
                    public void success(BaseResponse<RepairInfoResult> response) {
                        if (response.isSuccess()) {
                            // Stored before rendering so the map and call clicks can use it from
                            // this point on.
                            repairInfo = response.getResult().getRepair_info();
                            initSuccessView(response.getResult().getRepair_info());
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
     * The badges are only ever hidden here, never shown, so their visible state otherwise comes
     * from the layout: is_cooperation 0 hides tvJoined and is_vip 0 hides tvWait.
     */
    void initSuccessView(RepairInfoResult.RepairInfoBean bean) {
        tvName.setText(bean.getR_name());
        if (bean.getIs_cooperation() == 0) {
            tvJoined.setVisibility(View.GONE);
        }
        if (bean.getIs_vip() == 0) {
            tvWait.setVisibility(View.GONE);
        }
        ratingBar.setRating(bean.getStars_sum());
        tvAddress.setText(bean.getR_address());

        // The km value is concatenated exactly as the server returned it, with no rounding or unit
        // conversion.
        tvDistance.setText("距你" + bean.getKm() + "km");

        ratingBar.setRating(bean.getStars_sum());
    }


    /**
     * Receives LocationEvent posts between register and unregister; nothing in the body acts on
     * them.
     */
    @Subscribe
    public void onLocation(LocationEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public String getCenterTitle() {
        return "评价店铺";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_shop;
    }

    /**
     * Only these three views get click handling; btLocation, btChangeCar and btNowLocation are
     * bound to fields but have no handler here.
     */
    @OnClick({R.id.btLocation2, R.id.btCall2, R.id.btComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLocation2:
                if (repairInfo != null) {
                    LocationActivity.startActivity(this, repairInfo.getR_longitude(), repairInfo.getR_latitude(), repairInfo.getR_name(), repairInfo.getR_address());
                }
                break;
            case R.id.btCall2:
                if (repairInfo != null) {
                    AppUtils.callPhone(this, repairInfo.getR_phone());
                }
                break;
            case R.id.btComment:
                // A rating of 0 means that bar was never set, so both bars must be non-zero before
                // submitting; the text comment is optional and may be empty.
                if (ratingBar2.getRating() == 0) {
                    showShortToast("请对技术水平进行评级");
                    return;
                }
                if (ratingBar3.getRating() == 0) {
                    showShortToast("请对服务态度进行评级");
                    return;
                }
                comment();
                break;
        }
    }

    void comment() {
        // Ratings are sent as the text form of the float, for example 4.0f becomes "4.0"; type is
        // passed through unchanged.
        Api.service().comment(UserCache.getUid(), orderId, "" + ratingBar2.getRating(),
                EditUtils.string(etComment), type, "" + ratingBar3.getRating()).
                compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {

                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            // type 1 returns to the repair order list, any other value to the
                            // road-help list, both opened with POSITION 2.
                            if (type == 1) {
                                intent.setClass(CommentShopActivity.this, RepairOrderActivity.class);
                                intent.putExtra("POSITION", 2);
                            } else {
                                intent.setClass(CommentShopActivity.this, RoadHelpActivity.class);
                                intent.putExtra("POSITION", 2);
                            }
                            // With CLEAR_TOP, if the target list is already in the back stack,
                            // every activity above it, this one included, is finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // The server message is shown whether the comment succeeded or not.
                        ToastUtils.toast(response.getMsg());

                    }

                    @Override
                    public void fail(Throwable e) {
                    }
                });
    }
}
