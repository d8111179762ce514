package com.velriria.dly.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.api.response.PreAppointResult;
import com.velriria.dly.api.response.RepairShopResult;
import com.velriria.dly.ui.SplashActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.SearchActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.AppointActivity;
import com.velriria.dly.ui.main.home.EditAppointActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.velriria.dly.ui.main.home.SelectCarActivvity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.MeFragment;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.appoint.AppointInfoActivity;
import com.velriria.dly.ui.main.repair.RepairFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.List;

/** Repair shops and bookings, from the app's start against the server replacement. */
public class ShopTest extends AppTest {

    static MainActivity main() {
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return follow(MainActivity.class);
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <A extends Activity> A awaitNext(Class<A> type) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /** Clicks as a user does: the app's click listeners ignore a second click until the looper has run. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible list under a view. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) root).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root) {
        await(() -> list(root) != null && list(root).getChildCount() > 0);
        return ((BaseQuickAdapter<T, ?>) list(root).getAdapter()).getData();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    static Fragment tab(MainActivity main, int position, Class<? extends Fragment> type) {
        click(((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(position));
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    static RepairShopActivity shop(int id) {
        RepairShopActivity shop = launch(RepairShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairShopActivity.class).putExtra("ID", id));
        await(() -> shown(shop).contains("km"));
        return shop;
    }

    static int car(String uid, String name) {
        return call("index/add_car", "uid", uid, "v_name", name, "v_type", 1).getJSONObject("result").getIntValue("v_id");
    }

    static int count(String uid, String key) {
        return call("index/order_booking_list", "uid", uid, "type", 0, "page", 1).getJSONObject("result").getIntValue(key);
    }

    @Test
    public void repairTabListsShopsByDistanceAndRatingAndGuidesToOne() {
        newUser();
        Fragment repair = tab(main(), 1, RepairFragment.class);
        List<RepairShopResult.ListBean> near = rows(repair.getView());
        assertEquals(5, near.size());
        for (int i = 1; i < near.size(); i++) {
            assertTrue(near.get(i - 1).getKm() <= near.get(i).getKm());
        }
        click(repair.getView().findViewById(R.id.btComment));
        await(() -> ShopTest.<Object>rows(repair.getView()) != (Object) near);
        List<RepairShopResult.ListBean> best = rows(repair.getView());
        assertEquals("历城重卡轮胎服务站", best.get(0).getR_name());
        for (int i = 1; i < best.size(); i++) {
            assertTrue(best.get(i - 1).getStars_sum() >= best.get(i).getStars_sum());
        }
        View row = list(repair.getView()).getChildAt(0);
        click(row.findViewById(R.id.btCall));
        assertEquals("tel:0531-80000002", next().getDataString());
        click(row);
        RepairShopActivity shop = follow(RepairShopActivity.class);
        await(() -> shown(shop).contains("历城重卡轮胎服务站 | 距你"));
        click(shop.findViewById(R.id.btCall));
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        click(shop.findViewById(R.id.btMap));
        LocationActivity map = follow(LocationActivity.class);
        assertTrue(shown(map), shown(map).contains("历城重卡轮胎服务站 | 济南市历城区工业北路58号"));
        // No map app: the browser map; with Gaode installed: Gaode.
        click(map.findViewById(R.id.btGuide));
        assertTrue(next().getDataString().startsWith("https://uri.amap.com/navigation?from=117.125,36.693"));
        shadowOf(map.getPackageManager()).installPackage(newPackage("com.autonavi.minimap"));
        click(map.findViewById(R.id.btGuide));
        Intent gaode = next();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("dlat=36.693&dlon=117.125"));
    }

    static android.content.pm.PackageInfo newPackage(String name) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        return p;
    }

    @Test
    public void searchByKeywordAndHotKeyword() {
        newUser();
        Fragment repair = tab(main(), 1, RepairFragment.class);
        click(repair.getView().findViewById(R.id.btSearch));
        SearchActivity search = follow(SearchActivity.class);
        await(() -> find(search.getWindow().getDecorView(), "轮胎") != null);
        click((View) find(search.getWindow().getDecorView(), "轮胎").getParent());
        List<RepairShopResult.ListBean> found = rows(search.findViewById(R.id.fragment));
        assertEquals(1, found.size());
        assertEquals("历城重卡轮胎服务站", found.get(0).getR_name());
        ((EditText) search.findViewById(R.id.etSearch)).setText("槐荫");
        click(search.findViewById(R.id.btSearch));
        await(() -> shown(search).contains("槐荫挂车维修中心") && !shown(search).contains("历城重卡"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("没有这家");
        click(search.findViewById(R.id.btSearch));
        await(() -> shown(search).contains("暂无数据"));
    }

    @Test
    public void bookFromShopPageAndSeeTheBooking() {
        String uid = newUser();
        car(uid, "鲁A11111");
        car(uid, "鲁A22222");
        RepairShopActivity shop = shop(2);
        click(shop.findViewById(R.id.btAppoint));
        EditAppointActivity form = follow(EditAppointActivity.class);
        await(() -> shown(form).contains("历城重卡轮胎服务站") && shown(form).contains("鲁A22222"));
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        click(form.findViewById(R.id.btTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) list2(picker.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(year, "changeValueByOne", ClassParameter.from(boolean.class, true));
        click(find(picker.getWindow().getDecorView(), "确定"));
        String time = ((TextView) form.findViewById(R.id.tvTime)).getText().toString();
        System.out.println(time);
        click(form.findViewById(R.id.btChangeCar));
        SelectCarActivvity cars = follow(SelectCarActivvity.class);
        await(() -> find(cars.findViewById(R.id.recyclerView), "鲁A11111") != null);
        click(find(cars.findViewById(R.id.recyclerView), "鲁A11111"));
        shadowOf(form).receiveResult(new Intent(form, SelectCarActivvity.class), shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        ((EditText) form.findViewById(R.id.etMark)).setText("刹车异响");
        click(form.findViewById(R.id.btAppoint));
        SuccessActivity done = awaitNext(SuccessActivity.class);
        click(done.findViewById(R.id.btHistory));
        AppointInfoActivity info = follow(AppointInfoActivity.class);
        await(() -> shown(info).contains("待接单"));
        System.out.println(shown(info));
        assertTrue(shown(info).contains("鲁A11111"));
        assertEquals(1, count(uid, "count1"));
    }

    static View list2(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View r = list2(((ViewGroup) root).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bookingWithAMissingFieldShowsItsPromptAndSendsNothing() {
        String uid = newUser();
        RepairShopActivity shop = shop(1);
        click(shop.findViewById(R.id.btAppoint));
        EditAppointActivity form = follow(EditAppointActivity.class);
        await(() -> shown(form).contains("济南鑫通汽修厂"));
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.btTime));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(uid, "count1"));
    }

    @Test
    public void advanceBookingListsNearShops() {
        newUser();
        MainActivity main = main();
        click(main.findViewById(R.id.btAppoint));
        AppointActivity appoint = follow(AppointActivity.class);
        List<PreAppointResult.ListBean> near = rows(appoint.getWindow().getDecorView());
        assertEquals(5, near.size());
        click(list(appoint.getWindow().getDecorView()).getChildAt(0));
        RepairShopActivity shop = follow(RepairShopActivity.class);
        await(() -> shown(shop).contains(near.get(0).getR_name() + " | 距你"));
    }

    static RecyclerView page(AppointHistoryActivity records, int type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("TYPE") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void bookingRecordsFollowTheShopsAnswer() {
        String uid = newUser();
        int car = car(uid, "鲁A33333");
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = call("index/advance_booking", "uid", uid, "id", 1, "v_id", car, "phone", "13912345678",
                    "time", System.currentTimeMillis() / 1000 + 86400, "content", "保养").getJSONObject("result").getIntValue("id");
        }
        MainActivity main = main();
        Fragment me = tab(main, 2, MeFragment.class);
        click(me.getView().findViewById(R.id.btAppointHistory));
        AppointHistoryActivity records = follow(AppointHistoryActivity.class);
        await(() -> shown(records).contains("待接单(3) | 已接单(0) | 已拒绝(0)"));
        call("stub/booking/accept", "id", ids[0]);
        call("stub/booking/refuse", "id", ids[1]);
        records.finish();
        click(me.getView().findViewById(R.id.btAppointHistory));
        AppointHistoryActivity again = follow(AppointHistoryActivity.class);
        await(() -> shown(again).contains("待接单(1) | 已接单(1) | 已拒绝(1)"));
        System.out.println(shown(again));
        TabLayout tabs = again.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        await(() -> shown(again).contains("预定失败"));
        click(page(again, 2).getChildAt(0).findViewById(R.id.btDel));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> !shown(again).contains("预定失败"));
        assertEquals(0, count(uid, "count3"));
        tabs.getTabAt(1).select();
        await(() -> shown(again).contains("维修点已接单"));
        click(page(again, 1).getChildAt(0).findViewById(R.id.btContainer));
        AppointInfoActivity info = follow(AppointInfoActivity.class);
        await(() -> shown(info).contains("预定成功"));
    }
}
