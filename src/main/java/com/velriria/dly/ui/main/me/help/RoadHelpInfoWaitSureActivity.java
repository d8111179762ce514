/*
 * Shows a roadside-help order whose state label reads as repair finished, in a confirm variant for
 * type 1 and a pay variant for any other type. initSuccessView fills the vehicle, time and money
 * fields and labels btNext by type. The binding routes btNext taps to next, which either sends the
 * confirmation request through sure or opens PayActivity for the same id. sure posts the cached
 * user id with this order id and closes the screen only when the response reports success.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RoadHelpInfoWaitSureActivity extends BaseRoadHelpInfoActivity {

    public static void start(Context context, int id, int type) {
        Intent intent = new Intent();
        intent.setClass(context, RoadHelpInfoWaitSureActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    TextView tvWaitPrice;
    TextView tvWaitPeijian;
    TextView tvWaitGongshi;
    LinearLayout btInfo;
    LinearLayout layoutSurePrice;
    TextView tvCarName;
    TextView tvState;
    TextView tvCreateTime;
    TextView tvOrderTime;
    TextView tvPriceTime;
    LinearLayout btOrderTime;
    TextView tvSureTime;
    LinearLayout layoutWait;
    LinearLayout btLocation;
    LinearLayout btCall;
    LinearLayout btService;
    RTextView btNext;
    RTextView btSure;
    LinearLayout layoutBottom;
    LinearLayout btSureTime;
    TextView tvOrderNo;

    @Override
    void initSuccessView(HelpInfoResult.InfoBean data) {
        tvOrderNo.setText(data.getOrder_number());
        // Type 1 hides btSureTime; every other type shows it and gets the pay label, including
        // types that next ignores.
        if (type == 1) {
            btNext.setText("确定维修");
            btSureTime.setVisibility(View.GONE);
        } else {
            btNext.setText("去支付");
            btSureTime.setVisibility(View.VISIBLE);
        }
        tvCarName.setText(data.getV_name());
        tvState.setText("维修已完成");
        tvCreateTime.setText(data.getCreate_time());
        tvOrderTime.setText(data.getReceipt_time());
        tvPriceTime.setText(data.getOffer_time());
        tvSureTime.setText(data.getReceipt_time());
        tvWaitPrice.setText(data.getMoney());
        tvWaitPeijian.setText(data.getParts_money());
        tvWaitGongshi.setText(data.getWorking_money());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_road_help_wait_sure;
    }

    public void toInfo() {
        HelpInfoAcctivity.start(this, id);
    }


    /**
     * Only types 1 and 2 act, so for any other type a tap on the pay-labelled button does nothing.
     */
    public void next() {
        if (type == 1) {
            sure();
        } else if (type == 2) {
            PayActivity.start(this, id);
        }
    }


    void sure() {
        // The request runs on an io thread and the callbacks run on the main thread, so they may
        // show toasts and finish the activity.
        Api.service()
                .makeSureRepair(UserCache.getUid(), id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> response) {
                        // A failed response keeps the screen open, while the server message is
                        // toasted in both cases.
                        if (response.isSuccess()) {
                            RoadHelpInfoWaitSureActivity.this.finish();
                        }
                        ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        // Errors without a response show the generic http_error string instead of
                        // a server message.
                        RoadHelpInfoWaitSureActivity.this.showShortToast(RoadHelpInfoWaitSureActivity.this.getResources().getString(R.string.http_error));
                    }
                });
    }
}
