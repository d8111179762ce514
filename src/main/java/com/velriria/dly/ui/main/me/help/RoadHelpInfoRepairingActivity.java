/*
 * Shows the detail of a rescue order whose repair is in progress or finished: order times, the
 * money breakdown and, when finished, the payment time, payment method and a review button.
 * initSuccessView fills the views from a loaded info record; type 1 shows the in-repair state and
 * any other value shows the completed state.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.data.config.PayType;
import com.velriria.dly.ui.main.me.order.CommentShopActivity;

public class RoadHelpInfoRepairingActivity extends BaseRoadHelpInfoActivity {

    /**
     * Starts this screen with the order id and the display type passed as the "id" and "type"
     * extras.
     */
    public static void start(Context context,int id,int type){
        Intent intent=new Intent();
        intent.setClass(context,RoadHelpInfoRepairingActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPriceTime)
    TextView tvPriceTime;
    @BindView(R.id.btOrderTime)
    LinearLayout btOrderTime;
    @BindView(R.id.tvSureTime)
    TextView tvSureTime;
    @BindView(R.id.btNext)
    RTextView btNext;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.layoutPayTime)
    LinearLayout layoutPayTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.layoutPayType)
    LinearLayout layoutPayType;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.btCall)
    LinearLayout btCall;
    @BindView(R.id.btService)
    LinearLayout btService;
    @BindView(R.id.btCancel)
    RTextView btCancel;
    @BindView(R.id.btSure)
    RTextView btSure;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btInfo)
    LinearLayout btInfo;

    @BindView(R.id.tvPjing)
    TextView tvPjing;
    @BindView(R.id.tvGsing)
    TextView tvGsing;
    @BindView(R.id.tvBjIng)
    TextView tvBjIng;
    @BindView(R.id.tvHjing)
    TextView tvHjing;

    /**
     * btNext opens the shop review screen with the info's repair id, this order's id and 2. The
     * click arrives through the view binding's debounced listener.
     */
    @OnClick({R.id.btNext})
    public void next(View view){
        switch (view.getId()){
            case R.id.btNext:
                CommentShopActivity.start(this,info.getRepair_id(),id,2);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Stays hidden until loaded data shows a completed order.
        btNext.setVisibility(View.GONE);
    }

    @Override
    void initSuccessView(HelpInfoResult.InfoBean info) {
        tvOrderNo.setText(info.getOrder_number());
        tvCarName.setText(info.getV_name());
        tvCreateTime.setText(info.getCreate_time());
        tvOrderTime.setText(info.getReceipt_time());
        tvPriceTime.setText(info.getOffer_time());

        tvSureTime.setText(info.getRepair_time());
        // Example: type 1 shows 维修中 and keeps btNext hidden; type 2 shows 已完成 and reveals the pay
        // rows and btNext.
        if(type==1){
            tvState.setText("维修中");
            btNext.setVisibility(View.GONE);
        }else {
            tvState.setText("已完成");
            layoutPayTime.setVisibility(View.VISIBLE);
            layoutPayType.setVisibility(View.VISIBLE);
            tvPayTime.setText(info.getPay_time());
            String payTypeName="";
            // Payment codes other than Alipay, WeChat or cash leave the pay type text empty.
            if(info.getPayment()==PayType.Alipay){
                payTypeName="支付宝";
            }else if(info.getPayment()==PayType.WECHAT){
                payTypeName="微信";
            }else if(info.getPayment()==PayType.CASH){
                payTypeName="现金";
            }
            tvPayType.setText(payTypeName);
            btNext.setVisibility(View.VISIBLE);
            // The review flag is read from the activity's info field. A value of 0 enables the
            // review button; any other value labels it as reviewed and disables it.
            if(this.info.getIs_comment()==0){
                btNext.setText("去评价");
                btNext.setEnabled(true);
            }else {
                btNext.setText("已评价");
                btNext.setEnabled(false);
            }
        }

        // The total, parts and labour amounts are set as text in both states.
        tvHjing.setText(info.getMoney());
        tvPjing.setText(info.getParts_money());
        tvGsing.setText(info.getWorking_money());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_road_help_repairing;
    }
}
