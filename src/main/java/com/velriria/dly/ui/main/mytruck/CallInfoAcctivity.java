/*
 * Shows the details of a chosen repair shop together with the user's vehicle and the pending
 * repair request, and lets the user call the shop, open its location, view the shop, or submit the
 * repair. initView reads the extras written by start, then initSuccessView fills the screen from
 * the shop info, the vehicle name and the static fields of EditRepairParam (description, location
 * and comma-separated picture paths). Taps on the four bound buttons reach onViewClicked. btRepair
 * calls repair, which sends reId and the shop id and, on success, opens SuccessActivity and
 * finishes.
 */
package com.velriria.dly.ui.main.mytruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairShopResult;
import com.velriria.dly.data.cache.EditRepairParam;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CallInfoAcctivity extends ToolbarActivity {
  @Override
  public String getCenterTitle() {
    return "信息详情";
  }

  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.tvJoined) RTextView tvJoined;
  @BindView(R.id.tvWait) RTextView tvWait;
  @BindView(R.id.ratingBar) ScaleRatingBar ratingBar;
  @BindView(R.id.tvAddress) TextView tvAddress;
  @BindView(R.id.tvDistance) TextView tvDistance;
  @BindView(R.id.btLocation2) LinearLayout btLocation2;
  @BindView(R.id.btCall2) LinearLayout btCall2;
  @BindView(R.id.tvCarName) TextView tvCarName;
  @BindView(R.id.btChangeCar) LinearLayout btChangeCar;
  @BindView(R.id.rvImg) RecyclerView rvImg;
  @BindView(R.id.tvResult) TextView tvResult;
  @BindView(R.id.btRepair) RTextView btRepair;
  @BindView(R.id.btShop) RTextView btShop;
  @BindView(R.id.btNowLocation) LinearLayout btNowLocation;
  @BindView(R.id.tvLoaction) TextView tvLoaction;
  @BindView(R.id.btLocation) LinearLayout btLocation;

  /**
   * reId and vId are -1 when their extras are missing.
   */
  int reId;         //报修id
  RepairShopResult.ListBean info;
  int vId;         //车辆id
  String vName;   //车辆名称

  /**
   * The extra keys written here must match the ones initView reads. info is passed with putExtra
   * and read back with getParcelableExtra.
   */
  public static void start(Context context, int reId, RepairShopResult.ListBean info, double lng, double lat, int vId, String name) {
    Intent intent = new Intent();
    intent.setClass(context, CallInfoAcctivity.class);
    intent.putExtra("REID", reId);
    intent.putExtra("repairInfo", info);
    intent.putExtra("lng", lng);
    intent.putExtra("lat", lat);
    intent.putExtra("vId", vId);
    intent.putExtra("vName", name);
    context.startActivity(intent);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setRight("在线客服");
    // The right toolbar button opens a chat whose id is "repair" followed by the shop id, so r_id
    // 12 gives "repair12". Nothing happens when info is null.
    getRight().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (info != null) {
          MyChatActivity.start(CallInfoAcctivity.this, "repair" + info.getR_id(), "客服");
        }
      }
    });
    // Reading the extras after the listener is attached is harmless, because the listener checks
    // info only when it is clicked.
    reId = getIntent().getIntExtra("REID", -1);
    info = getIntent().getParcelableExtra("repairInfo");
    vId = getIntent().getIntExtra("vId", -1);
    vName = getIntent().getStringExtra("vName");
    // initSuccessView reads info without a null check, so this screen needs a repairInfo extra.
    initSuccessView();
  }

  /**
   * Each item is a relative path that is appended to ApiUtil.IMAGE_URL, both for the thumbnail and
   * for the full-size viewer. Setting the click listener on every bind replaces the listener of a
   * reused holder, so a tap always shows the current item.
   */
  BaseAdapter<String> picAdapter = new BaseAdapter<String>(R.layout.item_pic_sq) {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
      super.convert(helper, item);
      ImageView imageView = helper.getView(R.id.ivImage);
      ImageUtil.load(ApiUtil.IMAGE_URL + item, imageView);
      helper.convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showPic(imageView, ApiUtil.IMAGE_URL + item);
        }
      });
    }
  };

  void initSuccessView() {
    tvName.setText(info.getR_name());
    // The two badges are hidden only when their flag is 0. Any other value leaves them as the
    // layout sets them.
    if (info.getIs_cooperation() == 0) {//未合作
      tvJoined.setVisibility(View.GONE);
    }
    if (info.getIs_vip() == 0) {
      tvWait.setVisibility(View.GONE);
    }
    ratingBar.setRating(info.getStars_sum());
    tvAddress.setText(info.getR_address());
    tvDistance.setText("距你" + info.getKm() + "km");
    tvCarName.setText(vName);
    // The pictures form a 4-column grid with 4dp gaps converted to pixels.
    rvImg.setLayoutManager(new GridLayoutManager(this, 4));
    rvImg.setAdapter(picAdapter);
    rvImg.addItemDecoration(DividerHelper.getGridDivider(4, ViewUtil.dip2px(4), ViewUtil.dip2px(4)));
    // addData appends items, so this relies on initSuccessView running once, from initView.
    picAdapter.addData(getPictureList());
    tvResult.setText(EditRepairParam.des);
    tvLoaction.setText(EditRepairParam.locaction);
  }

  /**
   * Splits EditRepairParam.picture on commas: "a,b" gives [a, b], "a" gives [a], and null gives an
   * empty list. String.split drops trailing empty parts, so "a,b," also gives [a, b].
   */
  List<String> getPictureList() {
    if (EditRepairParam.picture != null) {
      if (EditRepairParam.picture.contains(",")) {
        return Arrays.asList(EditRepairParam.picture.split(","));
      } else {
        List<String> list = new ArrayList<>();
        list.add(EditRepairParam.picture);
        return list;
      }
    }
    return new ArrayList<String>();
  }

  void showPic(ImageView imageView, String url) {
    // The tapped thumbnail is the source view for the viewer. The save button is turned off, and
    // getImageFile returns no file.
    new XPopup.Builder(this)
        .asImageViewer(imageView, url, new XPopupImageLoader() {
          @Override
          public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            ImageUtil.load(mContext, url.toString(), imageView);
          }

          @Override
          public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            return null;
          }
        })
        .isShowSaveButton(false)
        .show();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_repair_info_acctivivty;
  }

  /**
   * Only these four ids are routed here. Any other id falls through the switch and does nothing.
   */
  @OnClick({R.id.btCall2, R.id.btLocation2, R.id.btRepair, R.id.btShop})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btCall2:
        if (info != null) {
          AppUtils.callPhone(this, info.getR_phone());
        }
        break;
      case R.id.btLocation2:
        if (info != null) {
          LocationActivity.startActivity(this, info.getR_longitude(), info.getR_latitude(), info.getR_name(), info.getR_address());
        }
        break;
      case R.id.btRepair:
        // repair is called without the info null check that the other branches make.
        repair();
        break;
      case R.id.btShop:
        if (info != null) {
          RepairShopActivity.start(this, info.getR_id());
        }
        break;
    }
  }

  /**
   * The request runs on the io scheduler and delivers its result on the main thread.
   * bindToLifecycle ties the subscription to this activity's lifecycle.
   */
  void repair() {
    Api.service().repair(reId, info.getR_id())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new CoreObserve<BaseResponse<Object>>() {
          @Override
          public void success(BaseResponse<Object> objectBaseResponse) {
            if (objectBaseResponse.isSuccess()) {
              showShortToast("报修成功");
              // SuccessActivity is started with TYPE 5. finish then removes this screen, so
              // pressing back does not return to it.
              intent(SuccessActivity.class).extra("TYPE", 5).start();
              finish();
            } else {
              // When the server reports failure, its message is shown and the user stays on this
              // screen.
              ToastUtils.toast(objectBaseResponse.getMsg());
            }
          }

          @Override
          public void fail(Throwable e) {

          }
        });
  }

}
