/*
 * Full detail screen for one help record, launched with only its id. Like the base screen, it
 * fetches the record on start and again on every LocationEvent, sending the user id and the latest
 * coordinates. It stores the reply in info and fills the shop, rating, distance, vehicle,
 * location, driver, note and phone views from it. The toolbar's right action opens chat. The shop,
 * map and call buttons read the stored record and do nothing before it loads.
 */
package com.velriria.dly.ui.main.me.help;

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
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.utils.LocationEvent;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HelpInfoAcctivity extends ToolbarActivity {

    /**
     * Only the id is passed; this screen reads no type extra.
     */
    public static void start(Context context, int id){
        Intent intent= new Intent();
        intent.setClass(context,HelpInfoAcctivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWait)
    RTextView tvWait;
    @BindView(R.id.tvJoined)
    RTextView tvJoined;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.btShop)
    RTextView btShop;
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
    @BindView(R.id.btNowLocation)
    LinearLayout btNowLocation;
    @BindView(R.id.tvLoaction)
    TextView tvLoaction;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Record id from the intent, or -1 if it is absent; lat and lng start at 0.0 and change only
     * on a LocationEvent.
     */
    int id;
    double lat;
    double lng;
    /**
     * Null until a successful fetch; the toolbar chat action and every click case check it.
     */
    HelpInfoResult.InfoBean info;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setRight("在线客服");
        // The right toolbar action opens chat with "repair" plus the repair id, the same target
        // the base screen's service button uses.
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info!=null){
                    MyChatActivity.start(HelpInfoAcctivity.this,"repair"+info.getRepair_id(),info.getR_name());
                }
            }
        });
        id=getIntent().getIntExtra("id",-1);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        // A non-null event replaces both coordinates and fetches again, so every view is refilled
        // from the new reply.
        if(event!=null){
            lng=event.getLng();
            lat=event.getLat();
            getData();
        }
    }

    void getData(){
        // The call runs on an io thread, the callbacks on the main thread, and the subscription is
        // bound to this activity's lifecycle.
        Api.service().getHelpInfo(id, UserCache.getUid(), lng, lat)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpInfoResult>>() {
                    @Override
                    public void success(BaseResponse<HelpInfoResult> response) {
                        if (response.isSuccess()) {
                            info=response.getResult().getInfo();
                            // info is assigned first because initSuccessView reads the field
                            // directly.
                            initSuccessView();
                        }else {
                            // When the reply is flagged unsuccessful, only the server message is
                            // shown and any earlier content stays.
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Needs info to be non-null; getData calls this only after assigning a successful result.
     */
    void initSuccessView(){
        tvName.setText(info.getR_name());
        // Badges are only ever hidden here and never made visible again, so a badge hidden by a
        // zero flag stays hidden through later refetches on this screen.
        if(info.getIs_cooperation()==0){
            tvJoined.setVisibility(View.GONE);
        }
        if(info.getIs_vip()==0){
            tvWait.setVisibility(View.GONE);
        }
        ratingBar.setRating(info.getStars_sum());
        tvAddress.setText(info.getR_address());
        // The server's km value is placed between fixed text; for example, 3.5 shows as "距你3.5km".
        tvDistance.setText("距你"+info.getKm()+"km");

        tvCarName.setText(info.getV_name());
        // Prefixing with "" turns the getter's value into text, so a null value would appear as
        // the word null.
        tvLoaction.setText(""+info.getAddress());
        tvPhone.setText(""+info.getR_phone());
        tvDriver.setText(info.getDriver_name());
        tvMark.setText(""+info.getR_content());
    }

    @Override
    public String getCenterTitle() {
        return "救援详情";
    }

    @OnClick({R.id.btShop, R.id.btLocation2, R.id.btCall2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btShop:
                if(info!=null){
                    RepairShopActivity.start(this,info.getRepair_id());
                }
                break;
            case R.id.btLocation2:
                if(info!=null){
                    // The map opens at the record's own coordinates, not at the lat and lng this
                    // screen sends to the server.
                    LocationActivity.startActivity(this,info.getLng(),info.getLat(),info.getR_name(),info.getAddress());
                }
                break;
            case R.id.btCall2:
                if(info!=null){
                    // Dials r_phone, the same number shown in tvPhone.
                    AppUtils.callPhone(this,info.getR_phone());
                }
                break;
        }
    }
}
