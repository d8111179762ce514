/*
 * Shows the detail of one repair report, identified by an integer id passed in the launching
 * intent. initView reads the id and calls getData, which requests the report with the user's id
 * and coordinates from UserCache. On success, the result is stored in info and initSuccessView
 * fills the bound views from it. RepairInfoActivity_ViewBinding assigns the view fields and routes
 * button taps to onViewClicked. Every handler that reads info checks it for null, because a tap
 * can arrive before the request returns.
 */
package com.velriria.dly.ui.main.me.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velriria.dly.api.response.ReportRepairResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.ui.main.me.appoint.CancelAppointActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报修详情
 */
public class RepairInfoActivity extends ToolbarActivity {
    /**
     * Report detail from the last successful response; null until getData succeeds.
     */
    ReportRepairResult.InfoBean info;


    TextView tvName;
    RTextView tvWait;
    RTextView tvJoined;
    ScaleRatingBar ratingBar;
    RTextView btShop;
    TextView tvAddress;
    TextView tvDistance;
    LinearLayout btLocation2;
    LinearLayout btCall2;
    LinearLayout btLocation;
    TextView tvPhone;
    LinearLayout btChangeCar;
    TextView tvState;
    LinearLayout btState;
    TextView tvQuestion;
    LinearLayout btNowLocation;
    TextView tvLocation;
    RecyclerView rvImg;
    TextView tvTime;
    LinearLayout btTime;
    TextView tvResult;
    TextView tvResultDes;
    LinearLayout layoutCancel;
    RTextView btFinish;
    RTextView btCancel;


    /**
     * Each cell prefixes the item with ApiUtil.IMAGE_URL, both for the thumbnail and for the
     * viewer opened on tap, so items are stored without that prefix.
     */
    BaseAdapter<String> picAdapter = new BaseAdapter<String>(R.layout.item_pic_sq) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            super.convert(helper, item);
            ImageView imageView = helper.getView(R.id.ivImage);
            ImageUtil.load(ApiUtil.IMAGE_URL + item, imageView);
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showPic(imageView, ApiUtil.IMAGE_URL + item);

                }
            });
        }
    };

    /**
     * Taken from the "reid" extra, or -1 when it is absent; sent with both the detail request and
     * the finish request.
     */
    int reId;

    /**
     * The "reid" key written here must match the one read in initView.
     */
    public static void start(Context context, int reId) {
        Intent intent = new Intent();
        intent.putExtra("reid", reId);
        intent.setClass(context, RepairInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_repair_order_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right toolbar action opens a chat keyed by "repair" plus the report's r_id (r_id 42
        // gives "repair42"). It does nothing until info has loaded.
        setRight("在线客服");
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != info) {
                    MyChatActivity.start(RepairInfoActivity.this, "repair" + info.getR_id(), info.getR_name());
                }
            }
        });
        // Read before getData, which sends it in the request.
        reId = getIntent().getIntExtra("reid", -1);
        getData();
    }


    void getData() {
        // bindToLifecycle disposes the subscription at the matching lifecycle event. The request
        // runs on the io scheduler, and results arrive on the main thread, where the views are
        // touched.
        Api.service().reportRepair(UserCache.getUid(), reId, UserCache.getLng(), UserCache.getLat())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<ReportRepairResult>>() {
                    @Override
                    public void success(BaseResponse<ReportRepairResult> response) {
                        if (response.isSuccess()) {
                            // Set before initSuccessView because that method and getStateStr read
                            // the field instead of taking a parameter.
                            info = response.getResult().getInfo();
                            initSuccessView();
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
     * Badges are only ever hidden here, so nonzero flags leave the layout's default visibility.
     * State 4 shows the cancel block, and when cancel_state is not 1 it also hides the chat action
     * and the shop button. State 2 shows finish and cancel, state 1 only cancel, and any other
     * state hides both.
     */
    void initSuccessView() {
        tvName.setText(info.getR_name());
        if (info.getIs_cooperation() == 0) {
            tvJoined.setVisibility(View.GONE);
        }
        if (info.getIs_vip() == 0) {
            tvWait.setVisibility(View.GONE);
        }
        ratingBar.setRating(0);
        tvAddress.setText(info.getR_address());
        tvDistance.setText("距你" + info.getKm() + "km");
        tvPhone.setText(info.getV_name());
        tvState.setText(getStateStr(info.getRe_repair_state()));
        tvQuestion.setText(info.getRe_describe());
        tvLocation.setText(info.getRe_address());

        // Each call sets the adapter, adds another divider and appends pictures, so this expects
        // to run once per screen.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(picAdapter);
        rvImg.addItemDecoration(DividerHelper.getGridDivider(4, ViewUtil.dip2px(4), ViewUtil.dip2px(4)));
        picAdapter.addData(getPictureList());
        tvTime.setText(info.getCreate_time());

        if (info.getRe_repair_state() == 4) {
            layoutCancel.setVisibility(View.VISIBLE);
            tvResult.setText(getCancelReson());
            tvResultDes.setText(info.getCancel_content());

            if (info.getCancel_state() != 1) {
                getRight().setVisibility(View.GONE);
                btShop.setVisibility(View.GONE);
            }
        } else {
            layoutCancel.setVisibility(View.GONE);
        }

        if (info.getRe_repair_state() == 2) {
            btFinish.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.VISIBLE);
        } else if (info.getRe_repair_state() == 1) {
            btFinish.setVisibility(View.GONE);
            btCancel.setVisibility(View.VISIBLE);
        } else {
            btFinish.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the comma-separated picture field into paths. "a.jpg,b.jpg" gives two items, and a
     * value without a comma gives one. A null info or field gives an empty list. String.split
     * drops trailing empty strings, so "a.jpg," yields one item.
     */
    List<String> getPictureList() {
        if (null == info || null == info.getRe_pictures()) {
            return new ArrayList<>();
        }
        if (info.getRe_pictures().contains(",")) {
            return Arrays.asList(info.getRe_pictures().split(","));
        } else {
            List<String> list = new ArrayList<>();
            list.add(info.getRe_pictures());
            return list;
        }
    }

    /**
     * Opens a full-screen viewer anchored to the tapped thumbnail. loadImage fetches the URL
     * through ImageUtil, and the save button is turned off.
     */
    void showPic(ImageView view, String pic) {
        new XPopup.Builder(this)
                .asImageViewer(view, pic, new XPopupImageLoader() {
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
     * Code 4 picks the owner-cancel or shop-cancel label by cancel_state. Code 5 appends one label
     * for each party whose confirm flag is 2: both flags give both labels separated by two spaces,
     * and neither gives an empty string, as does any code outside 1 to 5. Reads info, so it must
     * run after info is set.
     */
    String getStateStr(int state) {
        String content = "";

        switch (state) {
            case 1:
                content = "待维修";
                break;
            case 2:
                content = "维修中";
                break;
            case 3:
                content = "已完成";
                break;
            case 4:
                content = info.getCancel_state() == 1 ? "车主取消" : "维修点取消";
                break;
            case 5:
                if (info.getIs_trailer_confirm() == 2) {
                    content += "挂车厂不认可";
                }
                if (info.getIs_repair_confirm() == 2) {
                    content += "  维修点不认可";
                }
                break;

        }
        return content;
    }

    /**
     * For state 4, cancel_state 1 selects trailer_reason and any other value selects
     * repair_reason; other states give an empty string.
     */
    String getCancelReson() {
        if (info.getRe_repair_state() == 4) {
            return info.getCancel_state() == 1 ? info.getTrailer_reason() : info.getRepair_reason();
        } else {
            return "";
        }

    }

    @Override
    public String getCenterTitle() {
        return "报修详情";
    }

    /**
     * Shared handler for the five buttons wired in RepairInfoActivity_ViewBinding. Every case
     * except btFinish needs the loaded info.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btShop:
                if (info != null) {
                    RepairShopActivity.start(RepairInfoActivity.this, info.getR_id());
                }
                break;
            case R.id.btLocation2:
                if (info != null) {
                    LocationActivity.startActivity(RepairInfoActivity.this, info.getLng(), info.getLat(), info.getR_name(), info.getR_address());
                }
                break;
            case R.id.btCall2:
                if (info != null) {
                    AppUtils.callPhone(RepairInfoActivity.this, info.getR_phone());
                }
                break;
            case R.id.btFinish:
                //修好了,运维点订单完成
                finish(reId);
                break;
            case R.id.btCancel:
                if (info != null) {
                    CancelAppointActivity.start(RepairInfoActivity.this, info.getR_id(), reId, info.getV_name());
                }
                break;
        }
    }

    /**
     * This overload is distinct from Activity.finish(). Only a successful response closes the
     * screen, through the no-argument finish(), and the server message is toasted in both cases.
     */
    void finish(int reId) {
        Api.service().finishReportRepair(UserCache.getUid(), reId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        if (response.isSuccess()) finish();
                        ToastUtils.toast(response.getMsg());

                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
