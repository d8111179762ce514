/*
 * Shows one vehicle's detail screen. The vehicle passed in the start intent decides which status
 * panels appear. A network request then fills the text fields, the background image and a
 * four-column photo grid. Taps on the bound buttons switch tabs, open a dialog or go to another
 * screen. onCreate sets the order: read the "INFO" extra, set visibility from its flags, prepare
 * the grid, then call getData. carInfo is the state shared by the layout logic, the request and
 * the click handler, and picAdapter only gains photos when the request succeeds.
 */
package com.velriria.dly.ui.main.mytruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CarInfoResult;
import com.velriria.dly.api.response.CarResult;
import com.velriria.dly.data.cache.EditRepairParam;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.dlg.TipDlg;
import com.velriria.dly.ui.main.home.FactoryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepairInfoActivity extends BaseActivity {

    LinearLayout layouSbz;
    LinearLayout layoutWsxx;
    CardView btToPerfectInfo;
    TextView tvNoBasicInfo;
    TextView tvPhone;
    TextView tvNoPjInfo;
    RTextView btRepair;
    RTextView tvPerfectInfo;
    ImageView btBack;
    TextView tvName;
    TextView btBasic;
    TextView btTz;
    TextView tvCarType;
    TextView tvVin;
    TextView tvDate;
    TextView tvBranchTime;
    TextView tvFacctory;
    RecyclerView rvImg;
    TextView tvCzgg;
    TextView tvLtgg;
    TextView tvJdf;
    LinearLayout layoutBasic;
    TextView tvYyxt;
    TextView tvYxxtcj;
    TextView tvKyj;
    TextView tvCyfdj;
    TextView tvDdj;
    TextView tvvQlq;
    TextView tvQt;
    LinearLayout layoutTz;
    ImageView ivbg;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvAbs;
    TextView tvXgxs;

    /**
     * Vehicle read from the intent in onCreate; it may be null when the extra is absent, which
     * initLayoutByState and the name text check for.
     */
    CarResult.ListBean carInfo;

    /**
     * Stores the vehicle under the key "INFO", the same key onCreate reads with
     * getParcelableExtra, so the two strings must stay in step.
     */
    public static void start(Context context, CarResult.ListBean carInfo) {
        Intent intent = new Intent();
        intent.setClass(context, RepairInfoActivity.class);
        intent.putExtra("INFO", carInfo);
        context.startActivity(intent);
    }

    /**
     * Each item is a relative image path. The same ApiUtil.IMAGE_URL prefix is added for the
     * thumbnail and for the full-screen viewer, so both show the same URL. The adapter starts
     * empty and is filled by getData.
     */
    BaseAdapter<String> picAdapter = new BaseAdapter<String>(R.layout.item_pic_sq) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            super.convert(holder, item);
            ImageView ivImage = holder.getView(R.id.ivImage);
            ImageUtil.load(ApiUtil.IMAGE_URL + item, ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPic(ivImage, ApiUtil.IMAGE_URL + item);
                }
            });
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_repair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // Read before initLayoutByState because that method and getData both depend on carInfo.
        carInfo = getIntent().getParcelableExtra("INFO");
        initLayoutByState();
        if (carInfo != null) {
            tvName.setText(carInfo.getV_name());
        }
        // Four columns with 4dp gaps both ways, converted to pixels by ViewUtil.dip2px. The span
        // count given to the divider must match the grid's 4, or the spacing will not line up.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(picAdapter);
        rvImg.addItemDecoration(DividerHelper.getGridDivider(4, ViewUtil.dip2px(4), ViewUtil.dip2px(4)));

        // Runs after the adapter is attached, so the photos added on success appear in the grid.
        getData();
    }

    /**
     * Opens a full-screen viewer that animates from the tapped thumbnail. The loader receives the
     * url as an Object and passes its string form to ImageUtil. getImageFile returns null and the
     * save button is hidden, so the viewer offers no saving.
     */
    void showPic(ImageView iv, String url) {
        new XPopup.Builder(this)
                .asImageViewer(iv, url, new XPopupImageLoader() {
                    @Override
                    public void loadImage(int position, Object url, ImageView imageView) {
                        ImageUtil.load(RepairInfoActivity.this, url.toString(), imageView);
                    }

                    @Override
                    public File getImageFile(Context context, Object uri) {
                        return null;
                    }
                })
                .isShowSaveButton(false)
                .show();
    }

    /**
     * Sets panel visibility from carInfo's 0/1 flags. Only is_packs == 0 touches the completion
     * views: is_perfect == 0 shows layoutWsxx and tvPerfectInfo and hides btRepair, and any other
     * value reverses that. Both of those cases hide the two no-info texts. Any other is_packs
     * value only shows layouSbz and leaves the rest as the layout declares them.
     */
    void initLayoutByState() {
        if (carInfo == null) return;


        if (carInfo.getIs_packs() == 0) {//跑了
            layouSbz.setVisibility(View.GONE);
            if (carInfo.getIs_perfect() == 0) {//未完善
                layoutWsxx.setVisibility(View.VISIBLE);
                tvPerfectInfo.setVisibility(View.VISIBLE);
                btRepair.setVisibility(View.GONE);

                tvNoBasicInfo.setVisibility(View.GONE);
                tvNoPjInfo.setVisibility(View.GONE);
            } else {
                layoutWsxx.setVisibility(View.GONE);
                tvPerfectInfo.setVisibility(View.GONE);
                btRepair.setVisibility(View.VISIBLE);

                tvNoBasicInfo.setVisibility(View.GONE);
                tvNoPjInfo.setVisibility(View.GONE);
            }
        } else {//在保
            layouSbz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the vehicle by v_id sent as a string, so an id of 12 is sent as "12".
     * bindToLifecycle ties the subscription to the activity. The request runs on the io scheduler
     * and the callbacks run on the main thread, which they need because they write to views.
     */
    void getData() {
        Api.service().getCarInfo(carInfo.getV_id() + "")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CarInfoResult>>() {
                    @Override
                    public void success(BaseResponse<CarInfoResult> result) {
                        // A response that arrives but is not isSuccess shows the server's message.
                        // A transport error goes to fail instead and shows the generic http_error
                        // string.
                        if (result.isSuccess()) {
                            CarInfoResult.InfoBean info = result.getResult().getInfo();
                            tvCarType.setText(info.getCar_title());
                            tvVin.setText(info.getV_vin_num());
                            tvDate.setText(info.getV_factory_time());
                            tvBranchTime.setText(info.getV_brand_time());
                            tvFacctory.setText(info.getV_production_name());
                            tvCzgg.setText(info.getV_axle_name());
                            tvXgxs.setText(info.getV_suspension());
                            tvLtgg.setText(info.getV_tyre_name());
                            tvJdf.setText(info.getV_relay_name());
                            tvAbs.setText(info.getV_abs());
                            tvYyxt.setText(info.getPressure_spe());
                            tvYxxtcj.setText(info.getPressure_manu());
                            tvKyj.setText(info.getAir_pressure());
                            tvCyfdj.setText(info.getDiesel_name());
                            tvDdj.setText(info.getMotor_spe_name());
                            tvvQlq.setText(info.getTake_brand_name());
                            tvQt.setText(info.getOther_content());
                            tvStartTime.setText(info.getPacks_starttime());
                            tvEndTime.setText(info.getPacks_endtime());
                            // The background path is relative like the photo paths, so it gets the
                            // same IMAGE_URL prefix.
                            ImageUtil.load(mContext, ApiUtil.IMAGE_URL + info.getBackground(), ivbg);
                            //车辆上传的图片
                            picAdapter.addData(getPictureList(info.getV_pictur()));

                        } else
                            ToastUtils.toast(result.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * 获取车辆的图片
     */
    List<String> getPictureList(String pictureString) {
        // Splits a comma-separated path string: "a.jpg,b.jpg" gives [a.jpg, b.jpg], a string with
        // no comma gives a one-element list, and null gives an empty list. String.split drops
        // trailing empty pieces, so "a.jpg," yields just [a.jpg]. The comma branch returns the
        // fixed-size list from Arrays.asList.
        List<String> pictures;
        if (pictureString == null) return new ArrayList<>();
        if (pictureString.contains(",")) {
            pictures = Arrays.asList(pictureString.split(","));
        } else {
            pictures = new ArrayList<>();
            pictures.add(pictureString);
        }
        return pictures;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Called by the binding's click listeners for the five bound buttons. btBasic and btTz switch
     * between layoutBasic and layoutTz, and swap backgrounds so the active tab is transparent and
     * the other uses the divider colour.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                finish();
                break;
            case R.id.btBasic:
                layoutBasic.setVisibility(View.VISIBLE);
                layoutTz.setVisibility(View.GONE);
                btBasic.setBackgroundResource(R.color.transpant);
                btTz.setBackgroundResource(R.color.divider);
                break;
            case R.id.btTz:
                layoutBasic.setVisibility(View.GONE);
                layoutTz.setVisibility(View.VISIBLE);
                btBasic.setBackgroundResource(R.color.divider);
                btTz.setBackgroundResource(R.color.transpant);
                break;
            // btToPerfectInfo and btRepair share one path. Here is_packs == 1 selects the first
            // branch and every other value selects the second, while initLayoutByState tests
            // is_packs == 0. In both branches, is_perfect == 0 opens a TipDlg whose left button
            // goes to another screen and whose right button only dismisses. Any other value
            // navigates directly.
            case R.id.btToPerfectInfo:
            case R.id.btRepair://保修  推荐的门店可以保修
                if (this.carInfo.getIs_packs() == 1) {
                    if (this.carInfo.getIs_perfect() == 0) {//未完善
                        new TipDlg.Builder(this)
                                .setMsg("车辆需要挂车厂完善信息后方可保修")
                                .setLeftOnClickListener("联系挂车厂", (dialog, which) -> {
                                    //联系挂车厂
                                    FactoryActivity.start(mContext, carInfo.getT_id());
                                    // Dismissed after starting FactoryActivity so the dialog does
                                    // not stay behind the new screen.
                                    dialog.dismiss();
                                })
                                .setRightOnClickListener("再等等", (dialog, which) ->
                                        dialog.dismiss()
                                )
                                .create()
                                .show();
                    } else {
                        // Resets EditRepairParam before EditRepairActivity starts with this
                        // vehicle's id and name.
                        EditRepairParam.clear();
                        EditRepairActivity.start(mContext, carInfo.getV_id(), carInfo.getV_name());
                    }
                } else {
                    if (this.carInfo.getIs_perfect() == 0) {
                        new TipDlg.Builder(this)
                                .setMsg("车辆需要完善信息后方可保修")
                                .setLeftOnClickListener("去完善", (dialog, which) -> {
                                    //去完善
                                    intent(AddTruckActivity.class).extra("VID", carInfo.getV_id()).start();
                                    dialog.dismiss();
                                })
                                .setRightOnClickListener("再等等", (dialog, which) ->
                                        dialog.dismiss()
                                )
                                .create()
                                .show();
                    } else {
                        // Passes the name, the id and isTakrOrder = true. These key strings are
                        // the contract with the receiving screen, so they must keep their exact
                        // spelling.
                        intent(RecommandShopAcitivity.class).extra("vName", this.carInfo.getV_name()).extra("vId", this.carInfo.getV_id()).extra("isTakrOrder", true).start();
                    }
                }
                break;
        }
    }
}
