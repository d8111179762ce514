/*
 * Robolectric tests of the road rescue records (tabs for waiting, accepted, done and refused), the
 * detail screen for each state, payment and rating. Each test first calls owner(), which fills the
 * fields uid, car and shop. rescue() reads those fields to send a rescue with the app's own Api
 * client and then move it through shop-side stub steps and the owner's confirmation. The screens
 * are then driven by id, each started screen is picked up with follow(...), and results are
 * checked against rescue_details and rescue_list on the server.
 */
package com.velriria.dly.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.net.Api;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.help.HelpInfoAcctivity;
import com.velriria.dly.ui.main.me.help.PayActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpFragment;
import com.velriria.dly.ui.main.me.help.RoadHelpInfoRepairingActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpInfoWaitActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpInfoWaitSureActivity;
import com.velriria.dly.ui.main.me.order.CommentShopActivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.github.mayubao.pay_library.PayStandIn;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Road rescue records, detail screens, payment and rating, against the server replacement. */
public class RescueTest extends AppTest {
    /**
     * Set by owner() and reused by rescue() and detail(); JUnit makes a new instance for each
     * test, so each test must call owner() first.
     */
    String uid;
    int car;
    int shop;

    /** A new owner with a truck; the first shop the app's rescue search offers. */
    void owner() {
        uid = newUser();
        car = call("index/add_car", "uid", uid, "v_name", "解放J6", "v_type", 1).getJSONObject("result").getIntValue("v_id");
        // The shop is not fixed: it is the first one the app's rescue search returns for this
        // position, so rescues go where the app itself would send them.
        shop = Api.service().roadAssist(uid, "0", 117.0, 36.6).blockingFirst().getResult().getList().get(0).getR_id();
    }

    /** A rescue sent with the app's client, then taken through the given steps (stub/rescue/... by the shop, "sure" by the owner). */
    int rescue(String... steps) {
        // Sent with the app's own client and waited on with blockingFirst, so the id is known
        // before any step runs.
        JSONObject r = (JSONObject) Api.service().rescueRoad(uid, shop, car, "13900000000", "张三", "爆胎", 117.02, 36.65, "京台高速K420")
                .blockingFirst().getResult();
        int id = r.getIntValue("rescue_id");
        for (String s : steps) {
            // Every step sends the same fields. "sure" is the owner's confirmation through
            // index/true_repair, and any other step goes to stub/rescue/<step>. The quote step
            // charges 300 + 200, so a quoted rescue totals 500.
            call(s.equals("sure") ? "index/true_repair" : "stub/rescue/" + s, "uid", uid, "rescue_id", id, "parts_money", 300, "working_money", 200);
        }
        return id;
    }

    JSONObject detail(int id) {
        return call("index/rescue_details", "uid", uid, "rescue_id", id).getJSONObject("result").getJSONObject("info");
    }

    /** A row of a tab of the records screen, once shown. */
    static View row(RoadHelpActivity a, int tab, int index) {
        // Tabs are numbered from 0 here (0 waiting, 1 accepted, 2 done, 3 refused). The tab is
        // selected first so its page is created before the fragment is looked up.
        await(() -> ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount() == 4);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        RecyclerView list = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If more than one attached fragment has this TYPE, the last one found is used.
            if (f instanceof RoadHelpFragment && f.getArguments().getInt("TYPE") == tab) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView rows = list;
        await(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        await(() -> true);
    }

    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Job 1: tabs with counts, cancel a waiting rescue, delete a refused and a done one. */
    @Test
    public void records() {
        owner();
        // One rescue for each tab: waiting, accepted, done and paid in cash (payment_type 3), and
        // refused.
        int waiting = rescue();
        rescue("accept");
        int done = rescue("accept", "quote", "sure", "repair", "finish");
        call("index/rescue_pay", "uid", uid, "rescue_id", done, "payment_type", 3);
        rescue("refuse");
        RoadHelpActivity a = launch(RoadHelpActivity.class);
        // Fetching a row first means the lists have loaded before the counts text is checked.
        View r = row(a, 0, 0);
        assertTrue(shown(a), shown(a).contains("待接单(1) | 已接单(1) | 已完成(1) | 已拒绝(1)"));
        click(r, R.id.btCancel);
        // Cancelling is checked on the server: the waiting rescue's order_state becomes 3.
        await(() -> detail(waiting).getIntValue("order_state") == 3);
        click(row(a, 3, 0), R.id.btDel);
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        View d = row(a, 2, 0);
        // The done rescue shows the quoted total, 300 + 200 = 500.
        assertTrue(shown(a), shown(a).contains("¥500.00"));
        click(d, R.id.btDel);
        await(() -> call("index/rescue_list", "uid", uid, "type", 2).getJSONObject("result").getIntValue("count3") == 0);
        JSONObject left = call("index/rescue_list", "uid", uid, "type", 1).getJSONObject("result");
        // Once one rescue is cancelled and two deleted, only the accepted one is left in the four
        // counts.
        assertEquals("0 1 0 0", left.get("count1") + " " + left.get("count2") + " " + left.get("count3") + " " + left.get("count4"));
    }

    /** Job 2: each detail screen for its state; info, call, map and chat; confirm the repair; on to payment. */
    @Test
    public void details() {
        owner();
        int id = rescue();
        click(row(launch(RoadHelpActivity.class), 0, 0), R.id.btContainer);
        RoadHelpInfoWaitActivity w = follow(RoadHelpInfoWaitActivity.class);
        String no = detail(id).getString("order_number");
        // The order number comes from the server, so the screen is checked against its real value.
        await(() -> shown(w).contains(no + " | 救援车辆 | 解放J6 | 订单状态 | 待接单"));
        click(root(w), R.id.btInfo);
        HelpInfoAcctivity info = follow(HelpInfoAcctivity.class);
        await(() -> shown(info).contains("解放J6 | 救援位置 | 京台高速K420 | 司机 | 张三 | 联系电话 | 13900000000 | 备注 | 爆胎"));
        click(root(w), R.id.btCall);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dial intent uses the shop phone stored with the rescue.
        assertEquals("tel:" + detail(id).getString("repair_phone"), dial.getDataString());
        click(root(w), R.id.btLocation);
        assertTrue(shown(follow(LocationActivity.class)).contains("京台高速K420"));

        // Moves the rescue on by hand: once accepted and quoted, its accepted-tab row opens the
        // confirm screen.
        call("stub/rescue/accept", "rescue_id", id);
        call("stub/rescue/quote", "rescue_id", id, "parts_money", 300, "working_money", 200);
        click(row(launch(RoadHelpActivity.class), 1, 0), R.id.btContainer);
        RoadHelpInfoWaitSureActivity s = follow(RoadHelpInfoWaitSureActivity.class);
        await(() -> shown(s).contains("报价金额 | 500.00 | 配件费 | 300.00 | 工时费 | 200.00 | 确定维修"));
        click(root(s), R.id.btService);
        assertTrue(shown(follow(MyChatActivity.class)).contains("槐荫挂车维修中心"));
        // Confirming the repair closes the screen and stores a repair time.
        click(root(s), R.id.btNext);
        await(s::isFinishing);
        assertTrue(detail(id).getString("repair_time").length() > 0);

        call("stub/rescue/repair", "rescue_id", id);
        click(row(launch(RoadHelpActivity.class), 1, 0), R.id.btContainer);
        RoadHelpInfoRepairingActivity rep = follow(RoadHelpInfoRepairingActivity.class);
        await(() -> shown(rep).contains("订单状态 | 维修中"));

        call("stub/rescue/finish", "rescue_id", id);
        click(row(launch(RoadHelpActivity.class), 1, 0), R.id.btContainer);
        // Once finished, the same confirm screen type is shown, now offering payment instead of
        // confirmation.
        RoadHelpInfoWaitSureActivity s2 = follow(RoadHelpInfoWaitSureActivity.class);
        await(() -> shown(s2).contains("去支付"));
        click(root(s2), R.id.btNext);
        PayActivity pay = follow(PayActivity.class);
        await(() -> shown(pay).contains("订单金额 | 500.00"));
    }

    /** Job 3: Alipay and WeChat unpaid stay; paid opens the success screen, which rates as a rescue; cash goes back to the done tab. */
    @Test
    public void pay() throws Exception {
        owner();
        int id = rescue("accept", "quote", "sure", "repair", "finish");
        // Row 0 of the accepted tab is the finished rescue, which offers payment.
        click(row(launch(RoadHelpActivity.class), 1, 0), R.id.btPay);
        PayActivity pay = follow(PayActivity.class);
        View v = root(pay);
        await(() -> shown(pay).contains("500.00"));
        click(v, R.id.btAlipay);
        click(v, R.id.btPay);
        // The failed Alipay attempt leaves the pay button enabled again before WeChat is tried.
        await(() -> v.findViewById(R.id.btPay).isEnabled());
        click(v, R.id.btWechat);
        click(v, R.id.btPay);
        await(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing() && v.findViewById(R.id.btPay).isEnabled());
        // setPaid(true) makes the next online payment succeed; the finally block resets it so
        // other tests start unpaid.
        PayStandIn.setPaid(true);
        try {
            click(v, R.id.btAlipay);
            // the bill not loaded (its request failed or is slow): paying waits for it instead of crashing once paid
            payBeforeTheBill(pay, () -> click(v, R.id.btPay));
            click(v, R.id.btPay);
            await(pay::isFinishing);
        } finally {
            PayStandIn.setPaid(false);
        }
        click(root(follow(SuccessActivity.class)), R.id.btHistory);
        // Peeked, not taken, so follow below still finds the rating screen. Type 2 marks the
        // rating as one for a rescue.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(id + " 2", rate.getIntExtra("orderId", 0) + " " + rate.getIntExtra("type", 0));
        CommentShopActivity c = follow(CommentShopActivity.class);
        await(() -> shown(c).contains("槐荫挂车维修中心") && shown(c).contains("解放J6"));

        int cash = rescue("accept", "quote", "sure", "repair", "finish");
        // Opened directly with the rescue id, without going through the list.
        PayActivity p2 = launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("rescueId", cash));
        click(root(p2), R.id.btCash);
        click(root(p2), R.id.btPay);
        await(p2::isFinishing);
        RoadHelpActivity records = follow(RoadHelpActivity.class);
        // After a cash payment, the records reopen on the done tab (page 2) and show the 500
        // total.
        await(() -> ((ViewPager) records.findViewById(R.id.viewPager)).getCurrentItem() == 2 && shown(records).contains("¥500.00"));
        // Payment 3 is the value the rescue_pay calls in these tests also use for cash.
        assertEquals(3, detail(cash).getIntValue("payment"));
    }

    /** Job 4: rate a finished rescue from its detail screen. */
    @Test
    public void rate() {
        owner();
        int id = rescue("accept", "quote", "sure", "repair", "finish");
        call("index/rescue_pay", "uid", uid, "rescue_id", id, "payment_type", 3);
        click(row(launch(RoadHelpActivity.class), 2, 0), R.id.btContainer);
        RoadHelpInfoRepairingActivity d = follow(RoadHelpInfoRepairingActivity.class);
        // A done rescue paid with payment_type 3 shows cash as its payment method and offers
        // rating.
        await(() -> shown(d).contains("订单状态 | 已完成") && shown(d).contains("支付方式 | 现金") && shown(d).contains("去评价"));
        click(root(d), R.id.btNext);
        CommentShopActivity c = follow(CommentShopActivity.class);
        await(() -> shown(c).contains("解放J6"));
        ((ScaleRatingBar) c.findViewById(R.id.ratingBar2)).setRating(5);
        ((ScaleRatingBar) c.findViewById(R.id.ratingBar3)).setRating(4);
        click(root(c), R.id.btComment);
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server marks the rescue as rated, and the records screen is started again
        // afterwards.
        assertEquals(1, detail(id).getIntValue("is_comment"));
        RoadHelpActivity back = follow(RoadHelpActivity.class);
        await(() -> shown(back).contains("已完成(1)"));
    }
}
