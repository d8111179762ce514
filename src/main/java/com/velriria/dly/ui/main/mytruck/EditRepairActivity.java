package com.velriria.dly.ui.main.mytruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.net.UploadUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.Luban;
import com.alvinex.core.utils.ViewUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CreateRepairOrderResult;
import com.velriria.dly.api.response.UploadResult;
import com.velriria.dly.data.cache.EditRepairParam;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.common.MyLocationActivity;
import com.velriria.dly.ui.main.common.NineAdapter;
import com.velriria.dly.utils.LocationEvent;
import com.velriria.dly.utils.LocationManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保修期内的车辆报修：填写问题描述、位置和图片，上传图片后创建报修单，再去推荐店铺里选择修理厂
 */
public class EditRepairActivity extends ToolbarActivity {
    TextView tvCarName;
    EditText etDes;
    TextView tvLocation;
    RecyclerView rvImg;
    TextView btRepair;

    NineAdapter picAdapter;
    int vId;
    String vName;
    /**
     * 最近一次定位或在地图上选择的位置，提交时使用
     */
    LocationEvent locationEvent;

    /**
     * 按顺序保存每张图片的上传结果，其数量也是下一张要上传的图片下标
     */
    final List<String> uploadList = new ArrayList<>();

    public static void start(Context context, int vId, String vName) {
        Intent intent = new Intent();
        intent.setClass(context, EditRepairActivity.class);
        intent.putExtra("vId", vId);
        intent.putExtra("vName", vName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationEvent event) {
        locationEvent = event;
        // locationEvent is replaced even when the address is null. In that case the shown text
        // keeps the previous address while the coordinates are the new ones.
        if (event.getAddress() != null) {
            tvLocation.setText(event.getAddress());
        }
    }

    @Override
    public String getCenterTitle() {
        return "报修";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_repair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the shared report values so nothing from an earlier report carries over.
        EditRepairParam.clear();
        // -1 when the extra is missing; commitAction refuses to submit in that case.
        vId = getIntent().getIntExtra("vId", -1);
        vName = getIntent().getStringExtra("vName");
        tvCarName = findViewById(R.id.tvCarName);
        etDes = findViewById(R.id.etDes);
        tvLocation = findViewById(R.id.tvLocation);
        rvImg = findViewById(R.id.rvImg);
        btRepair = findViewById(R.id.btRepair);
        tvCarName.setText(vName);

        // Three columns with 6dp gaps both ways.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.addItemDecoration(DividerHelper.getGridDivider(3, ViewUtil.dip2px(6), ViewUtil.dip2px(6)));
        picAdapter = new NineAdapter(this);
        rvImg.setAdapter(picAdapter);

        findViewById(R.id.btLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(EditRepairActivity.this, MyLocationActivity.class);
                // Request code 2002 is handled in onActivityResult.
                startActivityForResult(intent, 2002);
            }
        });
        btRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAction();
            }
        });

        //定位结果通过LocationEvent填入位置
        LocationManager.getInstance().startLocation();
    }

    void commitAction() {
        // Checks run in order, and only the first failure is shown.
        if (vId == -1) {
            showShortToast("未获取到车辆信息，稍后重试");
        } else if (EditUtils.isEmpty(etDes)) {
            showShortToast("请输入问题描述");
        } else if (locationEvent == null || TextUtils.isEmpty(tvLocation.getText().toString())) {
            showShortToast("选择您的位置");
        } else if (picAdapter.selectPicList.isEmpty()) {
            showShortToast("请选择图片");
        } else {
            // Uploads always start again from the first picture.
            uploadList.clear();
            upload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as a cancelled screen, changes nothing.
        if (data == null) {
            return;
        }
        // Code 2000 carries ImagePicker results. An empty pick keeps the current selection;
        // otherwise the selection is replaced.
        if (requestCode == 2000) {
            List<ImageItem> list = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (list == null || list.size() == 0) {
                return;
            }
            picAdapter.selectPicList.clear();
            picAdapter.selectPicList.addAll(list);
            picAdapter.notifyDataSetChanged();
        } else if (requestCode == 2002) {
            // A null location keeps the previous one.
            LocationEvent event = data.getParcelableExtra("LOCATION");
            if (event != null) {
                locationEvent = event;
                tvLocation.setText(event.getAddress());
            }
        }
    }

    /**
     * 逐张上传图片，全部完成后创建报修单
     */
    void upload() {
        // Stays disabled for the whole chain; it is re-enabled on any failure or when the
        // create-order response arrives.
        btRepair.setEnabled(false);
        // The next index is uploadList.size(). With three pictures and two done, picture 2 is
        // compressed and sent as the "image" part.
        RequestBody body = UploadUtils.getBody("image", Luban.get(this).thirdCompress(new File(picAdapter.selectPicList.get(uploadList.size()).path)));
        Api.service().uploadImage(body)
                .compose(this.<BaseResponse<UploadResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UploadResult>>() {
                    @Override
                    public void success(BaseResponse<UploadResult> response) {
                        if (response.isSuccess()) {
                            uploadList.add(response.getResult().getData());
                            // Once every picture has a result, they are joined in order, so
                            // ["x","y"] becomes "x,y".
                            if (uploadList.size() == picAdapter.selectPicList.size()) {
                                commit(TextUtils.join(",", uploadList));
                            } else {
                                // Recurses for the next picture; only one upload is in flight at a
                                // time.
                                upload();
                            }
                        } else {
                            btRepair.setEnabled(true);
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        ToastUtils.toast("上传失败");
                        btRepair.setEnabled(true);
                    }
                });
    }

    void commit(final String picture) {
        // Captured here, so the success callback stores exactly the values that were submitted.
        final String des = EditUtils.string(etDes);
        final String address = tvLocation.getText().toString();
        final double lng = locationEvent.getLng();
        final double lat = locationEvent.getLat();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserCache.getUid());
        map.put("v_id", vId);
        map.put("re_describe", des);
        map.put("re_pictures", picture);
        map.put("re_address", address);
        // Coordinates are sent as strings.
        map.put("lng", lng + "");
        map.put("lat", lat + "");
        Api.service().createRepairOrder(map)
                .compose(this.<BaseResponse<CreateRepairOrderResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CreateRepairOrderResult>>() {
                    @Override
                    public void success(BaseResponse<CreateRepairOrderResult> response) {
                        btRepair.setEnabled(true);
                        if (response.isSuccess()) {
                            //推荐店铺和信息详情页读取这些报修内容
                            EditRepairParam.des = des;
                            EditRepairParam.picture = picture;
                            EditRepairParam.locaction = address;
                            Intent intent = new Intent();
                            intent.setClass(EditRepairActivity.this, RecommandShopAcitivity.class);
                            intent.putExtra("REID", response.getResult().getRe_id());
                            intent.putExtra("vId", vId);
                            intent.putExtra("vName", vName);
                            intent.putExtra("lng", lng);
                            intent.putExtra("lat", lat);
                            startActivity(intent);
                            // Finished, so Back from the shop list does not reopen this form.
                            finish();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        btRepair.setEnabled(true);
                        ToastUtils.toast("报修失败");
                    }
                });
    }
}
