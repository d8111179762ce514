/*
 * Robolectric tests of repair reports for a truck. A truck under warranty reports through a form
 * and then picks a recommended shop. One out of warranty picks a shop first and then fills in that
 * shop's order form. The records screen has five tabs (pending, repairing, done, cancelled,
 * refused), and each record has a detail screen. Server state is set up with call(...): truck()
 * adds a fully completed truck, and report() files a report to shop 1. The screens are then driven
 * with clicks, and each started screen is picked up with follow(...), in the order the app starts
 * them. photos() answers the image picker and back() hands one screen's result to the screen that
 * asked for it. order() and reports() read back what the server stored.
 */
package com.velriria.dly.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.common.MyLocationActivity;
import com.velriria.dly.ui.main.home.MyTruckActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.ui.main.home.SelectCarActivvity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.appoint.CancelAppointActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryFragment;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;
import com.velriria.dly.ui.main.mytruck.CallInfoAcctivity;
import com.velriria.dly.ui.main.mytruck.EditRepairActivity;
import com.velriria.dly.ui.main.mytruck.EditRepairByShopActivity;
import com.velriria.dly.ui.main.mytruck.RecommandShopAcitivity;
import com.velriria.dly.ui.main.mytruck.RepairInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Repair reports: a truck under warranty reports to a recommended shop, one out of warranty orders from a shop; the records. */
@Config(qualifiers = "h2000dp")
public class ReportTest extends AppTest {

    /** A complete truck of the user, under warranty or with the warranty run out. */
    static int truck(String uid, String plate, boolean warranty) {
        // v_type 2 is used for all trucks here; the v_id from the response identifies the truck in
        // the stub call and in the reports.
        int vid = call("index/add_car", "uid", uid, "v_name", plate, "v_type", 2).getJSONObject("result").getIntValue("v_id");
        // Fills in every truck field the shop flows need. packs_endtime alone decides the
        // warranty: a far-future end date keeps the truck under warranty, and a date already past
        // leaves it out of warranty.
        call("stub/factory/complete", "v_id", vid, "t_id", 1, "vin", "VIN" + plate, "factory_time", "2020-05-01", "brand_time", "2020-06-01",
                "pictur", "uploads/a.png", "axle_id1", 1, "suspension_id", 1, "tyre_id", 1, "relay_id", 1, "abs", 1,
                "v_spring_name", "少片簧", "v_chamber_name", "30/30", "packs_endtime", warranty ? "2099-01-01" : "2021-01-01");
        return vid;
    }

    /** The truck's detail, opened from the trucks list as the app does. */
    static RepairInfoActivity detail(String plate) {
        MyTruckActivity trucks = launch(MyTruckActivity.class);
        // The trucks list is tapped by the plate text rather than by an id, so the plate must be
        // unique among the user's trucks.
        tap(trucks.getWindow().getDecorView(), plate);
        return follow(RepairInfoActivity.class);
    }

    /** Opens the picker from the photo grid's add cell and answers it with two small photos. */
    static void photos(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.rvImg);
        // Before any photo is added, the grid holds just the add cell, so child 0 is the cell that
        // opens the picker.
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : new String[]{"p1.png", "p2.png"}) {
            File f = new File(a.getCacheDir(), name);
            // Two real 40×30 PNG files are written to the cache directory, so the screen gets
            // readable files at the paths it is handed.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        // The result is delivered against the intent the screen actually started, so the screen's
        // request code matches. RESULT_OK together with the picker's result key is what the screen
        // reads as a selection.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    static JSONObject reports(int type) {
        // The result carries per-tab counts (count2, count3, count4 are read here) as well as the
        // tab's list.
        return call("index/onerepair_list", "uid", UserCache.getUid(), "type", type).getJSONObject("result");
    }

    /** A report of the user's truck, sent to shop 1 as the app sends it. */
    static int report(String uid, int vid) {
        // Two comma-separated picture paths and a fixed Beijing position; the new re_id comes from
        // the result.
        int id = call("index/onerepair", "uid", uid, "v_id", vid, "re_describe", "刹车失灵", "re_pictures", "uploads/a.png,uploads/b.png",
                "re_address", "北京市东城区", "lng", 116.397, "lat", 39.909).getJSONObject("result").getIntValue("re_id");
        // Assigns the report to shop 1, so its records and details show that shop.
        call("index/add_onerepair", "re_id", id, "repair_id", 1);
        return id;
    }

    /** Row i of the records tab for type. */
    static View row(RepairHistoryActivity a, int type, int i) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the fragment's TYPE argument, numbered 1 to 5 in the order of
            // the counts text.
            if (f instanceof RepairHistoryFragment && f.getArguments().getInt("TYPE") == type) {
                RecyclerView rows = f.getView().findViewById(R.id.recyclerView);
                // Waits on the list it found, so an index past the rows the tab will ever show
                // hangs in await and does not return.
                await(() -> rows.getChildCount() > i);
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Taps the first recommended shop and answers its name. */
    static String firstShop(Activity shops) {
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        // The name is read before the click, because the click opens the next screen and the test
        // needs the name to check what that screen shows.
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        list.getChildAt(0).performClick();
        return name;
    }

    static void back(Activity from, Activity to) {
        // Hands the finished screen's result code and data to the screen that started it.
        // from.getIntent() is the intent that started it, so it matches the request that screen
        // made.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static String text(Activity a, String s) {
        // Waits for the given text and then returns the whole visible text, so callers can check
        // more of it in one assertion.
        await(() -> shown(a).contains(s));
        return shown(a);
    }

    /** Job 1: truck detail, report with photos and location, a recommended shop, send, the records list it pending. */
    @Test
    public void warrantyReportGoesToARecommendedShop() throws Exception {
        String uid = newUser();
        truck(uid, "鲁R00001", true);
        // For a truck under warranty, the detail's repair button opens the report form first;
        // shops are offered only after it is sent.
        click(detail("鲁R00001"), R.id.btRepair);
        EditRepairActivity edit = follow(EditRepairActivity.class);
        // Waits until the form shows its location text before filling it in.
        text(edit, "北京市东城区");
        ((EditText) edit.findViewById(R.id.etDes)).setText("刹车失灵");
        photos(edit);
        click(edit, R.id.btRepair);
        await(edit::isFinishing);
        RecommandShopAcitivity shops = follow(RecommandShopAcitivity.class);
        assertTrue(shown(shops).contains("鲁R00001"));
        String shop = firstShop(shops);
        CallInfoAcctivity info = follow(CallInfoAcctivity.class);
        RecyclerView pics = info.findViewById(R.id.rvImg);
        // The two photos picked in the form arrive on the confirm screen.
        await(() -> pics.getChildCount() == 2);
        assertTrue(shown(info), shown(info).contains(shop + " | 特约 | 合作 | 进店看看"));
        assertTrue(shown(info), shown(info).contains("报修车辆 | 鲁R00001 | 问题描述 | 刹车失灵 | 报修位置 | 北京市东城区"));
        click(info, R.id.btRepair);
        await(info::isFinishing);
        SuccessActivity done = follow(SuccessActivity.class);
        assertTrue(shown(done), shown(done).contains("下单成功"));
        click(done, R.id.btHistory);
        RepairHistoryActivity history = follow(RepairHistoryActivity.class);
        // The records list the new report as pending at the chosen shop, with only the pending
        // count at 1.
        text(history, "待维修(1) | 维修中(0) | 已完成(0) | 已取消(0) | 不认可(0) | " + shop + " | 特约 | 合作 | 鲁R00001");
        assertTrue(shown(history).contains("等待维修点接单"));
        int id = reports(1).getJSONArray("list").getJSONObject(0).getIntValue("re_id");
        JSONObject report = call("index/onerepair_details", "uid", uid, "re_id", id).getJSONObject("result").getJSONObject("info");
        assertEquals("刹车失灵", report.getString("re_describe"));
        assertEquals("北京市东城区", report.getString("re_address"));
        // The stored pictures are a comma-separated string, so splitting gives one entry per
        // uploaded photo.
        assertEquals(2, report.getString("re_pictures").split(",").length);
    }

    /** Job 2: truck detail, shops (the truck changed), the form at the current location, the orders list. */
    @Test
    public void outOfWarrantyOrderFromAShop() throws Exception {
        String uid = newUser();
        truck(uid, "鲁R00002", false);
        // A second truck of the same owner, so the shop screen's change-car flow has something to
        // switch to.
        int other = truck(uid, "鲁R00003", false);
        // Out of warranty, the same repair button goes straight to the shop list with no form
        // first.
        click(detail("鲁R00002"), R.id.btRepair);
        RecommandShopAcitivity shops = follow(RecommandShopAcitivity.class);
        click(shops, R.id.btChangeCar);
        SelectCarActivvity cars = follow(SelectCarActivvity.class);
        tap(cars.getWindow().getDecorView(), "鲁R00003");
        // The car chooser only sets its result, so that result is handed back to the shop list by
        // hand before the list is checked.
        back(cars, shops);
        assertTrue(shown(shops).contains("鲁R00003"));
        String shop = firstShop(shops);
        // Picking a shop closes the shop list and opens that shop's order form.
        assertTrue(shops.isFinishing());
        EditRepairByShopActivity edit = follow(EditRepairByShopActivity.class);
        ((EditText) edit.findViewById(R.id.etDes)).setText("轮胎漏气");
        photos(edit);
        // The form shows the shop, the switched truck, the text entered and the current location.
        assertTrue(text(edit, shop).contains("报修车辆 | 鲁R00003 | 问题描述 | 轮胎漏气 | 您的位置 | 北京市东城区"));
        click(edit, R.id.btRepair);
        await(edit::isFinishing);
        SuccessActivity done = follow(SuccessActivity.class);
        click(done, R.id.btHistory);
        RepairOrderActivity orders = follow(RepairOrderActivity.class);
        assertTrue(text(orders, shop).contains("鲁R00003"));
        JSONObject order = order(uid);
        // The order was placed for the truck chosen in the chooser, not the one whose detail was
        // opened.
        assertEquals(other, order.getIntValue("v_id"));
        assertEquals("轮胎漏气", order.getString("describe"));
        assertEquals("北京市东城区", order.getString("address"));
        // A delta of 1e-9 checks that the longitude arrives unchanged.
        assertEquals(116.397, order.getDoubleValue("lng"), 1e-9);
        assertEquals(2, order.getString("pictures").split(",").length);
    }

    /** Job 2, no location known (permission denied): sending asks for one; one picked on the map is sent. */
    @Test
    public void orderWithoutALocationThenOnePickedOnTheMap() throws Exception {
        String uid = newUser();
        int vid = truck(uid, "鲁R00006", false);
        // Location is denied before any screen opens, so the form has no current position to fill
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // as the truck detail opens the shops
        firstShop(launch(RecommandShopAcitivity.class, new Intent(RuntimeEnvironment.getApplication(), RecommandShopAcitivity.class)
                .putExtra("vName", "鲁R00006").putExtra("vId", vid).putExtra("isTakrOrder", true)));
        EditRepairByShopActivity edit = follow(EditRepairByShopActivity.class);
        ((EditText) edit.findViewById(R.id.etDes)).setText("轮胎漏气");
        photos(edit);
        click(edit, R.id.btRepair);
        // Sending without a position only prompts the user to pick one; the form stays open.
        assertEquals("选择您的位置", ShadowToast.getTextOfLatestToast());
        // follow takes started screens in order, so the queue is emptied here; otherwise the map
        // screen opened next would not be the first one found.
        while (next() != null) {
            // the picker and the permission request the app started
        }
        click(edit, R.id.btLocation);
        MyLocationActivity map = follow(MyLocationActivity.class);
        // the user drags the map
        ((MapView) map.findViewById(R.id.mMapView)).getMap().setMapStatus(
                MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(36.65, 117.12)).zoom(18).build()));
        // The map shows the new centre as longitude,latitude, 117.12 then 36.65.
        text(map, "地址:117.12,36.65");
        tap(map.getWindow().getDecorView(), "确定");
        // The map screen's result is handed back to the form, which then shows the picked position
        // as its address.
        back(map, edit);
        text(edit, "117.12,36.65");
        click(edit, R.id.btRepair);
        await(edit::isFinishing);
        follow(SuccessActivity.class);
        JSONObject order = order(uid);
        // With no geocoded address, the picked coordinates in text form are what is stored as the
        // address.
        assertEquals("117.12,36.65", order.getString("address"));
        assertEquals(36.65, order.getDoubleValue("lat"), 1e-9);
    }

    /** The user's newest order as the shop sees it. */
    static JSONObject order(String uid) {
        // Row 0 of the pending list is the newest order; stub/order then returns the full stored
        // order for that id.
        int id = call("index/repair_order_list", "uid", uid, "type", 1).getJSONObject("result").getJSONArray("list").getJSONObject(0)
                .getIntValue("order_rid");
        return call("stub/order", "order_rid", id).getJSONObject("result");
    }

    /** Job 3: the five tabs with counts; cancel a pending report, finish a repairing one, delete a cancelled one. */
    @Test
    public void recordsCancelFinishAndDelete() {
        String uid = newUser();
        int vid = truck(uid, "鲁R00004", true);
        // Three reports: one left pending, one started by the shop (repairing), and one rejected
        // by the shop with a reason. That gives counts of 1, 1, 0, 0, 1.
        report(uid, vid);
        call("stub/report/start", "re_id", report(uid, vid));
        call("stub/report/reject", "re_id", report(uid, vid), "reason", "非质保范围");
        // Built with a controller so the screen can be paused and resumed later, which makes it
        // show fresh counts.
        ActivityController<RepairHistoryActivity> screen = Robolectric.buildActivity(RepairHistoryActivity.class).setup();
        RepairHistoryActivity h = screen.get();
        text(h, "待维修(1) | 维修中(1) | 已完成(0) | 已取消(0) | 不认可(1)");
        // The refused tab's status text starts with two spaces.
        assertEquals("  维修点不认可", ((TextView) row(h, 5, 0).findViewById(R.id.tvState)).getText().toString());

        row(h, 1, 0).findViewById(R.id.btCancel).performClick();
        CancelAppointActivity cancel = follow(CancelAppointActivity.class);
        assertTrue(text(cancel, "济南鑫通汽修厂").contains("鲁R00004"));
        ((EditText) cancel.findViewById(R.id.etReason)).setText("不修了");
        ((EditText) cancel.findViewById(R.id.etDes)).setText("已自行修好");
        click(cancel, R.id.btCommit);
        await(cancel::isFinishing);
        // A pause and resume of the screen makes it show the cancelled report in the cancelled
        // tab.
        screen.pause().resume();
        text(h, "待维修(0) | 维修中(1) | 已完成(0) | 已取消(1) | 不认可(1)");
        assertTrue(shown(h).contains("车主取消"));

        row(h, 2, 0).findViewById(R.id.btFinish).performClick();
        // Finishing runs without a confirmation or a screen change, so the server counts are
        // polled until the report has moved from repairing to done.
        await(() -> reports(3).getIntValue("count3") == 1 && reports(2).getIntValue("count2") == 0);

        row(h, 4, 0).findViewById(R.id.btDel).performClick();
        // The delete button is found by its label inside the dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        await(() -> reports(4).getIntValue("count4") == 0);
        screen.pause().resume();
        // After both changes, only the done and refused reports remain: done 1, refused 1.
        text(h, "待维修(0) | 维修中(0) | 已完成(1) | 已取消(0) | 不认可(1)");
    }

    /** Job 4: a cancelled report's detail with its reason; a repairing one's photos and buttons. */
    @Test
    public void reportDetailAndItsButtons() {
        String uid = newUser();
        int vid = truck(uid, "鲁R00005", true);
        // Closes the first report as the owner, with a title and content that the detail shows as
        // the cancel reason and text.
        call("index/onerepair_close", "re_id", report(uid, vid), "id", uid, "title", "不修了", "content", "已自行修好");
        int repairing = report(uid, vid);
        call("stub/report/start", "re_id", repairing);
        RepairHistoryActivity h = launch(RepairHistoryActivity.class);
        // Tab 4 is the cancelled tab; the detail is a different RepairInfoActivity from the truck
        // one imported above, hence the full name.
        row(h, 4, 0).findViewById(R.id.btContainer).performClick();
        com.velriria.dly.ui.main.me.history.RepairInfoActivity d = follow(com.velriria.dly.ui.main.me.history.RepairInfoActivity.class);
        assertTrue(text(d, "已自行修好"), shown(d).contains("济南鑫通汽修厂 | 特约 | 合作 | 进店看看 | 济南市天桥区北园大街100号")
                && shown(d).contains("报修车辆 | 鲁R00005 | 维修状态 | 车主取消") && shown(d).contains("问题描述 | 刹车失灵 | 报修位置 | 北京市东城区 | 取消原因 | 不修了"));
        // A cancelled report cannot be cancelled again, so its cancel button is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.btCancel).getVisibility());

        row(h, 2, 0).findViewById(R.id.btContainer).performClick();
        com.velriria.dly.ui.main.me.history.RepairInfoActivity r = follow(com.velriria.dly.ui.main.me.history.RepairInfoActivity.class);
        text(r, "维修状态 | 维修中");
        RecyclerView pics = r.findViewById(R.id.rvImg);
        await(() -> pics.getChildCount() == 2);
        // Tapping a photo opens a preview dialog.
        pics.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(r.getWindow().getDecorView(), "在线客服");
        // Chat opens with the shop's user name, repair1 for shop 1.
        assertEquals("repair1", follow(MyChatActivity.class).getIntent().getStringExtra("USER_NAME"));
        click(r, R.id.btCall2);
        // The dial intent carries the shop's phone number.
        assertEquals("tel:0531-80000001", next().getDataString());
        click(r, R.id.btLocation2);
        follow(LocationActivity.class);
        click(r, R.id.btShop);
        assertEquals(1, follow(RepairShopActivity.class).getIntent().getIntExtra("ID", -1));
        click(r, R.id.btCancel);
        // The cancel screen receives the id of the repairing report it came from.
        assertEquals(repairing, follow(CancelAppointActivity.class).getIntent().getIntExtra("reId", -1));
        click(r, R.id.btFinish);
        await(r::isFinishing);
        // Finishing from the detail closes it and moves the report to done.
        assertEquals(1, reports(3).getIntValue("count3"));
    }

    static Intent next() {
        // Takes the next started intent off the application's queue, returning null once it is
        // empty; the drain loop above relies on that.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
