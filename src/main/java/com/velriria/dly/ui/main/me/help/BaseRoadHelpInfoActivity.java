/*
 * Base screen for a single help record, launched with a record id and type. On start and on every
 * LocationEvent, it asks the server for that record, sending the current user id and the latest
 * coordinates. A successful reply is kept in info and drawn in two passes: first the subclass's
 * own views through initSuccessView, then the shared logo, name and address through
 * initCommonView. The location, call and service buttons act on the stored info. The info button
 * opens the full detail screen for the same id.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.utils.LocationEvent;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseRoadHelpInfoActivity extends ToolbarActivity {

    /**
     * Launches the given activity class with the record id and type under the "id" and "type" keys
     * that initView reads back, so the caller picks which subclass renders the record.
     */
    public static void start(Context context, Class activity, int id, int type){
        Intent intent= new Intent();
        intent.setClass(context, activity);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @BindView(R.id.ivLogo)
    SelectableRoundedImageView ivLogo;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Record id and type from the launch intent; each is -1 when its extra is missing.
     */
    int id;
    int type;
    /**
     * Coordinates sent with every request; they stay 0.0 until the first LocationEvent arrives, so
     * the first fetch sends 0.0 for both.
     */
    double lat;
    double lng;
    /**
     * Latest record from a successful response; it is null until then, which is why every click
     * case checks it.
     */
    HelpInfoResult.InfoBean info;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so EventBus stops holding and
        // calling this activity once it is destroyed.
        EventBus.getDefault().register(this);
        id=getIntent().getIntExtra("id",-1);
        type=getIntent().getIntExtra("type",-1);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLocationEvent(LocationEvent event) {
        if(event!=null){
            lng=event.getLng();
            lat=event.getLat();
            getData();
        }
    }

    /**
     * Runs the request on an io thread and delivers the callbacks on the main thread, where views
     * may be touched; bindToLifecycle ties the subscription to this activity.
     */
    void getData(){
        Api.service().getHelpInfo(id, UserCache.getUid(), lng, lat)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HelpInfoResult>>() {
                    @Override
                    public void success(BaseResponse<HelpInfoResult> response) {
                        if (response.isSuccess()) {
                            // info must be assigned before the subclass hook and initCommonView
                            // run, because both read it.
                            info=response.getResult().getInfo();
                            initSuccessView(info);
                            initCommonView();
                        }else {
                            // A reply flagged unsuccessful only shows the server message and
                            // leaves info and the views as they were.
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
     * Subclass hook that fills the subclass's own views; on each successful fetch it runs before
     * initCommonView.
     */
    abstract void initSuccessView(HelpInfoResult.InfoBean info);

    void initCommonView(){
        // Only the relative portrait path comes from the server, and it is appended to the
        // image base.
        ImageUtil.load(this,ApiUtil.IMAGE_URL+info.getR_portrait(),ivLogo);
        tvShopName.setText(info.getR_name());
        tvAddress.setText(info.getAddress());
    }

    @Override
    public String getCenterTitle() {
        return "订单详情";
    }

    /**
     * Each of the three actions does nothing until a record has loaded.
     */
    @OnClick({R.id.btLocation, R.id.btCall, R.id.btService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLocation:
                if(info!=null){
                    LocationActivity.startActivity(this,info.getLng(),info.getLat(),info.getR_name(),info.getAddress());
                }
                break;
            case R.id.btCall:
                if(info!=null){
                    AppUtils.callPhone(this,info.getRepair_phone());
                }
                break;
            case R.id.btService:
                if(info!=null){
                    // The chat target is "repair" followed by the repair id; for example, id 12
                    // gives "repair12".
                    MyChatActivity.start(this,"repair"+info.getRepair_id(),info.getR_name());
                }
                break;
        }
    }

    @OnClick(R.id.btInfo)
    public void onViewClicked() {
        HelpInfoAcctivity.start(this,id);
    }
}
