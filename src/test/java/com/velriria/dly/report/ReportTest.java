package com.velriria.dly.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.home.MyTruckActivity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.mytruck.CallInfoAcctivity;
import com.velriria.dly.ui.main.mytruck.EditRepairActivity;
import com.velriria.dly.ui.main.mytruck.RecommandShopAcitivity;
import com.velriria.dly.ui.main.mytruck.RepairInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Repair reports: a truck under warranty reports to a recommended shop, one out of warranty orders from a shop; the records. */
public class ReportTest extends AppTest {

    /** A complete truck of the user, under warranty or with the warranty run out. */
    static int truck(String uid, String plate, boolean warranty) {
        int vid = call("index/add_car", "uid", uid, "v_name", plate, "v_type", 2).getJSONObject("result").getIntValue("v_id");
        call("stub/factory/complete", "v_id", vid, "t_id", 1, "vin", "VIN" + plate, "factory_time", "2020-05-01", "brand_time", "2020-06-01",
                "pictur", "uploads/a.png", "axle_id1", 1, "suspension_id", 1, "tyre_id", 1, "relay_id", 1, "abs", 1,
                "v_spring_name", "少片簧", "v_chamber_name", "30/30", "packs_endtime", warranty ? "2099-01-01" : "2021-01-01");
        return vid;
    }

    /** The truck's detail, opened from the trucks list as the app does. */
    static RepairInfoActivity detail(String plate) {
        MyTruckActivity trucks = launch(MyTruckActivity.class);
        tap(trucks.getWindow().getDecorView(), plate);
        return follow(RepairInfoActivity.class);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the shown text's nearest clickable view. */
    static void tap(View root, String text) {
        await(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Opens the picker from the photo grid's add cell and answers it with two small photos. */
    static void photos(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.rvImg);
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : new String[]{"p1.png", "p2.png"}) {
            File f = new File(a.getCacheDir(), name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    static JSONObject reports(int type) {
        return call("index/onerepair_list", "uid", com.velriria.dly.data.cache.UserCache.getUid(), "type", type).getJSONObject("result");
    }

    @Test
    public void warrantyReportGoesToARecommendedShop() throws Exception {
        ShadowLog.stream = System.out;
        String uid = newUser();
        truck(uid, "鲁R00001", true);
        click(detail("鲁R00001"), R.id.btRepair);
        EditRepairActivity edit = follow(EditRepairActivity.class);
        await(() -> shown(edit).contains("北京市东城区"));
        ((EditText) edit.findViewById(R.id.etDes)).setText("刹车失灵");
        photos(edit);
        click(edit, R.id.btRepair);
        await(edit::isFinishing);
        RecommandShopAcitivity shops = follow(RecommandShopAcitivity.class);
        assertTrue(shown(shops).contains("鲁R00001"));
        RecyclerView list = shops.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        String shop = ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        list.getChildAt(0).performClick();
        CallInfoAcctivity info = follow(CallInfoAcctivity.class);
        System.out.println("SHOWN " + shown(info));
        RecyclerView pics = info.findViewById(R.id.rvImg);
        await(() -> pics.getChildCount() == 2);
        assertTrue(shown(info), shown(info).contains("刹车失灵") && shown(info).contains("北京市东城区") && shown(info).contains(shop));
        click(info, R.id.btRepair);
        await(info::isFinishing);
        SuccessActivity done = follow(SuccessActivity.class);
        click(done, R.id.btHistory);
        RepairHistoryActivity history = follow(RepairHistoryActivity.class);
        await(() -> shown(history).contains("待维修(1)") && shown(history).contains(shop));
        System.out.println("SHOWN " + shown(history));
        assertTrue(shown(history).contains("等待维修点接单"));
        JSONObject row = reports(1).getJSONArray("list").getJSONObject(0);
        System.out.println("ROW " + row);
    }
}
