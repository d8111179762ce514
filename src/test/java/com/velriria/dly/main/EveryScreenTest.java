/*
 * Opens every activity declared in the app's manifest and fails if any throws or closes itself
 * during start-up. It first builds a full set of server records for one new user (a car, a nearby
 * shop, a booking, two repair reports, a repair order taken to finished, a waiting and a finished
 * rescue, a message and a maintenance notice), so the extras can carry real ids. Extras are keyed
 * by class name and parcelled before each launch. Each activity is waited on until the shared HTTP
 * client has been idle for several checks in a row. Failures are collected across the whole loop
 * and reported together in one assertion, so one broken screen does not hide the others.
 */
package com.velriria.dly.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.velriria.dly.AppTest;
import com.velriria.dly.api.response.CarResult;
import com.velriria.dly.api.response.RepairShopResult;
import com.velriria.dly.net.ApiUtil;
import com.yanzhenjie.permission.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

/** Every activity of the manifest opens, with the extras its callers pass, and survives its first requests. */
public class EveryScreenTest extends AppTest {

    /**
     * Reads an integer from the answer's result object; fastjson's getIntValue yields 0 when the
     * key is absent.
     */
    static int id(JSONObject answer, String key) {
        return answer.getJSONObject("result").getIntValue(key);
    }

    @Test
    public void everyScreenOpens() throws Exception {
        String uid = newUser();
        int car = id(call("index/add_car", "uid", uid, "v_name", "鲁A12345", "v_type", 1, "t_id", 1), "v_id");
        String phone = "13900000000";
        double lng = 116.397, lat = 39.909;
        // Takes the first shop near the fixed coordinates; an empty list would throw here before
        // any screen opens.
        RepairShopResult.ListBean shop = call("index/owner_repair", "uid", uid, "type", 1, "lon", lng, "lat", lat)
                .getJSONObject("result").getJSONArray("list").getObject(0, RepairShopResult.ListBean.class);
        int r = shop.getR_id();
        // The booking is for one day ahead in Unix seconds: current milliseconds divided by 1000,
        // plus 86400.
        int booking = id(call("index/advance_booking", "uid", uid, "id", r, "v_id", car, "phone", phone,
                "time", System.currentTimeMillis() / 1000 + 86400), "id");
        // Two reports: report stays unassigned, while sent is handed to the shop by add_onerepair
        // below.
        int report = id(call("index/onerepair", "uid", uid, "v_id", car, "re_describe", "刹车异响"), "re_id");
        int sent = id(call("index/onerepair", "uid", uid, "v_id", car, "re_describe", "漏气"), "re_id");
        call("index/add_onerepair", "re_id", sent, "repair_id", r);
        // a repair order and a rescue the shop has finished (unpaid), and a rescue waiting for a shop
        int order = id(call("index/check_order", "uid", uid, "id", r, "v_id", car, "question", "换轮胎"), "order_rid");
        // The same parameter set goes to each step, in the order quote, offer, finish.
        for (String p : new String[]{"stub/order/quote", "index/is_offer", "stub/order/finish"}) {
            call(p, "uid", uid, "order_rid", order, "parts_price", 100, "hours_price", 50);
        }
        // A supplier so both rescues are created with identical data; the first stays waiting, the
        // second is run through every step below.
        IntSupplier newRescue = () -> id(call("index/owner_rescue_add", "uid", uid, "id", r, "v_id", car, "phone", phone,
                "name", "张三", "address", "济南市天桥区"), "rescue_id");
        int rescue = newRescue.getAsInt();
        int done = newRescue.getAsInt();
        // Steps run in this order on the second rescue only, taking it from accepted to finished.
        for (String p : new String[]{"stub/rescue/accept", "stub/rescue/quote", "index/true_repair", "stub/rescue/repair",
                "stub/rescue/finish"}) {
            call(p, "uid", uid, "rescue_id", done, "parts_money", 80, "working_money", 20);
        }
        int message = id(call("stub/message", "uid", uid, "title", "通知", "content", "内容"), "m_id");
        int maintain = id(call("stub/maintain", "uid", uid, "title", "保养", "content", "换机油"), "m_id");
        CarResult.ListBean carInfo = call("index/car_list", "uid", uid).getJSONObject("result").getJSONArray("list")
                .getObject(0, CarResult.ListBean.class);

        // Keys are manifest names with the package removed, matching replace(pkg, "") below; the
        // library activity keeps its full name because it does not contain the app's package.
        Map<String, Bundle> extras = new HashMap<>();
        extras.put(".ui.login.ProticaclAcitvity", bundle("TYPE", 1));
        extras.put(".ui.im.MyChatActivity", bundle("USER_NAME", "repair" + shop.getR_id(), "NICKNAME", shop.getR_name()));
        extras.put(".ui.im.VideoPalyerActivity", bundle("URL", "/sdcard/video.mp4"));
        extras.put(".ui.im.notice.NoticeInfoActivity", bundle("ID", message));
        extras.put(".ui.main.common.LocationActivity", bundle("lng", shop.getR_longitude(), "lat", shop.getR_latitude(),
                "shopName", shop.getR_name(), "address", shop.getR_address()));
        extras.put(".ui.main.home.BaoyangInfoActivity", bundle("ID", maintain));
        extras.put(".ui.main.home.EditAppointActivity", bundle("ID", r));
        extras.put(".ui.main.home.FactoryActivity", bundle("ID", carInfo.getT_id()));
        extras.put(".ui.main.home.RepairShopActivity", bundle("ID", r));
        extras.put(".ui.main.home.SuccessActivity", bundle("AID", booking));
        extras.put(".ui.main.home.TipInfoActivity", bundle("ID", 1));
        extras.put(".ui.main.me.appoint.AppointInfoActivity", bundle("reid", booking));
        extras.put(".ui.main.me.appoint.CancelAppointActivity", bundle("ID", r, "reId", sent, "carName", "鲁A12345"));
        extras.put(".ui.main.me.help.HelpInfoAcctivity", bundle("id", rescue));
        extras.put(".ui.main.me.help.PayActivity", bundle("rescueId", done));
        extras.put(".ui.main.me.help.RoadHelpInfoRepairingActivity", bundle("id", done, "type", 1));
        extras.put(".ui.main.me.help.RoadHelpInfoWaitActivity", bundle("id", rescue, "type", 0));
        extras.put(".ui.main.me.help.RoadHelpInfoWaitSureActivity", bundle("id", done, "type", 2));
        extras.put(".ui.main.me.history.RepairInfoActivity", bundle("reid", sent));
        extras.put(".ui.main.me.order.CommentShopActivity", bundle("repairId", r, "orderId", order, "type", 1));
        extras.put(".ui.main.me.order.PayActivity", bundle("orderId", order));
        extras.put(".ui.main.me.order.RepairOrderInfoActivity", bundle("id", order, "type", 3, "phone", shop.getR_phone(),
                "lng", shop.getR_longitude(), "lat", shop.getR_latitude()));
        extras.put(".ui.main.me.setting.QuestionInfoActivity", bundle("content", "<p>答案</p>"));
        extras.put(".ui.main.mytruck.AddTruckActivity", bundle("VID", car));
        // The shop bean goes in as a Parcelable through bundle's last branch.
        extras.put(".ui.main.mytruck.CallInfoAcctivity", bundle("REID", report, "repairInfo", shop, "lng", lng, "lat", lat,
                "vId", car, "vName", "鲁A12345"));
        extras.put(".ui.main.mytruck.EditRepairActivity", bundle("vId", car, "vName", "鲁A12345"));
        extras.put(".ui.main.mytruck.EditRepairByShopActivity", bundle("VID", car, "rId", r, "vName", "鲁A12345"));
        extras.put(".ui.main.mytruck.RecommandShopAcitivity", bundle("REID", report, "vId", car, "vName", "鲁A12345",
                "lng", lng, "lat", lat));
        // The car bean is passed whole as a Parcelable.
        extras.put(".ui.main.mytruck.RepairInfoActivity", bundle("INFO", carInfo));
        extras.put("com.yanzhenjie.permission.PermissionActivity", bundle("KEY_INPUT_PERMISSIONS", Permission.LOCATION));

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        List<String> failures = new ArrayList<>();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities;
        // Activities without an entry are started with a bare intent naming only the component.
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setComponent(new ComponentName(pkg, info.name));
            Bundle b = extras.get(info.name.replace(pkg, ""));
            if (b != null) { // parcelled, as the system passes it on
                // Writing the intent to a parcel and reading it back gives the activity extras as
                // they arrive from the system, not the original objects.
                Parcel p = Parcel.obtain();
                intent.putExtras(b).writeToParcel(p, 0);
                // Rewinds the parcel before reading, otherwise createFromParcel would start at the
                // end.
                p.setDataPosition(0);
                intent = Intent.CREATOR.createFromParcel(p);
            }
            try {
                // asSubclass throws when a manifest entry is not an Activity; that is caught below
                // and recorded like any other failure.
                Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                int[] quiet = {0};
                // quiet[0] counts consecutive checks with no running OkHttp call and resets to 0
                // whenever one is running; the wait ends at the sixth idle check in a row, since 6
                // > 5. The one-element array lets the lambda update it.
                await(() -> (quiet[0] = ApiUtil.httpClient.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 5);
                // Closing during start-up counts as a failure for every screen except the
                // permission activity.
                if (a.isFinishing() && !info.name.endsWith(".PermissionActivity")) { // it closes once the permissions are answered
                    failures.add(info.name + " finished");
                }
            } catch (Throwable e) {
                // Catching Throwable also covers errors, so the loop goes on to the remaining
                // activities.
                failures.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // The message gives the activity count and one failure per line.
        assertTrue(activities.length + " activities, failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Reads arguments as key, value pairs; an odd count throws at pairs[i + 1]. Integers, doubles,
     * strings and string arrays get their typed put; anything else is cast to Parcelable, so a
     * Long or other type throws ClassCastException, while null passes the cast and is stored as a
     * null Parcelable.
     */
    static Bundle bundle(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof Integer) {
                b.putInt(k, (Integer) v);
            } else if (v instanceof Double) {
                b.putDouble(k, (Double) v);
            } else if (v instanceof String) {
                b.putString(k, (String) v);
            } else if (v instanceof String[]) {
                b.putStringArray(k, (String[]) v);
            } else {
                b.putParcelable(k, (Parcelable) v);
            }
        }
        return b;
    }
}
