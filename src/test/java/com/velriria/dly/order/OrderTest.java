/*
 * Robolectric tests of a truck owner's repair orders: the order list with its four state tabs, the
 * order detail, payment and rating of the shop. Each test first builds server state with
 * call(...): a new owner and truck from owner(), orders from order(...), and shop-side steps
 * through the stub/order endpoints. It then drives the screens by clicking views by id and picks
 * up each screen they start with follow(...). The helpers rows, row and state find the
 * RepairOrderFragment page whose TYPE argument matches a tab (1 pending, 2 in repair, 3 done, 4
 * cancelled) and wait until the wanted row exists. order(), list() and info() read the logged-in
 * uid from UserCache, so owner() must run first in each test.
 */
package com.velriria.dly.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.main.common.LocationActivity;
import com.velriria.dly.ui.main.home.SuccessActivity;
import com.velriria.dly.ui.main.me.order.CommentShopActivity;
import com.velriria.dly.ui.main.me.order.PayActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderFragment;
import com.velriria.dly.ui.main.me.order.RepairOrderInfoActivity;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.github.mayubao.pay_library.PayStandIn;

/** Tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class OrderTest extends AppTest {
    /** A new owner, registered and logged in, with one truck; answers the truck's id. */
    static int owner() {
        String uid = newUser();
        // The truck is added for the new uid, and its v_id is taken from the response's result
        // object; every order in these tests is placed for this one truck.
        return call("index/add_car", "uid", uid, "v_name", "解放J6", "v_type", 1).getJSONObject("result").getIntValue("v_id");
    }

    /** An order at shop 1, as the repair form sends it. */
    static int order(int car) {
        // Shop 1 is the default, so later checks on that shop's name, phone and comment list all
        // refer to it.
        return order(car, 1);
    }

    static int order(int car, int shop) {
        // Answers the server's order_rid, which the tests hand to the stub quote, finish and pay
        // endpoints.
        return call("index/check_order", "uid", UserCache.getUid(), "id", shop, "v_id", car, "lng", "117.0", "lat", "36.6",
                "question", "刹车异响", "r_address", "济南市", "r_pictur", "").getJSONObject("result").getIntValue("order_rid");
    }

    static RecyclerView rows(RepairOrderActivity a, int type) {
        // Every attached fragment is scanned on each call, so a page the ViewPager has not created
        // yet is simply not found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairOrderFragment && f.getArguments().getInt("TYPE") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Failing here gives a readable test failure instead of a null list deeper in the caller.
        throw new AssertionError("no page " + type);
    }

    static View row(RepairOrderActivity a, int type, int i) {
        // The page is looked up afresh inside the condition and again after it, so each read uses
        // the fragment attached at that moment rather than a stale reference.
        await(() -> rows(a, type).getChildCount() > i);
        return rows(a, type).getChildAt(i);
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        // The await on a condition that is already true follows every click, so whatever await
        // itself processes gets its turn before the caller inspects the screen.
        await(() -> true);
    }

    static void tap(Activity a, int id) {
        // Starting from the decor view lets the id be found anywhere in the window, including
        // inside fragment pages.
        click(a.getWindow().getDecorView(), id);
    }

    static JSONObject list(int type) {
        // The raw result of one tab's list; tests read its count fields such as cancel_count and
        // complete_count to check the server, not the screen.
        return call("index/repair_order_list", "uid", UserCache.getUid(), "type", type).getJSONObject("result");
    }

    /** Job 1: from the order screen to the list; accept quotes in list and detail, cancel, delete, call, map. */
    @Test
    public void orders() {
        int car = owner();
        // Three orders from oldest to newest: a at shop 1, one at shop 3, and c at shop 1. Only a
        // and c are quoted, so the middle one stays waiting for the shop to accept.
        int a = order(car);
        order(car, 3);
        int c = order(car);
        call("stub/order/quote", "order_rid", a, "parts_price", "100", "hours_price", "50");
        call("stub/order/quote", "order_rid", c, "parts_price", "80", "hours_price", "20");
        // TYPE 3 is the success screen variant whose history button leads to the repair order
        // list, as the follow below expects.
        SuccessActivity done = launch(SuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("TYPE", 3));
        tap(done, R.id.btHistory);
        RepairOrderActivity list = follow(RepairOrderActivity.class);
        await(() -> shown(list).contains("待维修(3) | 维修中(0) | 已完成(0) | 已取消(0)"));
        await(() -> rows(list, 1).getChildCount() == 3);
        // newest first: c, b (at a shop that is not a partner), a
        assertTrue(shown(list), shown(list).contains("维修点已报价 | 取消 | 确认报价 | 联系店铺 | 导航 | 删除 | 槐荫挂车维修中心 | 特约 | 解放J6"));
        // With newest first, index 0 is c, index 1 the unquoted order at shop 3, and index 2 is a.
        assertEquals("[维修点已报价, 等待维修点接单, 维修点已报价]", "" + Arrays.asList(state(list, 1, 0), state(list, 1, 1), state(list, 1, 2)));
        // Accepts a's quote from its row, without opening the detail.
        click(row(list, 1, 2), R.id.btSure);
        await(() -> "已确认报价".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the middle order drops the pending list from three rows to two; the server's
        // cancel count, read below, becomes 1.
        click(row(list, 1, 1), R.id.btCancel);
        await(() -> rows(list, 1).getChildCount() == 2);
        assertEquals(1, list(4).getIntValue("cancel_count"));
        // Row 0 is now c, so the dial intent carries shop 1's phone.
        click(row(list, 1, 0), R.id.btCall);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0531-80000001", dial.getAction() + " " + dial.getData());
        click(row(list, 1, 0), R.id.btLocation);
        assertTrue(shown(follow(LocationActivity.class)).contains("定位信息 | 济南鑫通汽修厂"));
        click(row(list, 1, 0), R.id.btContainer);
        RepairOrderInfoActivity detail = follow(RepairOrderInfoActivity.class);
        // c was quoted at 80 + 20, so its detail shows a total of 100.00.
        await(() -> shown(detail).contains("报价金额 | 100.00"));
        // On this detail screen btPay accepts the quote; the screen then finishes and a fresh list
        // is started, which follow picks up.
        tap(detail, R.id.btPay);
        await(() -> detail.isFinishing());
        RepairOrderActivity moved = follow(RepairOrderActivity.class);
        // both confirmed orders (in the list and in the detail) are in repair; neither offers 确认报价 again
        await(() -> shown(moved).contains("待维修(0) | 维修中(2) | 已完成(0) | 已取消(1)"));
        await(() -> rows(moved, 4).getChildCount() == 1);
        // Page 1 is the in-repair tab, which the list opens on after a quote is accepted.
        assertEquals(1, ((ViewPager) moved.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("维修中", state(moved, 2, 0));
        assertEquals("维修中", state(moved, 2, 1));
        assertFalse(shown(moved), shown(moved).contains("确认报价"));
        assertEquals("车主取消", state(moved, 4, 0));
        click(row(moved, 4, 0), R.id.btDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(moved, 4).getChildCount() == 0);
        // The server count returns to 0, so the delete reached the server and was not only removed
        // from the screen.
        assertEquals(0, list(4).getIntValue("cancel_count"));
    }

    /** An order taken on by the shop: quoted, accepted (so in repair), and finished if asked. */
    static int repaired(int car, boolean finish) {
        // The steps run in order: quote, the owner's acceptance through index/is_offer, which puts
        // the order in repair, and then, optionally, the shop's finish.
        int o = order(car);
        call("stub/order/quote", "order_rid", o, "parts_price", "100", "hours_price", "50");
        call("index/is_offer", "uid", UserCache.getUid(), "order_rid", o);
        if (finish) {
            call("stub/order/finish", "order_rid", o);
        }
        return o;
    }

    static RepairOrderInfoActivity detail(RepairOrderActivity list, int type, int i) {
        // Opens the detail through the row's container, as a user would, rather than launching it
        // directly.
        click(row(list, type, i), R.id.btContainer);
        RepairOrderInfoActivity d = follow(RepairOrderInfoActivity.class);
        // Returns only once the detail shows the R20 text, so callers read a loaded screen.
        await(() -> shown(d).contains("R20"));
        return d;
    }

    /** Job 2: the detail of an order in each state, opened from its row. */
    @Test
    public void details() {
        int car = owner();
        // Six orders in all, one in each state: waiting, quoted, in repair, finished but unpaid,
        // paid in cash (payment_type 3), and cancelled by the owner. The expected counts are
        // therefore 2 pending, 2 in repair, 1 done and 1 cancelled.
        order(car);
        call("stub/order/quote", "order_rid", order(car), "parts_price", "100", "hours_price", "50");
        repaired(car, false);
        repaired(car, true);
        call("index/repair_pay", "uid", UserCache.getUid(), "order_rid", repaired(car, true), "payment_type", 3);
        call("index/cancel_repair", "uid", UserCache.getUid(), "order_rid", order(car), "type", 1);
        RepairOrderActivity list = launch(RepairOrderActivity.class);
        await(() -> shown(list).contains("待维修(2) | 维修中(2) | 已完成(1) | 已取消(1)"));
        // Each entry gives the tab, the row index (0 is the newest in that tab) and the text
        // expected after the common header. For example, tab 2 row 0 is the finished order, which
        // offers cancel and pay.
        String[][] expected = {
                {"1", "1", "订单状态 | 等待维修点接单 | 下单时间 | T | 电话 | 导航 | 取消订单"},
                {"1", "0", "下单时间 | T | 报价时间 | T | 报价金额 | 150.00 | 配件费 | 100.00 | 工时费 | 50.00 | 取消订单 | 确认报价"},
                {"2", "1", "订单状态 | 维修中 | 下单时间 | T | 报价时间 | T | 维修时间 | T | " + SUMS},
                {"2", "0", "订单状态 | 维修中 | 下单时间 | T | 报价时间 | T | 维修时间 | T | " + SUMS + " | 取消订单 | 去支付"},
                {"3", "0", "订单状态 | 维修完成 | 下单时间 | T | 报价时间 | T | 维修时间 | T | 支付时间 | T | " + SUMS + " | 去评价"},
                {"4", "0", "订单状态 | 已取消 | 下单时间 | T | 取消时间 | T | 客服"}};
        for (String[] e : expected) {
            String shown = shown(detail(list, Integer.parseInt(e[0]), Integer.parseInt(e[1])));
            assertEquals("返回 | 订单详情 | 在线客服 | 济南鑫通汽修厂 | 济南市天桥区北园大街100号 | 订单编号 | R | " + e[2],
                    shown.replaceAll("R\\d+", "R").replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d", "T"));
        }
    }

    /**
     * The quote in repaired(): parts 100 + hours 50 = 150, and with nothing else charged the total
     * equals the quote.
     */
    static final String SUMS = "问题描述 | 刹车异响 | 配件费 | ¥100.00 | 工时费 | ¥50.00 | 报价 | ¥150.00 | 合计 | ¥150.00";

    /** Job 3: pay a finished order; Alipay and WeChat stay unpaid unless the test says paid; cash settles it. */
    @Test
    public void pay() throws Exception {
        repaired(owner(), true);
        RepairOrderActivity list = launch(RepairOrderActivity.class);
        await(() -> shown(list).contains("维修中(1)"));
        assertEquals("维修完成", state(list, 2, 0));
        click(row(list, 2, 0), R.id.btPay);
        PayActivity pay = follow(PayActivity.class);
        await(() -> shown(pay).contains("¥100.00"));
        // Each of the two online methods is tried in turn; each attempt must end with the pay
        // button enabled again and the screen still open, meaning nothing was paid.
        for (int id : new int[]{R.id.btAlipay, R.id.btWechat}) {
            tap(pay, id);
            tap(pay, R.id.btPay);
            await(() -> pay.findViewById(R.id.btPay).isEnabled());
            assertFalse(pay.isFinishing());
        }
        // WeChat was tried last, so its failure toast is the latest one.
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        // The server agrees that nothing was paid: no order has moved to the done tab.
        assertEquals(0, list(3).getIntValue("complete_count"));
        // setPaid(true) makes the next online payment succeed; the finally block resets it so
        // later tests start unpaid.
        PayStandIn.setPaid(true);
        try {
            tap(pay, R.id.btAlipay);
            // the bill not loaded (its request failed or is slow): paying waits for it instead of crashing once paid
            payBeforeTheBill(pay, () -> tap(pay, R.id.btPay));
            // The second tap, after the bill has loaded, completes the Alipay payment, and the pay
            // screen finishes.
            tap(pay, R.id.btPay);
            await(pay::isFinishing);
        } finally {
            PayStandIn.setPaid(false);
        }
        SuccessActivity paid = follow(SuccessActivity.class);
        assertTrue(shown(paid), shown(paid).contains("支付成功 | 如果您对我们的服务还算满意"));
        // After a repair payment, the success screen's history button opens the shop rating
        // screen, not the order list.
        tap(paid, R.id.btHistory);
        CommentShopActivity comment = follow(CommentShopActivity.class);
        await(() -> shown(comment).contains("济南鑫通汽修厂"));
        // The original list is still running, so its in-repair row 0 leads to a second pay screen
        // for the same order.
        RepairOrderInfoActivity detail = detail(list, 2, 0);
        tap(detail, R.id.btPay);
        PayActivity cash = follow(PayActivity.class);
        await(() -> shown(cash).contains("¥100.00"));
        // No method is tapped on this second screen before paying, and the order then moves to
        // done.
        tap(cash, R.id.btPay);
        await(cash::isFinishing);
        RepairOrderActivity done = follow(RepairOrderActivity.class);
        await(() -> shown(done).contains("维修中(0) | 已完成(1)"));
        // Page 2 is the done tab, which the list reopens on after this payment.
        assertEquals(2, ((ViewPager) done.findViewById(R.id.viewPager)).getCurrentItem());
        await(() -> rows(done, 3).getChildCount() == 1);
        assertEquals("已完成", state(done, 3, 0));
        // neither screen is destroyed here: keep them from answering later tests' WeChat payments
        EventBus.getDefault().unregister(pay);
        EventBus.getDefault().unregister(cash);
    }

    /** Job 4: rate the shop of a paid order from its detail; each missing rating is prompted for and nothing is sent. */
    @Test
    public void rate() {
        int o = repaired(owner(), true);
        // Paid in cash on the server, so the order sits in the done tab.
        call("index/repair_pay", "uid", UserCache.getUid(), "order_rid", o, "payment_type", 3);
        RepairOrderActivity list = launch(RepairOrderActivity.class);
        await(() -> shown(list).contains("已完成(1)"));
        // On a done order's detail, btPay leads to the rating screen.
        tap(detail(list, 3, 0), R.id.btPay);
        CommentShopActivity comment = follow(CommentShopActivity.class);
        await(() -> shown(comment).contains("济南鑫通汽修厂") && shown(comment).contains("解放J6"));
        // Ratings are checked in order: with none set, the prompt names technical skill
        // (ratingBar2) first. Once that is set, it names service attitude (ratingBar3).
        tap(comment, R.id.btComment);
        assertEquals("请对技术水平进行评级", ShadowToast.getTextOfLatestToast());
        ((ScaleRatingBar) comment.findViewById(R.id.ratingBar2)).setRating(4);
        tap(comment, R.id.btComment);
        assertEquals("请对服务态度进行评级", ShadowToast.getTextOfLatestToast());
        // Up to this point nothing has been sent: the server still shows the order as not rated.
        assertEquals(0, info(o).getIntValue("is_comment"));
        ((ScaleRatingBar) comment.findViewById(R.id.ratingBar3)).setRating(5);
        ((TextView) comment.findViewById(R.id.etComment)).setText("修得很快");
        tap(comment, R.id.btComment);
        // Waits for the request to finish, then checks that the final toast is the success message
        // and not another prompt.
        await(() -> !ShadowToast.getTextOfLatestToast().startsWith("请对"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        RepairOrderActivity back = follow(RepairOrderActivity.class);
        await(() -> shown(back).contains("已完成(1)"));
        RepairOrderInfoActivity rated = detail(back, 3, 0);
        assertTrue(shown(rated), shown(rated).endsWith("已评价"));
        // The rated order's detail keeps its action button but disables it.
        assertFalse(rated.findViewById(R.id.btPay).isEnabled());
        // The comment is listed under shop 1, the shop that order() uses.
        assertTrue(call("index/comment_list", "repair_id", 1, "page", 1).toString().contains("修得很快"));
    }

    static JSONObject info(int o) {
        // The server's view of one order, used here for its is_comment flag.
        return call("index/repair_order_details", "uid", UserCache.getUid(), "order_rid", o).getJSONObject("result").getJSONObject("info");
    }

    static String state(RepairOrderActivity a, int type, int i) {
        // Reads the status text of a row once that row has been laid out.
        return ((TextView) row(a, type, i).findViewById(R.id.tvState)).getText().toString();
    }
}
