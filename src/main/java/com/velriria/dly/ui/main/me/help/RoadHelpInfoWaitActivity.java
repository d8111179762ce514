/*
 * Shows a roadside-help order in one of its waiting states, picking which views and texts appear
 * from the type value the screen runs with. start puts an int id and an int type into the
 * launching intent. initSuccessView switches the state label and the visibility of several rows by
 * type, then sets the vehicle name and creation time for every type.
 * RoadHelpInfoWaitActivity_ViewBinding fills the view fields and routes btInfo taps to toInfo, so
 * binding must happen before initSuccessView touches any view.
 */
package com.velriria.dly.ui.main.me.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HelpInfoResult;
import com.velriria.dly.ui.im.MyChatActivity;

public class RoadHelpInfoWaitActivity extends BaseRoadHelpInfoActivity {
    /**
     * Both extras are stored as ints under the keys "id" and "type"; the id is later reused for
     * the detail screen and the chat target.
     */
    public static void start(Context context, int id, int type) {
        Intent intent = new Intent();
        intent.setClass(context, RoadHelpInfoWaitActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    TextView tvCarName;
    TextView tvState;
    TextView tvCreateTime;
    TextView tvOrderTime;
    LinearLayout btOrderTime;
    LinearLayout layoutWait;
    LinearLayout btCall;
    RTextView btCancel;
    RTextView btSure;
    LinearLayout layoutBottom;
    TextView tvRefuseTime;
    LinearLayout layoutRefuse;
    LinearLayout btLocation;
    LinearLayout btService;
    RTextView btNext;
    LinearLayout btInfo;
    TextView tvOrderNo;

    @Override
    void initSuccessView(HelpInfoResult.InfoBean data) {
        tvOrderNo.setText(data.getOrder_number());
        // A type other than 0, 1 or 2 skips every branch, so only the order number, vehicle name
        // and creation time are set.
        if (type == 0) {
            setRight("在线客服");
            // Only type 0 sets up the right-hand title action, which opens the chat.
            getRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat target is "repair" followed by the id, e.g. id 42 gives "repair42".
                    MyChatActivity.start(RoadHelpInfoWaitActivity.this,"repair"+id,"客服");
                }
            });
            btOrderTime.setVisibility(View.GONE);
            tvState.setText("待接单");
            btService.setVisibility(View.GONE);
            btNext.setVisibility(View.GONE);

        } else if (type == 1) {
            btOrderTime.setVisibility(View.VISIBLE);
            tvOrderTime.setText(data.getOffer_time());
            tvState.setText("等待维修人员到达");
            btService.setVisibility(View.GONE);
            btNext.setVisibility(View.GONE);
            tvOrderTime.setText(data.getReceipt_time());
        } else if (type == 2) {
            tvState.setText("已拒绝");
            layoutRefuse.setVisibility(View.VISIBLE);
            tvRefuseTime.setText(data.getRefuse_time());
            btService.setVisibility(View.VISIBLE);
            btNext.setVisibility(View.GONE);
        }
        tvCarName.setText(data.getV_name());
        tvCreateTime.setText(data.getCreate_time());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_road_help_wait;
    }

    /**
     * Reached only through the btInfo click that the binding wires up.
     */
    public void toInfo() {
        HelpInfoAcctivity.start(this, id);
    }
}
