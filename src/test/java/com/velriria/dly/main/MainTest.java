/*
 * Exercises the main screen for a user created by newUser: reaching it from the splash screen,
 * switching the bottom tabs, checking which activity each home and me entry starts, the me badges
 * and logout, keeping a known location when a fix fails, and picking a city by index and by
 * search. Clicks are followed by idling the main looper, and the started screen is read from
 * Robolectric's queue of started intents. The location tests steer the fix through system
 * properties and hold back IO tasks with an RxJava scheduler hook; both, like the chosen city, are
 * restored in finally blocks so later tests start clean. afterRestart checks that cached values
 * were persisted, not just held in memory.
 */
package com.velriria.dly.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.SplashActivity;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.im.notice.NoticeActivity;
import com.velriria.dly.ui.login.LoginActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.city.PickCityActivity;
import com.velriria.dly.ui.main.home.AppointActivity;
import com.velriria.dly.ui.main.home.BaoyangActivity;
import com.velriria.dly.ui.main.home.CartipActivity;
import com.velriria.dly.ui.main.home.HomeFragment;
import com.velriria.dly.ui.main.home.MyTruckActivity;
import com.velriria.dly.ui.main.me.MeFragment;
import com.velriria.dly.ui.main.me.SettingActivity;
import com.velriria.dly.ui.main.me.UserInfoActivity;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;
import com.velriria.dly.ui.main.repair.RepairFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen: its tabs, the home entries and shops, the me rows and counts, logout and the city picker (index and search). */
public class MainTest extends AppTest {

    /**
     * newUser runs first so splash finds a logged-in user. Advancing the main looper by 1100 ms of
     * virtual time runs whatever splash posted within that window; the next started screen must
     * then be MainActivity.
     */
    static MainActivity startLoggedIn() {
        newUser();
        launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return follow(MainActivity.class);
    }

    /**
     * Tabs are switched by hiding and showing fragments, so the first fragment not hidden is the
     * current tab. Null when every fragment is hidden or none is added.
     */
    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * position is the child index inside the navigation view: 0 home, 1 repair, 2 me. Idling lets
     * the fragment transaction finish before the caller checks.
     */
    static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name of the next intent in Robolectric's started-activity queue, or null
     * when the click started nothing. Only the intent is recorded; the screen itself is not
     * created.
     */
    static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The last row of an indexed list that shows the text (below the header's current city). */
    static View row(RecyclerView list, String text) {
        // Scans from the last attached child backwards, so an index row wins over the same city
        // shown near the top in the header. Rows scrolled off screen are not children and are
        // never found.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Collects the tvName text of each attached row in display order; a child without tvName would
     * throw.
     */
    static List<String> shopNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** A UserCache getter as a new process answers it: the class loaded afresh, the stored preferences kept. */
    static Object afterRestart(String getter) throws Exception {
        // The class's bytecode is read as a resource and defined again in a new child loader.
        // defineClass does not delegate to the parent, so this yields a separate class with its
        // own statics and static initialiser, and its getters can only answer from what was
        // stored. The getter is invoked as a static method with no arguments.
        String name = UserCache.class.getName();
        byte[] code = UserCache.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
        Class<?> fresh = new ClassLoader(UserCache.class.getClassLoader()) {
            Class<?> load() {
                return defineClass(name, code, 0, code.length);
            }
        }.load();
        return fresh.getMethod(getter).invoke(null);
    }

    @Test
    public void tabsSwitchAndEveryEntryOpensItsScreen() {
        MainActivity main = startLoggedIn();
        assertTrue(shownTab(main) instanceof HomeFragment);
        // The two arrays are index-paired: home[i] must start homeScreens[i].
        int[] home = {R.id.tvCity, R.id.btMsg, R.id.btAppoint, R.id.btBaoyang, R.id.btCartip, R.id.btMyTruck};
        Class<?>[] homeScreens = {PickCityActivity.class, NoticeActivity.class, AppointActivity.class, BaoyangActivity.class,
                CartipActivity.class, MyTruckActivity.class};
        for (int i = 0; i < home.length; i++) {
            assertEquals(homeScreens[i].getName(), opened(main, home[i]));
        }

        tab(main, 1);
        assertTrue(shownTab(main) instanceof RepairFragment);
        tab(main, 2);
        assertTrue(shownTab(main) instanceof MeFragment);
        // Same pairing for the me tab; the service row opens the chat screen.
        int[] me = {R.id.btUser, R.id.btRepairHistory, R.id.btRepairOrder, R.id.btAppointHistory, R.id.btRoadHelp,
                R.id.btBaoyang, R.id.btMyTruck, R.id.btService, R.id.btSetting};
        Class<?>[] meScreens = {UserInfoActivity.class, RepairHistoryActivity.class, RepairOrderActivity.class,
                AppointHistoryActivity.class, RoadHelpActivity.class, BaoyangActivity.class, MyTruckActivity.class,
                MyChatActivity.class, SettingActivity.class};
        for (int i = 0; i < me.length; i++) {
            assertEquals(meScreens[i].getName(), opened(main, me[i]));
        }
        tab(main, 0);
        assertTrue(shownTab(main) instanceof HomeFragment);
    }

    @Test
    public void meShowsTheServersCountsAndLogoutShowsLogin() {
        String uid = newUser();
        // A maintenance notice makes the count non-zero; the expected badge text is taken from the
        // server as a string.
        call("stub/maintain", "uid", uid, "title", "换机油", "content", "行驶两万公里请更换机油");
        String expected = call("index/unread_message", "uid", uid).getJSONObject("result").getString("maintain_count");
        MainActivity main = launch(MainActivity.class);
        tab(main, 2);
        TextView baoyang = main.findViewById(R.id.tvBaoyangNum);
        // The badge becomes visible only after the count arrives, so the test waits for that.
        await(() -> baoyang.getVisibility() == View.VISIBLE);
        assertEquals(expected, baoyang.getText().toString());
        // The user has no repair order, so that badge must stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tvRepairOrderNum).getVisibility());
        assertEquals(UserCache.getPhone(), ((TextView) main.findViewById(R.id.tvPhone)).getText().toString());

        // A password is stored first so that logout's clearing of it can be observed.
        UserCache.setPwd("123456");
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.btLogout));
        assertFalse(UserCache.isLogin());
        assertNull(UserCache.getPwd());
        // After init runs again the uid must still be null.
        UserCache.init();
        assertNull(UserCache.getUid());
    }

    /** A location attempt that fails (no network: loc type 63, no coordinates) leaves the known location. */
    @Test
    public void aFailedFixKeepsTheKnownLocation() {
        // 4.9E-324 is Double.MIN_VALUE, the smallest positive double.
        System.setProperty("location.type", "63");
        System.setProperty("location.lng", "4.9E-324");
        System.setProperty("location.lat", "4.9E-324");
        try {
            // The known location is stored before start-up; after the failed fix both values must
            // match it within 1e-9.
            UserCache.setLocation(120.38, 36.07);
            startLoggedIn();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(120.38, UserCache.getLng(), 1e-9);
            assertEquals(36.07, UserCache.getLat(), 1e-9);
        } finally {
            System.clearProperty("location.type");
            System.clearProperty("location.lng");
            System.clearProperty("location.lat");
        }
    }

    @Test
    public void pickingACityRestartsHomeWithItsNearbyShops() throws Exception {
        System.setProperty("location.lng", "120.38");
        System.setProperty("location.lat", "36.07");
        try {
            // a fresh start: home asks before the first fix (at 0,0) and again on it; the first answer comes last
            UserCache.setLocation(0.0, 0.0);
            List<Runnable> requests = new ArrayList<>();
            // Every IO task is collected into requests instead of running. The hook is removed
            // once start-up is idle, and the tasks are then run newest first, so the request made
            // on the fix finishes before the earlier one; the list must still show the fix's
            // shops.
            RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
            MainActivity main = startLoggedIn();
            shadowOf(Looper.getMainLooper()).idle();
            RxJavaPlugins.reset();
            for (int i = requests.size() - 1; i >= 0; i--) {
                requests.get(i).run();
            }
            RecyclerView nearby = main.findViewById(R.id.rvShop);
            await(() -> nearby.getChildCount() > 0);
            // The expected distance is the first entry for the fix coordinates; the row shows it
            // with "km" appended.
            String km = call("index/home", "city_id", UserCache.getCityId(), "lng", 120.38, "lat", 36.07).getJSONObject("result")
                    .getJSONArray("list").getJSONObject(0).getString("km");
            assertEquals(km + "km", ((TextView) nearby.getChildAt(0).findViewById(R.id.tvDistance)).getText().toString());
            assertEquals(PickCityActivity.class.getName(), opened(main, R.id.tvCity));
            // opened only records the intent, so the picker is launched directly.
            PickCityActivity index = launch(PickCityActivity.class);
            // The list is the first child of the indexable layout; more than two rows means the
            // cities have loaded.
            RecyclerView rows = (RecyclerView) ((ViewGroup) index.findViewById(R.id.indexableLayout)).getChildAt(0);
            await(() -> rows.getChildCount() > 2);
            row(rows, "济南").performClick();
            // Clicking the row must store city id "2" at once.
            assertEquals("2", UserCache.getCityId());
            follow(MainActivity.class);

            PickCityActivity picker = launch(PickCityActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            SearchView search = picker.findViewById(R.id.searchview);
            // The query is set again on each poll until the search fragment exists and its list
            // has rows, since the search view may not be ready on the first pass.
            await(() -> {
                search.setQuery("qing", false);
                return picker.findViewById(R.id.search_fragment).findViewById(R.id.recyclerView) != null
                        && ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildCount() > 0;
            });
            RecyclerView results = picker.findViewById(R.id.recyclerView);
            assertEquals("青岛", ((TextView) results.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
            results.getChildAt(0).performClick();
            assertEquals("3", UserCache.getCityId());
            assertEquals("青岛", UserCache.getCityName());
            // Reading through a freshly loaded UserCache shows both values were persisted.
            assertEquals("3", afterRestart("getCityId"));
            assertEquals("青岛", afterRestart("getCityName"));

            // Picking a city starts the main screen again, which must show the new city name.
            MainActivity restarted = follow(MainActivity.class);
            assertEquals("青岛", ((TextView) restarted.findViewById(R.id.tvCity)).getText().toString());
            RecyclerView shops = restarted.findViewById(R.id.rvShop);
            await(() -> shops.getChildCount() > 0);
            List<String> names = shopNames(shops);
            List<String> expected = new ArrayList<>();
            // Expected names come from the same query for city 3 and the fix coordinates, in
            // server order.
            for (Object shop : call("index/home", "uid", UserCache.getUid(), "city_id", 3, "lng", 120.38, "lat", 36.07)
                    .getJSONObject("result").getJSONArray("list")) {
                expected.add(((com.alibaba.fastjson.JSONObject) shop).getString("r_name"));
            }
            // Guards against passing by comparing two empty lists.
            assertFalse(expected.isEmpty());
            assertEquals(expected, names);
        } finally {
            // Restores the scheduler hook, the properties and city "0" even when an assertion
            // fails.
            RxJavaPlugins.reset();
            System.clearProperty("location.lng");
            System.clearProperty("location.lat");
            UserCache.setCityId("0");
        }
    }
}
