package com.velriria.dly.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 修理厂详情：名称、照片、评分、地址、距离、简介，可拨打电话、查看位置、在线沟通和预约
 */
public class RepairShopActivity extends ToolbarActivity {
    ImageView ivLogo;
    TextView tvName;
    ScaleRatingBar ratingBar;
    TextView tvAddress;
    TextView tvDistance;
    TextView tvIntroduce;
    RecyclerView rvPhoto;

    int shopId;
    RepairInfoResult.RepairInfoBean info;

    /**
     * Each entry is a path relative to ApiUtil.IMAGE_URL.
     */
    BaseAdapter<String> photoAdapter = new BaseAdapter<String>(R.layout.item_shop_photo) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            super.convert(helper, item);
            ImageView imageView = helper.getView(R.id.ivPhoto);
            ImageUtil.load(RepairShopActivity.this, ApiUtil.IMAGE_URL + item, imageView);
        }
    };

    /**
     * The "ID" extra is read back in initView.
     */
    public static void start(Context context, int shopId) {
        Intent intent = new Intent();
        intent.setClass(context, RepairShopActivity.class);
        intent.putExtra("ID", shopId);
        context.startActivity(intent);
    }

    @Override
    public String getCenterTitle() {
        return "店铺详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // -1 when the extra is missing; the request is still sent with that value.
        shopId = getIntent().getIntExtra("ID", -1);
        ivLogo = findViewById(R.id.ivLogo);
        tvName = findViewById(R.id.tvName);
        ratingBar = findViewById(R.id.ratingBar);
        tvAddress = findViewById(R.id.tvAddress);
        tvDistance = findViewById(R.id.tvDistance);
        tvIntroduce = findViewById(R.id.tvIntroduce);
        rvPhoto = findViewById(R.id.rvPhoto);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(photoAdapter);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.btCall).setOnClickListener(listener);
        findViewById(R.id.btMap).setOnClickListener(listener);
        findViewById(R.id.btChat).setOnClickListener(listener);
        findViewById(R.id.btAppoint).setOnClickListener(listener);
        // Loaded once on creation. Taps before a successful response only show a toast, because
        // info is still null.
        getData();
    }

    void getData() {
        Api.service().getRepairShop(UserCache.getUid(), shopId, UserCache.getLng(), UserCache.getLat())
                .compose(this.<BaseResponse<RepairInfoResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairInfoResult>>() {
                    @Override
                    public void success(BaseResponse<RepairInfoResult> response) {
                        if (response.isSuccess()) {
                            // info stays null until a successful response; onViewClicked relies on
                            // that.
                            info = response.getResult().getRepair_info();
                            initSuccessView(info);
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    void initSuccessView(RepairInfoResult.RepairInfoBean data) {
        ImageUtil.load(this, ApiUtil.IMAGE_URL + data.getR_portrait(), ivLogo);
        tvName.setText(data.getR_name());
        ratingBar.setRating(data.getStars_sum());
        tvAddress.setText(data.getR_address());
        // For km 2.5 this shows "距你2.5km".
        tvDistance.setText("距你" + data.getKm() + "km");
        tvIntroduce.setText(data.getR_introduce());
        // Replaces any earlier photos rather than appending.
        photoAdapter.getData().clear();
        photoAdapter.addData(getPhotoList(data.getR_photo()));
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 照片以逗号分隔，如 "a.jpg,b.jpg" 得到两张
     */
    List<String> getPhotoList(String photo) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(photo)) {
            return list;
        }
        // Empty pieces are skipped, so "a.jpg,,b.jpg," still gives two paths.
        for (String path : photo.split(",")) {
            if (!TextUtils.isEmpty(path)) {
                list.add(path);
            }
        }
        return list;
    }

    public void onViewClicked(View view) {
        // Every action below needs the loaded shop info.
        if (info == null) {
            showShortToast("未获取到信息请稍后重试");
            return;
        }
        switch (view.getId()) {
            case R.id.btCall:
                AppUtils.callPhone(this, info.getR_phone());
                break;
            case R.id.btMap:
                LocationActivity.startActivity(this, info.getR_longitude(), info.getR_latitude(), info.getR_name(), info.getR_address());
                break;
            case R.id.btChat:
                // The chat key is "repair" followed by the shop id, so id 12 gives "repair12".
                MyChatActivity.start(this, "repair" + info.getR_id(), info.getR_name());
                break;
            case R.id.btAppoint:
                // The extra carries the shop id, under the same "ID" key used by start().
                intent(EditAppointActivity.class).extra("ID", info.getR_id()).start();
                break;
        }
    }
}
