/*
 * Confirmation screen shown after an appointment, a rescue request, an order or a payment. The
 * "TYPE" extra, defaulting to APPOINT, selects the title, message and button text and what
 * btHistory opens. initView sets a click listener on btHistory for each known type; payment types
 * open the comment screen with repairId and orderId and leave this screen open, while the other
 * types finish it. onViewClicked is also bound to btHistory and opens history by type.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.appoint.AppointInfoActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.order.CommentShopActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class SuccessActivity extends ToolbarActivity {

    /**
     * Values of the "TYPE" extra; a value outside 1 to 6 matches no case, so the layout's own
     * texts stay and initView sets no listener.
     */
    public final static int APPOINT = 1;
    public final static int ASSIST = 2;
    public final static int BUY = 3;
    public final static int PAY_REPAIR_SUCCESSS = 4;  //故障支付成功
    public final static int RREPAIR = 5;
    public final static int PAY_HELP_SUCCESSS = 6;  //救援支付成功
    @BindView(R.id.tvTAitle)
    TextView tvTAitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;


    /**
     * Read from the extras with -1 as default and passed on only by the two payment cases.
     */
    int repairId, orderId;
    @BindView(R.id.btHistory)
    TextView btHistory;


    /**
     * Also read by onViewClicked to choose where the button leads.
     */
    int type = APPOINT;

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("TYPE", APPOINT);
        orderId = getIntent().getIntExtra("orderId", -1);
        repairId = getIntent().getIntExtra("repairId", -1);
        switch (type) {
            // APPOINT keeps the layout texts and opens the appointment details for the "AID"
            // extra, which is -1 when absent.
            case APPOINT:
                final int aid = getIntent().getIntExtra("AID", -1);
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppointInfoActivity.start(mContext, aid);
                        finish();
                    }
                });
                break;
            case ASSIST:
                tvTAitle.setText("申请救援成功");
                tvMsg.setText("请等待维修点接单");
                btHistory.setText("救援记录");
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent(RoadHelpActivity.class).start();
                        finish();
                    }
                });
                break;
            case BUY:

                tvTAitle.setText("下单成功");
                tvMsg.setText("请与维修点商议后支付订单");
                btHistory.setText("订单列表");
                setCenterTitle("下单成功");
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent(RepairOrderActivity.class).start();
                        finish();
                    }
                });
                break;
            case PAY_REPAIR_SUCCESSS:
                tvTAitle.setText("支付成功");
                tvMsg.setText("如果您对我们的服务还算满意,\n那么请给我们一个好评吧");
                btHistory.setText("去评价");
                setCenterTitle("支付成功");
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument is 1 here and 2 in PAY_HELP_SUCCESSS; apart from that,
                        // the two payment branches are the same.
                        CommentShopActivity.start(SuccessActivity.this, repairId, orderId, 1);
                    }
                });
                break;

            // Shows the same texts as BUY but opens RepairHistoryActivity instead of
            // RepairOrderActivity.
            case RREPAIR:

                tvTAitle.setText("下单成功");
                tvMsg.setText("请与维修点商议后支付订单");
                btHistory.setText("订单列表");
                setCenterTitle("下单成功");
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent(RepairHistoryActivity.class).start();
                        finish();
                    }
                });
                break;
            case PAY_HELP_SUCCESSS:
                tvTAitle.setText("支付成功");
                tvMsg.setText("如果您对我们的服务还算满意,\n那么请给我们一个好评吧");
                btHistory.setText("去评价");
                setCenterTitle("支付成功");
                btHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommentShopActivity.start(SuccessActivity.this, repairId, orderId, 2);
                    }
                });
                break;
        }

    }

    @Override
    public String getCenterTitle() {
        return "申请成功";
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_appoint_success;
    }

    @OnClick(R.id.btHistory)
    public void onViewClicked() {
        if (type == APPOINT) {

            intent(AppointHistoryActivity.class).start();
        } else if (type == ASSIST) {
            intent(RoadHelpActivity.class).start();
        }
        finish();
    }
}
