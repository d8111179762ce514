/*
 * Checks where notifications lead. For each notification id, NotificationUtils.navigator fills an
 * empty intent; the test starts it from the main screen, launches the started screen through
 * follow(), and compares the screen class and its ViewPager's current tab with the expected pair.
 * The second test calls normal() and checks that nothing starts at once. It then checks that the
 * notification posted under ID_FOR_NORMAL holds a pending intent aimed at the id's screen.
 */
package com.velriria.dly.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;
import com.velriria.dly.utils.NotificationUtils;

import org.junit.Test;

/** NotificationUtils.navigator: each notification id opens its list screen on its tab, from whatever screen is open. */
public class NotificationTest extends AppTest {

    @Test
    public void navigatorOpensTheScreenAndTabOfEachId() {
        newUser();
        MainActivity main = launch(MainActivity.class);
        // Each row is {notification id, screen the intent must open, ViewPager tab expected on
        // it}. Ids not listed here are not covered.
        Object[][] cases = {{2, AppointHistoryActivity.class, 1}, {3, AppointHistoryActivity.class, 2},
                {5, RepairOrderActivity.class, 3}, {7, RepairOrderActivity.class, 0}, {9, RepairOrderActivity.class, 1},
                {12, RepairHistoryActivity.class, 4}, {13, RepairHistoryActivity.class, 4}, {14, RepairHistoryActivity.class, 0},
                {15, RepairHistoryActivity.class, 1}, {17, RepairHistoryActivity.class, 1}, {19, RepairHistoryActivity.class, 3},
                {21, RoadHelpActivity.class, 1}, {22, RoadHelpActivity.class, 3}, {23, RoadHelpActivity.class, 3}};
        for (Object[] c : cases) {
            Intent intent = new Intent();
            NotificationUtils.navigator(intent, (Integer) c[0]);
            // Starting from main puts the intent on the application's queue, where follow() reads
            // it and fails on a different screen class.
            main.startActivity(intent);
            @SuppressWarnings("unchecked")
            Activity screen = follow((Class<? extends Activity>) c[1]);
            ViewPager pager = screen.findViewById(R.id.viewPager);
            // The current tab is only read once the pager has an adapter; before that, its item
            // count is zero.
            await(() -> pager.getAdapter() != null);
            assertEquals("id " + c[0], c[2], pager.getCurrentItem());
        }
    }

    /** normal() posts a notification that opens the id's screen when tapped; nothing opens before. */
    @Test
    public void normalOpensTheScreenOnlyFromTheNotification() {
        newUser();
        MainActivity main = launch(MainActivity.class);
        // Drains the activities the home screen already started, so the later assertNull reflects
        // only what normal() did.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // the screens the home start opened
        }
        NotificationUtils.normal(main, false, true, true, true, true, "预约已到达", 2);
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        Notification posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(NotificationUtils.ID_FOR_NORMAL);
        assertEquals(AppointHistoryActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
