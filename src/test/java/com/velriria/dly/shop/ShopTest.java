/*
 * Robolectric tests that run the repair-shop and booking flows, mostly from the splash screen
 * onwards. Data such as cars and bookings is created through `call`, then the UI is driven with
 * helpers. `click` idles the main looper after each click. `find`, `text` and `list` search view
 * trees depth-first, and `rows` returns the data behind the visible list. Intents started by the
 * app are taken one at a time with `next`, or followed into the next activity with `follow`. One
 * test swaps the static `Api.service` for a failing proxy and restores it in a `finally` block.
 */
package com.velriria.dly.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiService;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import io.reactivex.Observable;

/** Repair shops and bookings, from the app's start against the server replacement. */
public class ShopTest extends AppTest {

    /**
     * Idling the looper for 1.1 s lets the splash screen's delayed start of the main screen run.
     */
    static MainActivity main() {
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return follow(MainActivity.class);
    }

    /**
     * The fragment is looked up by a tag equal to its class name. The result is null if it was
     * added under any other tag.
     */
    static Fragment tab(MainActivity main, int position, Class<? extends Fragment> type) {
        click(((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(position));
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    static Intent next() {
        // Each call takes one started intent off the application's queue, so consecutive calls see
        // consecutive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A click, then the looper runs (the app's click listeners ignore clicks until it has). */
    static void click(View v) {
        // Asserting the click's result makes a click on a view without a listener fail the test,
        // instead of passing unnoticed.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Predicate<View> p) {
        if (p.test(root)) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) {
                return (V) v;
            }
        }
        return null;
    }

    static View text(View root, String text) {
        // Matches the whole text exactly, not a part of it.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The visible list under a view. */
    static RecyclerView list(View root) {
        // `isShown` skips hidden lists, so on a screen with more than one list only the one on
        // display is found.
        return find(root, v -> v instanceof RecyclerView && v.isShown());
    }

    /** The rows of the visible list, once some are shown. */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root) {
        // The list is looked up again on each poll, because the visible list can change. The
        // returned value is the adapter's own data list, which callers compare by reference.
        await(() -> list(root) != null && list(root).getChildCount() > 0);
        return ((BaseQuickAdapter<T, ?>) list(root).getAdapter()).getData();
    }

    static RepairShopActivity shop(int id) {
        RepairShopActivity shop = launch(RepairShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairShopActivity.class).putExtra("ID", id));
        // The text "km" appears only once the distance has loaded, so it marks the shop page as
        // ready.
        await(() -> shown(shop).contains("km"));
        return shop;
    }

    static int car(String uid, String name) {
        // Adds a car and returns its `v_id`. In `bookAShop` the booking form preselects the most
        // recently added car.
        return call("index/add_car", "uid", uid, "v_name", name, "v_type", 1).getJSONObject("result").getIntValue("v_id");
    }

    static int count(String uid, String key) {
        // Reads one total from page 1 of the booking list. `count1` holds the pending bookings and
        // `count3` the refused ones, in the order of the record tabs.
        return call("index/order_booking_list", "uid", uid, "type", 0, "page", 1).getJSONObject("result").getIntValue(key);
    }

    /** Jobs 1 and 6: the repair tab in both orders, call, shop page, map, and the guide with and without a map app. */
    @Test
    public void repairTabListsNearAndBestShops() {
        newUser();
        Fragment repair = tab(main(), 1, RepairFragment.class);
        List<RepairShopResult.ListBean> near = rows(repair.getView());
        // The default order is by distance: five shops, in ascending km.
        assertEquals(5, near.size());
        for (int i = 1; i < near.size(); i++) {
            assertTrue(near.get(i - 1).getKm() <= near.get(i).getKm());
        }
        click(repair.getView().findViewById(R.id.btComment));
        // Waits until the visible list's data is a different object, meaning the list sorted by
        // rating is shown. The cast to `Object` lets the generic result be compared by reference.
        await(() -> rows(repair.getView()) != (Object) near);
        List<RepairShopResult.ListBean> best = rows(repair.getView());
        assertEquals(5, best.size());
        for (int i = 1; i < best.size(); i++) {
            // In the rating order, `getStars_sum` must not increase from one row to the next.
            assertTrue(best.get(i - 1).getStars_sum() >= best.get(i).getStars_sum());
        }
        assertEquals("历城重卡轮胎服务站", best.get(0).getR_name());
        View row = list(repair.getView()).getChildAt(0);
        click(row.findViewById(R.id.btCall));
        Intent dial = next();
        // Action and data are joined into one string, so a single assertion checks both the dial
        // action and the number.
        assertEquals(Intent.ACTION_DIAL + " tel:0531-80000002", dial.getAction() + " " + dial.getDataString());
        click(row);
        RepairShopActivity shop = follow(RepairShopActivity.class);
        await(() -> shown(shop).contains("历城重卡轮胎服务站 | 距你"));
        click(shop.findViewById(R.id.btCall));
        assertEquals("tel:0531-80000002", next().getDataString());
        click(shop.findViewById(R.id.btMap));
        LocationActivity map = follow(LocationActivity.class);
        assertTrue(shown(map), shown(map).contains("历城重卡轮胎服务站 | 济南市历城区工业北路58号"));
        click(map.findViewById(R.id.btGuide));
        // With no map app installed, the guide opens a web navigation URL starting at the shop's
        // coordinates.
        assertTrue(next().getDataString().startsWith("https://uri.amap.com/navigation?from=117.125,36.693"));
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Installing a package under this name makes the guide target that app directly. The
        // destination is then passed as `dlat` and `dlon`.
        shadowOf(map.getPackageManager()).installPackage(gaode);
        click(map.findViewById(R.id.btGuide));
        Intent guide = next();
        assertEquals("com.autonavi.minimap", guide.getPackage());
        assertTrue(guide.getDataString(), guide.getDataString().contains("dlat=36.693&dlon=117.125"));
    }

    /** Job 1 after the screen is made again (as on a rotation): the repair tab finds its two lists again. */
    @Test
    public void repairTabAfterRecreation() {
        newUser();
        // `buildActivity(...).setup()` keeps a controller, which `recreate` below needs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), 1, RepairFragment.class);
        main.recreate();
        // The tab is clicked again on the new instance from `main.get()`, because the earlier
        // fragment belonged to the destroyed activity.
        Fragment repair = tab(main.get(), 1, RepairFragment.class);
        List<RepairShopResult.ListBean> near = rows(repair.getView());
        click(repair.getView().findViewById(R.id.btComment));
        await(() -> rows(repair.getView()) != (Object) near);
        assertEquals("历城重卡轮胎服务站", ShopTest.<RepairShopResult.ListBean>rows(repair.getView()).get(0).getR_name());
    }

    /** Job 2: a hot keyword, a typed keyword (the results replace the earlier ones), no match. */
    @Test
    public void searchShops() {
        newUser();
        Fragment repair = tab(main(), 1, RepairFragment.class);
        click(repair.getView().findViewById(R.id.btSearch));
        SearchActivity search = follow(SearchActivity.class);
        View root = search.getWindow().getDecorView();
        await(() -> text(root, "轮胎") != null);
        // The parent of the keyword's text view is clicked, since `click` asserts that the clicked
        // view handled the click.
        click((View) text(root, "轮胎").getParent());
        List<RepairShopResult.ListBean> found = rows(search.findViewById(R.id.fragment));
        assertEquals(1, found.size());
        assertEquals("历城重卡轮胎服务站", found.get(0).getR_name());
        ((EditText) search.findViewById(R.id.etSearch)).setText("槐荫");
        click(search.findViewById(R.id.btSearch));
        // Requires the new results and the absence of the earlier hit, so the results replace the
        // old ones instead of being added to them.
        await(() -> shown(search).contains("槐荫挂车维修中心") && !shown(search).contains("历城重卡"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("没有这家");
        click(search.findViewById(R.id.btSearch));
        // A keyword with no match must show the empty-list text and remove the previous results.
        await(() -> shown(search).contains("暂无数据") && !shown(search).contains("槐荫挂车维修中心"));
    }

    /** Job 3: shop page, the form with the latest truck, a time, another truck, a remark; the booking's detail. */
    @Test
    public void bookAShop() {
        String uid = newUser();
        // Two cars are added. The form is expected to preselect the second, most recent one.
        car(uid, "鲁A11111");
        car(uid, "鲁A22222");
        click(shop(2).findViewById(R.id.btAppoint));
        EditAppointActivity form = follow(EditAppointActivity.class);
        await(() -> shown(form).contains("历城重卡轮胎服务站") && shown(form).contains("鲁A22222"));
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        click(form.findViewById(R.id.btTime));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first `NumberPicker` found depth-first in the time dialog is taken to be the year.
        NumberPicker year = find(picker, v -> v instanceof NumberPicker);
        // `NumberPicker.setValue` does not notify listeners, so the internal setter is called with
        // its notify flag set to true. Moving the year forward by one puts the chosen time in the
        // future.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal", ClassParameter.from(int.class, year.getValue() + 1),
                ClassParameter.from(boolean.class, true));
        click(text(picker, "确定"));
        // The chosen time is read back from the form. Only its first 16 characters are expected in
        // the booking detail.
        String time = ((TextView) form.findViewById(R.id.tvTime)).getText().toString();
        click(form.findViewById(R.id.btChangeCar));
        SelectCarActivvity cars = follow(SelectCarActivvity.class);
        await(() -> text(cars.findViewById(R.id.recyclerView), "鲁A11111") != null);
        click(text(cars.findViewById(R.id.recyclerView), "鲁A11111"));
        // The car list's result is passed to the form by hand, since the test has to deliver
        // results between activities itself.
        shadowOf(form).receiveResult(new Intent(form, SelectCarActivvity.class), shadowOf(cars).getResultCode(),
                shadowOf(cars).getResultIntent());
        ((EditText) form.findViewById(R.id.etMark)).setText("刹车异响");
        click(form.findViewById(R.id.btAppoint));
        // Waits until the booking request has answered and started the next screen, before that
        // screen is followed.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        click(follow(SuccessActivity.class).findViewById(R.id.btHistory));
        AppointInfoActivity info = follow(AppointInfoActivity.class);
        await(() -> shown(info).contains("历城重卡轮胎服务站"));
        assertTrue(shown(info), shown(info).contains("预约车辆 | 鲁A11111 | 预约状态 | 待接单 | 到店时间 | "
                + time.substring(0, 16) + " | 联系电话 | 13912345678 | 备注 | 刹车异响"));
        // The new booking must count as one pending booking on the server.
        assertEquals(1, count(uid, "count1"));
    }

    /** Job 3, error path: each missing field shows its prompt and nothing is sent. */
    @Test
    public void bookingWithAMissingFieldSendsNothing() {
        String uid = newUser();
        click(shop(1).findViewById(R.id.btAppoint));
        EditAppointActivity form = follow(EditAppointActivity.class);
        await(() -> shown(form).contains("济南鑫通汽修厂"));
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.btTime));
        // The dialog is confirmed with its default value. The new user has no car, so the car
        // check is the next to fail.
        click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form.findViewById(R.id.btAppoint));
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        // None of the three rejected attempts may have created a booking.
        assertEquals(0, count(uid, "count1"));
    }

    /** Job 4: 提前预约 from the home tab lists the shops nearest first; a tap opens the shop page. */
    @Test
    public void advanceBookingListsNearShops() {
        newUser();
        click(main().findViewById(R.id.btAppoint));
        AppointActivity appoint = follow(AppointActivity.class);
        List<PreAppointResult.ListBean> near = rows(appoint.getWindow().getDecorView());
        assertEquals(5, near.size());
        for (int i = 1; i < near.size(); i++) {
            // Here `km` is a string, so it is parsed before comparing the order.
            assertTrue(Double.parseDouble(near.get(i - 1).getKm()) <= Double.parseDouble(near.get(i).getKm()));
        }
        click(list(appoint.getWindow().getDecorView()).getChildAt(0));
        RepairShopActivity shop = follow(RepairShopActivity.class);
        await(() -> shown(shop).contains(near.get(0).getR_name() + " | 距你"));
    }

    /** Job 4 when the list cannot be loaded (no server answers): the screen says so. */
    @Test
    public void advanceBookingSaysWhenTheListFails() {
        newUser();
        // The original service is saved so that the `finally` block can put it back for later
        // tests.
        Object service = ReflectionHelpers.getStaticField(Api.class, "service");
        ReflectionHelpers.setStaticField(Api.class, "service", Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> Observable.error(new ConnectException("no server"))));
        try {
            launch(AppointActivity.class);
            await(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ReflectionHelpers.setStaticField(Api.class, "service", service);
        }
    }

    static RecyclerView page(AppointHistoryActivity records, int type) {
        // Finds the records page whose `TYPE` argument matches. It throws an `AssertionError` when
        // no page does.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("TYPE") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Job 5: the three tabs follow the shop's answers; a refused booking is deleted after confirmation; detail. */
    @Test
    public void bookingRecords() {
        String uid = newUser();
        int car = car(uid, "鲁A33333");
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            // Bookings are created directly, with a time 86400 seconds (one day) ahead, given in
            // seconds.
            ids[i] = call("index/advance_booking", "uid", uid, "id", 1, "v_id", car, "phone", "13912345678",
                    "time", System.currentTimeMillis() / 1000 + 86400, "content", "保养").getJSONObject("result").getIntValue("id");
        }
        Fragment me = tab(main(), 2, MeFragment.class);
        click(me.getView().findViewById(R.id.btAppointHistory));
        AppointHistoryActivity records = follow(AppointHistoryActivity.class);
        await(() -> shown(records).contains("待接单(3) | 已接单(0) | 已拒绝(0)"));
        // Stub endpoints accept the first booking and refuse the second. The third stays pending.
        call("stub/booking/accept", "id", ids[0]);
        call("stub/booking/refuse", "id", ids[1]);
        // The records screen is closed and opened again, so the tab counts are loaded anew.
        records.finish();
        click(me.getView().findViewById(R.id.btAppointHistory));
        AppointHistoryActivity again = follow(AppointHistoryActivity.class);
        await(() -> shown(again).contains("待接单(1) | 已接单(1) | 已拒绝(1)"));
        TabLayout tabs = again.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        await(() -> shown(again).contains("预定失败"));
        click(page(again, 2).getChildAt(0).findViewById(R.id.btDel));
        // Deleting asks for confirmation first. The positive button of that dialog carries out the
        // delete.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> !shown(again).contains("预定失败"));
        // After the delete, the server reports no refused bookings.
        assertEquals(0, count(uid, "count3"));
        tabs.getTabAt(1).select();
        await(() -> shown(again).contains("维修点已接单"));
        // `btContainer` is the row's tappable area that opens the booking's detail.
        click(page(again, 1).getChildAt(0).findViewById(R.id.btContainer));
        AppointInfoActivity info = follow(AppointInfoActivity.class);
        await(() -> shown(info).contains("预定成功"));
        assertTrue(shown(info), shown(info).contains("济南鑫通汽修厂") && shown(info).contains("鲁A33333 | 预约状态 | 预定成功"));
    }
}
