/*
 * Booking form for one repair shop, built on BaseSelectCarActivity, which provides carId, time,
 * tvCarName, showDateSelector and REQUEST_SELECT_CAR. initView reads the shop id and starts two
 * independent requests. getData fills the header and stores the details in repairInfo for the call
 * and map buttons. getLeastCar pre-fills a car only when none is chosen yet. The appoint button
 * checks phone, time and car in that order before appoint posts the form. A successful booking
 * opens SuccessActivity with the new id.
 */
package com.velriria.dly.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.EditUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.IdReuslt;
import com.velriria.dly.api.response.LeastCarResult;
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.BaseSelectCarActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditAppointActivity extends BaseSelectCarActivity {

    /**
     * Comes from the "ID" extra, is -1 when the extra is missing, and is sent as-is to both
     * getRepairShop and appoint.
     */
    int shopId;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJoined)
    RTextView tvJoined;
    @BindView(R.id.tvWait)
    RTextView tvWait;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.btCall2)
    LinearLayout btCall2;
    @BindView(R.id.btLocation2)
    LinearLayout btLocation2;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btTime)
    LinearLayout btTime;
    @BindView(R.id.btChangeCar)
    LinearLayout btChangeCar;
    @BindView(R.id.etMark)
    EditText etMark;
    @BindView(R.id.btAppoint)
    RTextView btAppoint;
    /**
     * Null until getData succeeds; until then the call and location buttons show a retry toast
     * instead of acting.
     */
    RepairInfoResult.RepairInfoBean repairInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id has to be read before the requests start, because getData and appoint send it.
        shopId = getIntent().getIntExtra("ID", -1);
        getData();
        // Both requests run at the same time and can finish in either order; neither reads the
        // other's result.
        getLeastCar();
    }

    void getData() {
        Api.service()
                .getRepairShop(UserCache.getUid(),
                        shopId,
                        UserCache.getLng(),
                        UserCache.getLat())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairInfoResult>>() {
                    @Override
                    public void success(BaseResponse<RepairInfoResult> response) {
                        if (response.isSuccess()) {
                            // Kept for the call and location buttons, and also rendered right
                            // away.
                            repairInfo = response.getResult().getRepair_info();
                            initSuccessView(response.getResult().getRepair_info());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast("获取数据失败");
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_appoint;
    }

    void initSuccessView(RepairInfoResult.RepairInfoBean info) {
        tvName.setText(info.getR_name());
        // A flag of 0 hides its badge: tvJoined follows is_cooperation and tvWait follows is_vip;
        // a nonzero flag leaves the badge as the layout declares it.
        if (info.getIs_cooperation() == 0) {
            tvJoined.setVisibility(View.GONE);
        }
        if (info.getIs_vip() == 0) {
            tvWait.setVisibility(View.GONE);
        }
        ratingBar.setRating(info.getStars_sum());
        tvAddress.setText(info.getR_address());
        // For example a km of 2.5 shows as "距你2.5km".
        tvDistance.setText("距你" + info.getKm() + "km");
    }

    void appoint() {
        // Phone and remark are read at submit time; the remark may be empty, since only the phone
        // is checked.
        String phone = EditUtils.string(etPhone);
        String mark = EditUtils.string(etMark);
        // The request sends user, shop, car, phone, time and remark, so phone, time and car must
        // already be checked, as onViewClicked does before calling appoint.
        Api.service()
                .appoint(UserCache.getUid(), shopId, carId, phone, time, mark)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<IdReuslt>>() {
                    @Override
                    public void success(BaseResponse<IdReuslt> response) {
                        if (response.isSuccess()) {
                            // The server's new id is passed on as the "AID" extra.
                            intent(SuccessActivity.class).extra("AID", response.getResult().getId()).start();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast("预约失败");
                    }
                });
    }

    @OnClick({R.id.btAppoint, R.id.btCall2, R.id.btLocation2, R.id.btChangeCar, R.id.btTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btAppoint:
                // The checks stop at the first failure: with an empty phone and no time, only the
                // phone toast appears.
                if (EditUtils.isEmpty(etPhone)) {
                    showShortToast("请输入电话");
                } else if (time == null) {
                    showShortToast("请选择时间");
                } else if (carId == null) {
                    showShortToast("请选择车辆");
                } else {
                    appoint();
                }
                break;
            case R.id.btTime:
                showDateSelector();
                break;
            case R.id.btCall2:
                if (repairInfo != null) {
                    AppUtils.callPhone(this, repairInfo.getR_phone());
                } else {
                    showShortToast("未获取到信息请稍后重试");
                }

                break;
            case R.id.btChangeCar:
                Intent intent = new Intent();
                intent.setClass(this, SelectCarActivvity.class);
                // The car selection result must come back with this request code.
                startActivityForResult(intent, REQUEST_SELECT_CAR);
                break;
            case R.id.btLocation2:
                if (repairInfo != null) {
                    // The coordinates are parsed from strings with Double.valueOf, longitude
                    // first, which throws NumberFormatException if a value is not numeric.
                    LocationActivity.startActivity(this, Double.valueOf(repairInfo.getR_longitude()),
                            Double.valueOf(repairInfo.getR_latitude()),
                            repairInfo.getR_name(),
                            repairInfo.getR_address());
                } else {
                    showShortToast("未获取到信息请稍后重试");
                }
                break;
        }
    }

    @Override
    public String getCenterTitle() {
        return "填写信息";
    }

    void getLeastCar() {
        Api.service()
                .getLeastCar(UserCache.getUid())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<LeastCarResult>>() {
                    @Override
                    public void success(BaseResponse<LeastCarResult> response) {
                        if (response.isSuccess()) {
                            LeastCarResult.InfoBean infoBean = response.getResult().getInfo();
                            // The carId == null check keeps a car the user has already picked if
                            // this response arrives later; when info is null the car field stays
                            // empty.
                            if (infoBean != null && carId == null) {
                                carId = infoBean.getV_id();
                                tvCarName.setText(infoBean.getV_name());
                            }
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
