/*
 * Collects a repair request addressed to one shop: it shows that shop's details, lets the user
 * pick a vehicle, a location and pictures, then uploads the pictures and submits the order.
 * initView reads the extras written by start, starts location updates, sets up the picture grid
 * and loads the shop. A location arrives either through the EventBus subscription or from the
 * picker result, and both paths write locationEvent and tvLocation. Submitting runs commitAction's
 * checks, then upload calls itself once per picture, and commit joins the returned values into the
 * order request.
 */
package com.velriria.dly.ui.main.mytruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.net.UploadUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.Luban;
import com.alvinex.core.utils.ViewUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairInfoResult;
import com.velriria.dly.api.response.UploadResult;
import com.velriria.dly.data.cache.EditRepairParam;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.common.MyLocationActivity;
import com.velriria.dly.ui.main.common.NineAdapter;
import com.velriria.dly.ui.main.home.SelectCarActivvity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.utils.LocationEvent;
import com.velriria.dly.utils.LocationManager;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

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

public class EditRepairByShopActivity extends ToolbarActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btChangeCar)
    LinearLayout btChangeCar;
    @BindView(R.id.etDes)
    EditText etDes;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.btRepair)
    RTextView btRepair;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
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
    @BindView(R.id.btShopLocation)
    LinearLayout btShopLocation;
    @BindView(R.id.tvCarName)
    TextView tvCarName;

    String vName;
    NineAdapter picAdapter;
    /**
     * Both are -1 when the extra is missing; a vid of -1 makes commitAction refuse to submit, and
     * the vehicle picker result replaces vid.
     */
    int vid, shopId;

    /**
     * Holds the upload results in selection order; its size serves both as the progress counter
     * and as the index of the next picture to send, so it is cleared before each submission.
     */
    final List uploadList = new ArrayList();
    /**
     * The extra keys "VID", "rId" and "vName" must match the keys read in initView, or the ids
     * fall back to -1.
     */
    public static void start(Context context, int vid, int shopId,String name) {
        Intent starter = new Intent();
        starter.setClass(context, EditRepairByShopActivity.class);
        starter.putExtra("VID", vid);
        starter.putExtra("rId", shopId);
        starter.putExtra("vName", name);
        context.startActivity(starter);

    }

    /**
     * Last known location from either the EventBus or the location picker; commit reads lng, lat
     * and address from it, so the latest source to deliver wins.
     */
    LocationEvent locationEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; a LocationEvent posted between the two
        // reaches onLocaitonListener.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is stored even when its address is null, so its coordinates replace the previous
     * ones while tvLocation keeps its old text.
     */
    @Subscribe
    public void onLocaitonListener(LocationEvent event) {
        locationEvent = event;
        if (event.getAddress() != null) {
            tvLocation.setText(event.getAddress());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_by_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EditRepairParam.clear();
        vid = getIntent().getIntExtra("VID", -1);
        shopId = getIntent().getIntExtra("rId", -1);
        vName=getIntent().getStringExtra("vName");
        tvCarName.setText(vName);
        LocationManager.getInstance().startLocation();
        initMpGrid();
        getData();


    }

    void getData() {

        // Queries the shop by shopId with the user's cached coordinates; bindToLifecycle ends the
        // request with the activity. Success stores repairInfo, which the call and map buttons
        // need; a failed request is ignored without feedback.
        Api.service().getRepairShop(UserCache.getUid(), shopId, UserCache.getLng(), UserCache.getLat()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CoreObserve<BaseResponse<RepairInfoResult>>() {

            @Override
            public void success(BaseResponse<RepairInfoResult> repairInfoResultBaseResponse) {
                if (repairInfoResultBaseResponse.isSuccess()) {
                    repairInfo = repairInfoResultBaseResponse.getResult().getRepair_info();
                    initSuccessView(repairInfoResultBaseResponse.getResult().getRepair_info());
                } else {
                    ToastUtils.toast(repairInfoResultBaseResponse.getMsg());
                }
            }

            @Override
            public void fail(Throwable error) {

            }
        });

    }


    /**
     * Stays null until getData succeeds; onShopClicked checks it before use.
     */
    RepairInfoResult.RepairInfoBean repairInfo;

    /**
     * Each badge is hidden only when its flag is exactly 0; any other value leaves it visible.
     */
    void initSuccessView(RepairInfoResult.RepairInfoBean data) {
        tvName.setText(data.getR_name());
        if (data.getIs_cooperation() == 0) {
            tvJoined.setVisibility(View.GONE);
        }
        if (data.getIs_vip() == 0) {
            tvWait.setVisibility(View.GONE);

        }
        ratingBar.setRating(data.getStars_sum());
        tvAddress.setText(data.getR_address());
        // The distance text is built by concatenation, so a km value of 3.2 shows as 距你3.2km.
        tvDistance.setText("距你" + data.getKm() + "km");


    }

    void initMpGrid() {
        // Three columns; the divider helper gets 4 and 6dp gaps in both directions.
        rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImg.addItemDecoration(DividerHelper.getGridDivider(4, ViewUtil.dip2px(6), ViewUtil.dip2px(6)));
        picAdapter = new NineAdapter(this);
        rvImg.setAdapter(picAdapter);

    }


    /**
     * The checks run in order and the first failure shows its toast and stops. The location check
     * tests the displayed text, not locationEvent. Uploading starts only when a vehicle, a
     * description, a location text and at least one picture are all present.
     */
    void commitAction() {
        if (vid == -1) {

            showShortToast("未获取到车辆信息，稍后重试");
        } else if (EditUtils.isEmpty(etDes)) {
            showShortToast("请输入问题描述");
        } else if (TextUtils.isEmpty(tvLocation.getText().toString())) {
            showShortToast("选择您的位置");
        } else if(picAdapter.selectPicList.isEmpty()){
            showShortToast("请选择图片");
        }else {
            uploadList.clear();
            upload();
        }


    }

    /**
     * A null result, such as from a cancelled picker, returns early and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (requestCode == 2000) {
            // Code 2000 carries picked images; they replace the whole selection, while an empty or
            // missing list keeps the previous one.
            List<ImageItem> list = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (list == null || list.size() == 0) {
                return;
            }
            picAdapter.selectPicList.clear();
            for (ImageItem item :
                    list) {
                picAdapter.selectPicList.add(item);
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2002) {
            LocationEvent event = data.getParcelableExtra("LOCATION");
            if (event != null) {
                locationEvent = event;
                tvLocation.setText(event.getAddress());
            }
        } else if (requestCode == 2003) {
            // A result without an "id" sets vid back to -1, which commitAction then rejects.
            vid = data.getIntExtra("id", -1);
            String name = data.getStringExtra("name");
            tvCarName.setText(name);
        }
    }

    // Uploads the selected pictures one at a time, then submits the order
    void upload() {
        // The button stays disabled for the whole chain: it is re-enabled here on an upload
        // failure, and otherwise only when the order request completes.
        btRepair.setEnabled(false);
        // Each file is compressed with Luban before it is wrapped as the "image" part. With three
        // pictures, the first call sends index 0, success makes the size 1 and the next call sends
        // index 1, and so on.
        RequestBody body = UploadUtils.getBody("image", Luban.get(this).thirdCompress(new File(picAdapter.selectPicList.get(uploadList.size()).path)));

        Api.service().uploadImage(body).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CoreObserve<BaseResponse<UploadResult>>() {


            @Override
            public void success(BaseResponse<UploadResult> uploadResultBaseResponse) {
                if (uploadResultBaseResponse.isSuccess()) {
                    uploadList.add(uploadResultBaseResponse.getResult().getData());
                    // When the result count reaches the selection size, every picture has been
                    // sent, and the joined list is submitted.
                    if (uploadList.size() == picAdapter.selectPicList.size()) {
                        ToastUtils.toast("上传完成");
                        commit(getPicture());
                    } else {
                        upload();
                    }
                } else {
                    btRepair.setEnabled(true);
                    ToastUtils.toast(uploadResultBaseResponse.getMsg());
                }

            }

            @Override
            public void fail(Throwable error) {
                ToastUtils.toast("上传失败");
                btRepair.setEnabled(true);
            }
        });

    }


    /**
     * Joins the upload results with commas and no trailing comma, so a, b, c becomes "a,b,c"; an
     * empty list yields "".
     */
    String getPicture() {
        if (uploadList == null) {
            return null;
        }

        String pictures = "";

        for (int i = 0; i < uploadList.size(); i++) {
            if (i == uploadList.size() - 1) {
                pictures += uploadList.get(i);
            } else {
                pictures += uploadList.get(i) + ",";
            }
        }

        return pictures;
    }

    /**
     * Values are sent as a form map; lng and lat become strings through concatenation with "". A
     * successful order opens SuccessActivity with TYPE 3 and closes this screen, while a failure
     * leaves the form in place for a retry.
     */
    void commit(String picture) {
        Map map = new HashMap();
        map.put("uid", UserCache.getUid());
        map.put("id", shopId);
        map.put("v_id", vid);
        map.put("lng", locationEvent.getLng() + "");
        map.put("lat", locationEvent.getLat() + "");
        map.put("question", EditUtils.string(etDes));
        map.put("r_address", locationEvent.getAddress());
        map.put("r_pictur", picture);
        Api.service().takeOrder(map).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CoreObserve<BaseResponse<Object>>() {


            @Override
            public void complete() {
                super.complete();
                btRepair.setEnabled(true);
            }

            @Override
            public void success(BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse.isSuccess()) {
                    intent(SuccessActivity.class).extra("TYPE", 3).start();
                    finish();
                } else {
                    ToastUtils.toast(objectBaseResponse.getMsg());
                }
            }


            @Override
            public void fail(Throwable error) {
                showShortToast(getResources().getString(R.string.http_error));
            }
        });
    }

    /**
     * Both branches need repairInfo from getData. The map branch parses the shop's coordinates
     * with Double.valueOf, which throws NumberFormatException on non-numeric text. btShopLocation
     * falls to default and does nothing.
     */
    @OnClick({R.id.btCall2, R.id.btLocation2, R.id.btShopLocation,})
    public void onShopClicked(View view) {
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
                    LocationActivity.startActivity(this, Double.valueOf(repairInfo.getR_longitude()), Double.valueOf(repairInfo.getR_latitude()), repairInfo.getR_name(), repairInfo.getR_address());
                } else {
                    showShortToast("未获取到信息请稍后重试");
                }
                break;
            default:
                break;
        }
    }



    @Override
    public String getCenterTitle() {
        return "填写信息";
    }

    /**
     * Request codes 2003 and 2002 here must match the branches in onActivityResult that read the
     * vehicle and location results.
     */
    @OnClick({R.id.btChangeCar, R.id.btLocation, R.id.btRepair,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btChangeCar:

                Intent intent = new Intent();
                intent.setClass(this, SelectCarActivvity.class);
                startActivityForResult(intent, 2003);
                break;
            case R.id.btLocation:
                intent = new Intent();
                intent.setClass(this, MyLocationActivity.class);
                startActivityForResult(intent, 2002);
                break;
            case R.id.btRepair:
                commitAction();
                break;
            default:
                break;
        }
    }


}
