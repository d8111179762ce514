package com.velriria.dly.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.home.MyTruckActivity;
import com.velriria.dly.ui.main.mytruck.AddTruckActivity;
import com.velriria.dly.ui.main.mytruck.EditRepairActivity;
import com.velriria.dly.ui.main.mytruck.RecommandShopAcitivity;
import com.velriria.dly.ui.main.mytruck.RepairInfoActivity;
import com.velriria.dly.ui.main.mytruck.factory.FactoryActivity;
import com.velriria.dly.ui.main.mytruck.factory.SearchFactoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** My trucks: list, add, detail, completing a truck and the trailer factories. */
public class TruckTest extends AppTest {

    /** Picks a row of the bottom list the app opened. */
    static void pick(String row) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(android.R.id.list) != null && row(d, row) >= 0;
        });
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        list.performItemClick(null, row(ShadowDialog.getLatestDialog(), row), 0);
    }

    static int row(Dialog d, String row) {
        ListView list = d.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (row.equals(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Gives the activity that started from for a result what from set before finishing. */
    static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static ArrayList<ImageItem> photos(Activity a, String... names) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File f = new File(a.getCacheDir(), name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        return items;
    }

    static JSONObject info(int vid) {
        return call("repair/car_info", "vehicle_id", vid).getJSONObject("result").getJSONObject("info");
    }

    /** The trucks list, opened as the home screen opens it, with the given truck's row tapped. */
    static RepairInfoActivity detail(String plate) {
        MyTruckActivity trucks = launch(MyTruckActivity.class);
        tap(trucks.getWindow().getDecorView(), plate);
        return follow(RepairInfoActivity.class);
    }

    /** A truck stored for the user with every basic field but the parts (axle, suspension, tyre, ABS, relay valve). */
    static int truck(String uid, String plate) {
        return call("index/add_car", "uid", uid, "v_name", plate, "v_type", 2, "vin", "VIN" + plate, "factory_time", "2020-05-01",
                "brand_time", "2020-06-01", "t_id", 1, "pictur", "uploads/a.png,uploads/b.png", "diesel_name", "潍柴")
                .getJSONObject("result").getIntValue("v_id");
    }

    static JSONArray cars(String uid) {
        return call("index/car_list", "uid", uid, "page", 1).getJSONObject("result").getJSONArray("list");
    }

    /** Taps 报修 on the truck's detail. */
    static RepairInfoActivity repair(String plate) {
        RepairInfoActivity detail = detail(plate);
        tap(detail.getWindow().getDecorView(), "报修");
        return detail;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void addTruckWithEveryField() throws Exception {
        String uid = newUser();
        launch(MainActivity.class).findViewById(R.id.btMyTruck).performClick();
        ActivityController<MyTruckActivity> list = Robolectric.buildActivity(MyTruckActivity.class, next()).setup();
        tap(list.get().getWindow().getDecorView(), "添加");
        AddTruckActivity add = follow(AddTruckActivity.class);

        click(add, R.id.btAdd);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        assertTrue(cars(uid).isEmpty());

        click(add, R.id.btType);
        pick("平板半挂车");
        type(add, R.id.etTruckName, "鲁H12345");
        type(add, R.id.etVIN, "LGHX1234567890123");
        click(add, R.id.btCreateDate);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(add, R.id.btCardDate);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(add, R.id.btCreateFactory);
        FactoryActivity index = follow(FactoryActivity.class);
        tap(index.getWindow().getDecorView(), "东岳专用车有限公司");
        back(index, add);
        assertTrue(shown(add).contains("东岳专用车有限公司"));
        click(add, R.id.btCreateFactory);
        index = follow(FactoryActivity.class);
        click(index, R.id.btSearch);
        SearchFactoryActivity search = follow(SearchFactoryActivity.class);
        type(search, R.id.etSearch, "齐鲁");
        click(search, R.id.btSearch);
        await(() -> shown(search).contains("齐鲁重型挂车厂"));
        type(search, R.id.etSearch, "没有这家");
        click(search, R.id.btSearch);
        await(() -> shown(search).contains("暂无数据") && !shown(search).contains("齐鲁重型挂车厂"));
        type(search, R.id.etSearch, "齐鲁");
        click(search, R.id.btSearch);
        tap(search.getWindow().getDecorView(), "齐鲁重型挂车厂");
        back(search, index);
        back(index, add);

        parts(add);
        click(add, R.id.btHave);
        int[] texts = {R.id.etZj, R.id.etQyx, R.id.etYyxt, R.id.etYyxtcj, R.id.etKyj, R.id.etFdj, R.id.etDdj, R.id.etQlq, R.id.etQttz, R.id.etTh, R.id.etQs};
        for (int i = 0; i < texts.length; i++) {
            type(add, texts[i], "特征" + i);
        }
        RecyclerView mp = add.findViewById(R.id.rvMp);
        await(() -> mp.getChildCount() == 1);
        mp.getChildAt(0).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, photos(add, "mp1.png", "mp2.png")));
        click(add, R.id.btAdd);
        await(add::isFinishing);

        list.pause().resume();
        await(() -> shown(list.get()).contains("鲁H12345"));
        JSONObject car = cars(uid).getJSONObject(0);
        assertEquals(1, car.getIntValue("is_perfect"));
        JSONObject info = info(car.getIntValue("v_id"));
        String today = LocalDate.now().toString();
        for (String v : new String[]{"平板半挂车", "LGHX1234567890123", today, today, "齐鲁重型挂车厂", "华北车桥/鼓式制动/16吨", "空气悬挂", "12R22.5",
                first(3), first(4), "特征0", "特征1", "特征2", "特征3", "特征4", "特征5", "特征6", "特征7", "特征8", "特征9", "特征10"}) {
            assertTrue(v + " in " + info, info.containsValue(v));
        }
        assertEquals(1, info.getIntValue("v_automatic"));
        assertEquals(2, info.getString("v_pictur").split(",").length);

        RepairInfoActivity detail = repair("鲁H12345");
        RecyclerView photos = detail.findViewById(R.id.rvImg);
        await(() -> photos.getChildCount() == 2);
        loaded(photos.getChildAt(1).findViewById(R.id.ivImage));
        RecommandShopAcitivity shops = follow(RecommandShopAcitivity.class);
        await(() -> shops.findViewById(R.id.ivLogo) != null);
        loaded(shops.findViewById(R.id.ivLogo));
    }

    /** Editing a truck's photos: one kept from the server is not uploaded again, one dropped is not sent, a new one is; one deleted from the grid is dropped. */
    @Test
    @SuppressWarnings("unchecked")
    public void editTruckPhotos() throws Exception {
        String uid = newUser();
        int vid = truck(uid, "鲁A00004");
        AddTruckActivity add = launch(AddTruckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTruckActivity.class).putExtra("VID", vid));
        RecyclerView mp = add.findViewById(R.id.rvMp);
        await(() -> mp.getChildCount() == 3);
        mp.getChildAt(2).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>(((ArrayList<ImageItem>) picker.getSerializableExtra(ImagePicker.EXTRA_SELECTED_IMAGES)).subList(1, 2));
        picked.addAll(photos(add, "mp3.png"));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        type(add, R.id.etTruckName, "鲁A00004");
        click(add, R.id.btAdd);
        await(add::isFinishing);
        String[] pictures = info(vid).getString("v_pictur").split(",");
        assertEquals("uploads/b.png", pictures[0]);
        assertTrue(pictures[1], pictures.length == 2 && pictures[1].matches("uploads/[0-9a-f]{32}.*"));
        assertEquals(1, cars(uid).size());

        add = launch(AddTruckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTruckActivity.class).putExtra("VID", vid));
        RecyclerView grid = add.findViewById(R.id.rvMp);
        await(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).findViewById(R.id.btDelete).performClick();
        type(add, R.id.etTruckName, "鲁A00004");
        click(add, R.id.btAdd);
        await(add::isFinishing);
        assertEquals(pictures[1], info(vid).getString("v_pictur"));
    }

    /** Waits for Glide to show the view's picture: its request completes only when the server answers it with 200. */
    static void loaded(ImageView view) {
        await(() -> view.getTag() instanceof Request && ((Request) view.getTag()).isComplete());
    }

    /** Picks the parts: the three axle levels, suspension, tyre, ABS and relay valve. */
    static void parts(AddTruckActivity add) {
        click(add, R.id.btCz);
        pick("华北车桥");
        pick("鼓式制动");
        pick("16吨");
        click(add, R.id.btXgxs);
        pick("空气悬挂");
        click(add, R.id.btLt);
        pick("12R22.5");
        click(add, R.id.btEbs);
        pick(first(3));
        click(add, R.id.btJdf);
        pick(first(4));
    }

    @Test
    public void detailShowsBasicAndFeatureTabsAndPhotos() {
        String uid = newUser();
        truck(uid, "鲁A00001");
        RepairInfoActivity detail = detail("鲁A00001");
        await(() -> shown(detail).contains("VIN鲁A00001"));
        assertTrue(shown(detail), shown(detail).contains("平板半挂车 | VIN码 | VIN鲁A00001 | 出厂时间 | 2020-05-01 | 上牌时间 | 2020-06-01 | 出厂厂家 | 梁山华运挂车制造有限公司"));
        assertTrue(!shown(detail).contains("潍柴"));
        click(detail, R.id.btTz);
        assertTrue(shown(detail).contains("柴油发电机 | 潍柴"));
        click(detail, R.id.btBasic);
        RecyclerView photos = detail.findViewById(R.id.rvImg);
        await(() -> photos.getChildCount() == 2);
        photos.getChildAt(1).findViewById(R.id.ivImage).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing() && ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }

    @Test
    public void repairLeadsToCompletingTheTruckOrTheFactoryOrTheRepairScreens() {
        String uid = newUser();
        int vid = truck(uid, "鲁A00002");
        RepairInfoActivity detail = detail("鲁A00002");
        assertTrue(!detail.findViewById(R.id.btRepair).isShown());
        tap(detail.getWindow().getDecorView(), "车辆信息未完善，完善后方可报修");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善");
        AddTruckActivity add = follow(AddTruckActivity.class);
        assertEquals(vid, add.getIntent().getIntExtra("VID", -1));
        await(() -> shown(add).contains("VIN鲁A00002 | 出厂时间 | 2020-05-01 | 上牌时间 | 2020-06-01 | 出厂厂家 | 梁山华运挂车制造有限公司"));
        type(add, R.id.etTruckName, "鲁A00002");
        parts(add);
        click(add, R.id.btAdd);
        await(add::isFinishing);
        assertEquals(1, cars(uid).size());
        assertEquals(1, cars(uid).getJSONObject(0).getIntValue("is_perfect"));
        assertEquals("uploads/a.png,uploads/b.png", info(vid).getString("v_pictur"));

        repair("鲁A00002");
        Intent shops = next();
        assertEquals(RecommandShopAcitivity.class.getName(), shops.getComponent().getClassName());
        assertEquals(vid, shops.getIntExtra("vId", -1));
        assertEquals("鲁A00002", shops.getStringExtra("vName"));
        assertTrue(shops.getBooleanExtra("isTakrOrder", false));

        call("stub/factory/complete", "v_id", vid);
        repair("鲁A00002");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系挂车厂");
        Intent factory = next();
        assertEquals(com.velriria.dly.ui.main.home.FactoryActivity.class.getName(), factory.getComponent().getClassName());
        assertEquals(1, factory.getIntExtra("ID", -1));

        call("stub/factory/complete", "v_id", vid, "v_spring_name", "少片簧", "v_chamber_name", "30/30");
        repair("鲁A00002");
        Intent report = next();
        assertEquals(EditRepairActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(vid, report.getIntExtra("vId", -1));
        assertEquals("鲁A00002", report.getStringExtra("vName"));
    }

    @Test
    public void factoryPageCallsShowsPicturesAndChats() {
        String uid = newUser();
        call("stub/factory/complete", "v_id", truck(uid, "鲁A00003"));
        UserCache.setLocation(116.59, 35.41);
        RepairInfoActivity detail = repair("鲁A00003");
        assertTrue(shown(detail).contains("质保期"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系挂车厂");
        com.velriria.dly.ui.main.home.FactoryActivity page = follow(com.velriria.dly.ui.main.home.FactoryActivity.class);
        JSONObject f = call("index/trailer_info", "t_id", 1, "lng", 116.59, "lat", 35.41).getJSONObject("result").getJSONObject("info");
        await(() -> shown(page).contains("距你" + f.get("km") + "km"));
        assertTrue(shown(page), shown(page).contains("梁山华运挂车制造有限公司 | 地址 | 济宁市梁山县工业园区1号"));
        assertTrue(shown(page).contains("专业生产平板半挂车"));
        click(page, R.id.btCall);
        assertEquals("tel:0537-70000001", next().getDataString());
        RecyclerView pictures = page.findViewById(R.id.rvDisplay);
        await(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(page, R.id.btImChat);
        assertEquals("trailer1", follow(MyChatActivity.class).getIntent().getStringExtra("USER_NAME"));
    }

    static String first(int type) {
        return call("index/other_list", "type", type).getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("other_name");
    }
}
