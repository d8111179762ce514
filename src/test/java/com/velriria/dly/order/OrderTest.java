package com.velriria.dly.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderFragment;

import com.alibaba.fastjson.JSONObject;
import android.widget.TextView;
import org.robolectric.shadows.ShadowToast;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderInfoActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class OrderTest extends AppTest {
    /** A new owner, registered and logged in, with one truck; answers the truck's id. */
    static int owner() {
        String uid = newUser();
        return call("index/add_car", "uid", uid, "v_name", "解放J6", "v_type", 1).getJSONObject("result").getIntValue("v_id");
    }

    /** An order at shop 1, as the repair form sends it. */
    static int order(int car) {
        return call("index/check_order", "uid", UserCache.getUid(), "id", 1, "v_id", car, "lng", "117.0", "lat", "36.6",
                "question", "刹车异响", "r_address", "济南市", "r_pictur", "").getJSONObject("result").getIntValue("order_rid");
    }

    static RecyclerView rows(RepairOrderActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairOrderFragment && f.getArguments().getInt("TYPE") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type);
    }

    static View row(RepairOrderActivity a, int type, int i) {
        return rows(a, type).getChildAt(i);
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        await(() -> true);
    }

    static JSONObject list(int type) {
        return call("index/repair_order_list", "uid", UserCache.getUid(), "type", type).getJSONObject("result");
    }

    /** Job 1: from the order screen to the list; accept quotes in list and detail, cancel, delete, call, map. */
    @Test
    public void orders() {
        ShadowLog.stream = System.out;
        int car = owner();
        int a = order(car);
        int b = order(car);
        int c = order(car);
        call("stub/order/quote", "order_rid", a, "parts_price", "100", "hours_price", "50");
        call("stub/order/quote", "order_rid", c, "parts_price", "80", "hours_price", "20");
        SuccessActivity done = launch(SuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("TYPE", 3));
        done.findViewById(R.id.btHistory).performClick();
        RepairOrderActivity list = follow(RepairOrderActivity.class);
        await(() -> shown(list).contains("待维修(3) | 维修中(0) | 已完成(0) | 已取消(0)"));
        await(() -> rows(list, 1).getChildCount() == 3);
        // newest first: c, b, a
        assertEquals("[维修点已报价, 等待维修点接单, 维修点已报价]", "" + java.util.Arrays.asList(state(list, 1, 0), state(list, 1, 1), state(list, 1, 2)));
        click(row(list, 1, 2), R.id.btSure);
        await(() -> "已确认报价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(200), call("stub/order/start", "order_rid", a).getInteger("code"));
        click(row(list, 1, 1), R.id.btCancel);
        await(() -> rows(list, 1).getChildCount() == 2);
        assertEquals(1, list(4).getIntValue("cancel_count"));
        click(row(list, 1, 0), R.id.btContainer);
        RepairOrderInfoActivity detail = follow(RepairOrderInfoActivity.class);
        await(() -> shown(detail).contains("100.00"));
        System.out.println(shown(detail));
        detail.findViewById(R.id.btPay).performClick();
        await(() -> detail.isFinishing());
        RepairOrderActivity moved = follow(RepairOrderActivity.class);
        await(() -> shown(moved).contains("待维修(1) | 维修中(1) | 已完成(0) | 已取消(1)"));
        await(() -> rows(moved, 4).getChildCount() == 1);
        assertEquals(1, ((ViewPager) moved.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("维修中", state(moved, 2, 0));
        assertEquals("车主取消", state(moved, 4, 0));
        click(row(moved, 4, 0), R.id.btDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(moved, 4).getChildCount() == 0);
        assertEquals(0, list(4).getIntValue("cancel_count"));
        click(row(moved, 2, 0), R.id.btCall);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0531-80000001", dial.getAction() + " " + dial.getData());
        click(row(moved, 2, 0), R.id.btLocation);
        System.out.println(shown(follow(LocationActivity.class)));
    }

    static String state(RepairOrderActivity a, int type, int i) {
        return ((TextView) row(a, type, i).findViewById(R.id.tvState)).getText().toString();
    }
}
