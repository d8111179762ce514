/*
 * Screen for cancelling a repair appointment. start passes a shop id, an appointment id (reId) and
 * a car name through the Intent; initView reads them back and calls getData, which fetches the
 * shop and fills the header views. The fetched bean is kept in repairInfo so the call and map
 * buttons can use it. The commit button validates both text fields before cancel sends the request
 * and closes the screen on success. Network calls subscribe on the io scheduler, deliver on the
 * main thread and are bound to the activity lifecycle.
 */
package com.velriria.dly.ui.main.me.appoint;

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
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelAppointActivity extends ToolbarActivity {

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
  @BindView(R.id.btCall2)
  LinearLayout btCall2;
  @BindView(R.id.btLocation2)
  LinearLayout btLocation2;
  @BindView(R.id.btLocation)
  LinearLayout btLocation;
  @BindView(R.id.btChangeCar)
  LinearLayout btChangeCar;
  @BindView(R.id.etReason)
  EditText etReason;
  @BindView(R.id.etDes)
  EditText etDes;
  @BindView(R.id.btCommit)
  RTextView btCommit;
  @BindView(R.id.tvCarName)
  TextView tvCarName;

  /**
   * Both ids are read from the Intent in initView and are -1 when the extra is absent.
   */
  int shopId;
  int reId;

  @Override
  public String getCenterTitle() {
    return "填写信息";
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_cancel_appoint;
  }

  public static void start(Context context, int shopId, int reId, String carName) {
    Intent intent = new Intent();
    intent.setClass(context, CancelAppointActivity.class);
    intent.putExtra("ID", shopId);
    intent.putExtra("reId", reId);
    intent.putExtra("carName", carName);
    context.startActivity(intent);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // These keys must match the ones written by start.
    shopId = getIntent().getIntExtra("ID", -1);
    reId = getIntent().getIntExtra("reId", -1);
    String carName = getIntent().getStringExtra("carName");
    // Without a car name, the label keeps whatever text the layout gives it.
    if (carName != null) {
      tvCarName.setText(carName);
    }
    getData();
  }

  /**
   * Stays null until getData succeeds. onViewClicked checks it before calling or opening the map,
   * so a tap made while loading only shows a toast.
   */
  RepairInfoResult.RepairInfoBean repairInfo;

  void getData() {
    // Sends the cached user id and coordinates along with shopId. bindToLifecycle ends delivery at
    // the matching lifecycle event, so the callbacks do not reach views after teardown.
    Api.service()
        .getRepairShop(UserCache.getUid(), shopId, UserCache.getLng(), UserCache.getLat())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CoreObserve<BaseResponse<RepairInfoResult>>() {
          @Override
          public void success(BaseResponse<RepairInfoResult> response) {
            // On a non-success response, repairInfo stays null and the server message is toasted;
            // a transport failure shows nothing.
            if (response.isSuccess()) {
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

  void initSuccessView(RepairInfoResult.RepairInfoBean info) {
    tvName.setText(info.getR_name());
    // A badge is hidden only when its flag is exactly 0. Any other value leaves the layout's
    // visibility unchanged; for example, is_vip 1 keeps tvWait shown.
    if (info.getIs_cooperation() == 0) {
      tvJoined.setVisibility(View.GONE);
    }
    if (info.getIs_vip() == 0) {
      tvWait.setVisibility(View.GONE);
    }
    ratingBar.setRating(info.getStars_sum());
    tvAddress.setText(info.getR_address());
    // The km value is appended as-is; for km 2.5 the label reads the prefix followed by 2.5km.
    tvDistance.setText("距你" + info.getKm() + "km");
    //初始化页面信息

  }

  void cancel() {
    Api.service()
        .cancelReportRepair(reId, 1, EditUtils.string(etReason), EditUtils.string(etDes), UserCache.getUid())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CoreObserve<BaseResponse<Object>>() {
          @Override
          public void success(BaseResponse<Object> response) {
            // The server message is toasted whether or not the cancel succeeded, but finish
            // happens only on success.
            if (response.isSuccess()) {
              finish();
            }
            ToastUtils.toast(response.getMsg());
          }

          @Override
          public void fail(Throwable e) {
            // A transport or parse failure shows the generic network-error string instead of a
            // server message.
            showShortToast(getResources().getString(R.string.http_error));
          }
        });
  }

  @OnClick({ R.id.btCall2, R.id.btLocation2, R.id.btCommit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btCall2:
        if (repairInfo != null) {
          AppUtils.callPhone(this, repairInfo.getR_phone());
        } else {
          showShortToast("未获取到信息请稍后重试");
        }
        break;
      case R.id.btLocation2:
        if (repairInfo != null) {
          // The coordinates are held as strings and parsed with Double.valueOf, then passed
          // longitude first and latitude second.
          LocationActivity.startActivity(this, Double.valueOf(repairInfo.getR_longitude()),
              Double.valueOf(repairInfo.getR_latitude()), repairInfo.getR_name(), repairInfo.getR_address());
        } else {
          showShortToast("未获取到信息请稍后重试");
        }
        break;
      case R.id.btCommit:
        // The reason is checked before the description. With both fields empty, only the reason
        // toast appears and no request is sent.
        if(EditUtils.isEmpty(etReason)){
          showShortToast("请输入原因");
          break;
        }
        if(EditUtils.isEmpty(etDes)){
          showShortToast("请简述问题");
          break;
        }
        cancel();
        break;
    }
  }
}
