/*
 * Covers the message centre, maintenance notices and truck knowledge: each test seeds data through
 * the endpoints, opens the list from the home screen, opens a row and checks the detail screen,
 * and for messages also the unread badge, the tabs, deletion and what remains on the server. row
 * climbs from a view showing a text up to its list row, so buttons inside that row can be clicked.
 * openFromHome launches a new main screen, clicks an entry and follows the screen it starts.
 * Because every test starts from a new user, the lists hold only what that test created plus any
 * fixed entries.
 */
package com.velriria.dly.notice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alvinex.core.ui.widget.WebViewMod;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.ui.im.notice.NoticeActivity;
import com.velriria.dly.ui.im.notice.NoticeInfoActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.home.BaoyangActivity;
import com.velriria.dly.ui.main.home.BaoyangInfoActivity;
import com.velriria.dly.ui.main.home.CartipActivity;
import com.velriria.dly.ui.main.home.TipInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Messages, maintenance notices and truck knowledge, opened from the home screen. */
public class NoticeTest extends AppTest {

    /** The list row (the RecyclerView's child) holding a shown text. */
    static View row(Activity a, String text) {
        // Climbs parents until the parent is the RecyclerView. If the text is not inside a list,
        // the climb reaches the window root, whose parent is not a View, and the cast throws.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static <A extends Activity> A openFromHome(int button, Class<A> type) {
        // A new main screen is launched on each call, so state from an earlier screen does not
        // carry over.
        launch(MainActivity.class).findViewById(button).performClick();
        return follow(type);
    }

    @Test
    public void messagesListReadAndDelete() {
        String uid = newUser();
        // Two messages here plus the booking acceptance below make three unread.
        call("stub/message", "uid", uid, "title", "挂车年检提醒", "content", "请按时年检");
        call("stub/message", "uid", uid, "title", "平台公告", "content", "系统升级");
        // a shop accepting the user's booking posts a message too
        String car = call("index/add_car", "uid", uid, "v_name", "鲁A12345", "v_type", 1).getJSONObject("result").getString("v_id");
        String booking = call("index/advance_booking", "uid", uid, "id", 1, "v_id", car, "phone", "13900000000",
                "time", System.currentTimeMillis() / 1000 + 86400).getJSONObject("result").getString("id");
        call("stub/booking/accept", "id", booking);

        // The controller is kept so the home screen can later be paused and resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView unread = home.get().findViewById(R.id.tvMsgNum);
        await(() -> unread.isShown() && "3".equals(unread.getText().toString()));
        home.get().findViewById(R.id.btMsg).performClick();
        NoticeActivity notice = follow(NoticeActivity.class);
        await(() -> shown(notice).contains("挂车年检提醒") && shown(notice).contains("平台公告") && shown(notice).contains("预约已接受"));

        row(notice, "挂车年检提醒").findViewById(R.id.btContainer).performClick();
        NoticeInfoActivity info = follow(NoticeInfoActivity.class);
        await(() -> shown(info).contains("请按时年检"));
        // The detail must read title, a yyyy-MM-dd HH:mm time and content separated by " | "; the
        // whole shown text is the failure message.
        assertTrue(shown(info), shown(info).matches(".*挂车年检提醒 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \\| 请按时年检.*"));
        // Cycling home through pause and resume must bring the badge down to 2 now that one
        // message was read.
        home.pause().resume();
        await(() -> "2".equals(unread.getText().toString()));

        // The second tab shows only the unread message and the third only the read one.
        notice.findViewById(R.id.tab2).performClick();
        await(() -> shown(notice).contains("平台公告"));
        assertFalse(shown(notice).contains("挂车年检提醒"));
        notice.findViewById(R.id.tab3).performClick();
        await(() -> shown(notice).contains("挂车年检提醒"));
        assertFalse(shown(notice).contains("平台公告"));

        // Deleting asks for confirmation; the positive button confirms it.
        row(notice, "挂车年检提醒").findViewById(R.id.btDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !shown(notice).contains("挂车年检提醒"));
        // The server's own list, type 1, must still hold the other message and no longer the
        // deleted one.
        String left = call("index/message_list", "id", uid, "type", 1).toJSONString();
        assertTrue(left, left.contains("平台公告") && !left.contains("挂车年检提醒"));
    }

    /** Recreated (e.g. turned) on the third tab (read, still empty): that tab alone shows, and the tabs still switch. */
    @Test
    public void messagesTabsAfterTheScreenIsRecreated() {
        // One unread message, so the third tab starts with the empty placeholder.
        call("stub/message", "uid", newUser(), "title", "平台公告", "content", "系统升级");
        ActivityController<NoticeActivity> screen = Robolectric.buildActivity(NoticeActivity.class).setup();
        await(() -> shown(screen.get()).contains("平台公告"));
        screen.get().findViewById(R.id.tab3).performClick();
        await(() -> shown(screen.get()).contains("暂无数据"));
        // Recreation keeps the selected tab: only its placeholder shows, not the second tab's
        // message.
        NoticeActivity notice = screen.recreate().get();
        await(() -> shown(notice).contains("暂无数据"));
        assertFalse(shown(notice).contains("平台公告"));
        notice.findViewById(R.id.tab2).performClick();
        await(() -> shown(notice).contains("平台公告"));
        assertFalse(shown(notice).contains("暂无数据"));
    }

    @Test
    public void maintenanceListAndNotice() {
        String uid = newUser();
        call("stub/maintain", "uid", uid, "title", "轮毂轴承保养", "content", "每两万公里加注润滑脂");
        BaoyangActivity list = openFromHome(R.id.btBaoyang, BaoyangActivity.class);
        // The list shows the seeded notice alongside the fixed welcome entry.
        await(() -> shown(list).contains("轮毂轴承保养") && shown(list).contains("欢迎使用日常保养提醒"));

        row(list, "轮毂轴承保养").performClick();
        BaoyangInfoActivity info = follow(BaoyangInfoActivity.class);
        await(() -> shown(info).contains("每两万公里加注润滑脂"));
        assertTrue(shown(info), shown(info).contains("轮毂轴承保养"));
    }

    @Test
    public void knowledgeListAndArticle() {
        // Title and read count of the first article are taken from the server before the screen
        // opens.
        JSONObject first = call("index/nous").getJSONObject("result").getJSONArray("list").getJSONObject(0);
        String title = first.getString("n_title");
        int reads = first.getIntValue("n_read_sum");
        CartipActivity list = openFromHome(R.id.btCartip, CartipActivity.class);
        await(() -> shown(list).contains(title) && shown(list).contains(reads + "人浏览"));

        row(list, title).performClick();
        TipInfoActivity info = follow(TipInfoActivity.class);
        // Opening the article counts one more read, so the detail shows the count plus one.
        await(() -> shown(info).contains((reads + 1) + "阅读"));
        assertTrue(shown(info), shown(info).contains(title));
        WebViewMod web = info.findViewById(R.id.tvContent);
        // The shadow records the HTML passed to loadDataWithBaseURL; it must start with a
        // paragraph and have a script right after a closing paragraph.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<p>") && html.contains("</p><script"));
    }
}
