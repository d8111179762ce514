/*
 * Robolectric tests that drive the settings and profile screens by clicks and then check both the
 * views and the data returned by `call`. Most tests start with `newUser`, then use `open` to go
 * from the 我的 tab through `SettingActivity` to one row's screen. They assert on toasts, view texts
 * or the server's records after each step. `sendCode` reads the verification code back from a stub
 * endpoint, so code-protected forms can be completed. `centre` renders the avatar drawable into a
 * bitmap to sample its colour, which is why native graphics mode is set.
 */
package com.velriria.dly.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.me.SettingActivity;
import com.velriria.dly.ui.main.me.UserInfoActivity;
import com.velriria.dly.ui.main.me.setting.AboutUsAcctivity;
import com.velriria.dly.ui.main.me.setting.ChangePhoneActivity;
import com.velriria.dly.ui.main.me.setting.ChangePwdActivity;
import com.velriria.dly.ui.main.me.setting.FeedBackActivvity;
import com.velriria.dly.ui.main.me.setting.QuestionActivity;
import com.velriria.dly.ui.main.me.setting.QuestionInfoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Settings and profile, opened from the 我的 tab of the main screen (native graphics: the avatar is drawn). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest extends AppTest {

    /**
     * Launches a new `MainActivity` and clicks child 2 of the navigation group, the third item.
     * The tab's views are then found through the returned activity.
     */
    static MainActivity meTab() {
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(2).performClick();
        return main;
    }

    /** Opens a row of the settings screen. */
    static <A extends Activity> A open(int row, Class<A> type) {
        // Each call starts from a freshly launched main screen, so `open` can be used again in the
        // middle of a test, as the profile test does to see the stored values.
        meTab().findViewById(R.id.btSetting).performClick();
        // `follow` is given the activity class that the preceding click is expected to start, so
        // each step here names the screen the step before it opened.
        follow(SettingActivity.class).findViewById(row).performClick();
        return follow(type);
    }

    /**
     * Reads `result.info` of the profile answer for the given user. The tests take `o_nickname`,
     * `o_portrait` and `o_number` from it.
     */
    static JSONObject me(String uid) {
        return call("index/my_data", "uid", uid).getJSONObject("result").getJSONObject("info");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void awaitToast(String text) {
        // The comparison is written as `text.equals(...)`, so a missing toast (null) makes the
        // poll return false instead of throwing.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends the code from the screen's SendCodeButton and reads it from the server. */
    static String sendCode(Activity a, String phone, int type) {
        ((ViewGroup) a.findViewById(R.id.btSendCode)).getChildAt(0).performClick();
        // Child 0 of the `btSendCode` group is the clickable text that the password test later
        // checks for its countdown. Waiting for the sent toast makes sure the request was handled
        // before the code is fetched.
        awaitToast("验证码已发送");
        // `type` selects the purpose of the code. The tests pass 2 for a password change and 3 for
        // a phone change.
        return call("stub/code", "phone", phone, "type", type).getJSONObject("result").getString("code");
    }

    /**
     * Relies on the row click opening its dialog at once. Otherwise `getLatestDialog` would hand
     * back an earlier dialog, or none.
     */
    static void edit(Activity a, int row, String text) {
        a.findViewById(row).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.etContent)).setText(text);
        dlg.findViewById(R.id.btYes).performClick();
    }

    /** The colour at the middle of an image view, as drawn (0 while it has no picture). */
    static int centre(ImageView view) {
        // Returning 0 keeps an `await` polling until a picture is set. 0 is transparent black, so
        // it can never equal `Color.RED`.
        if (view.getDrawable() == null) {
            return 0;
        }
        // The drawable's bounds are set to the same 56×56 as the scratch bitmap, so it is drawn
        // scaled over the whole bitmap. Pixel (28, 28) is then its middle.
        Bitmap b = Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 56, 56);
        view.getDrawable().draw(new Canvas(b));
        return b.getPixel(28, 28);
    }

    @Test
    public void profileAvatarNameAndPhone() throws Exception {
        String uid = newUser();
        UserInfoActivity info = open(R.id.btUserInfo, UserInfoActivity.class);
        String name = me(uid).getString("o_nickname");
        // The name matching the server's nickname shows that the profile has loaded before the
        // avatar is changed.
        await(() -> text(info, R.id.tvName).equals(name));

        // the picker answers with a red 800x600 PNG
        info.findViewById(R.id.btFace).performClick();
        // The avatar click has to start the picker for a result. The test answers that request
        // itself instead of running `ImageGridActivity`.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // The image is filled with a single colour, so the sampled centre does not depend on how
        // the upload or the display crops or scales it.
        BufferedImage red = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = red.createGraphics();
        g.setColor(java.awt.Color.RED);
        g.fillRect(0, 0, 800, 600);
        ImageItem item = new ImageItem();
        item.path = new File(info.getCacheDir(), "face.png").getPath();
        ImageIO.write(red, "png", new File(item.path));
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is shaped as the picker sends it: `RESULT_OK` with one `ImageItem` under
        // `EXTRA_RESULT_ITEMS`, pointing at the PNG written just before.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The server is expected to store a `.jpg` path under `uploads/` even though a PNG was
        // picked.
        await(() -> me(uid).getString("o_portrait").matches("uploads/\\w+\\.jpg"));

        edit(info, R.id.btShopName, "老王");
        await(() -> text(info, R.id.tvName).equals("老王"));
        edit(info, R.id.btPhone, "13811112222");
        await(() -> text(info, R.id.tvPhone).equals("13811112222"));

        // opened again, the profile shows what the server kept
        UserInfoActivity again = open(R.id.btUserInfo, UserInfoActivity.class);
        // Polled because the avatar image arrives asynchronously after the screen opens.
        await(() -> centre(again.findViewById(R.id.ivFace)) == Color.RED);
        assertEquals("老王", text(again, R.id.tvName));
        assertEquals("13811112222", text(again, R.id.tvPhone));
    }

    @Test
    public void changePasswordWithCode() {
        String uid = newUser();
        String phone = me(uid).getString("o_number");
        ChangePwdActivity a = open(R.id.btChangePwd, ChangePwdActivity.class);
        // The phone field is expected to be prefilled with the account's own number.
        await(() -> text(a, R.id.etPhone).equals(phone));
        String code = sendCode(a, phone, 2);
        TextView send = (TextView) ((ViewGroup) a.findViewById(R.id.btSendCode)).getChildAt(0);
        assertFalse(send.isEnabled());
        // Either 60 or 59 is accepted, because one countdown tick may already have run. The
        // assertion message carries the actual text.
        assertTrue(send.getText().toString(), send.getText().toString().matches("(60|59)秒后重新发送"));
        // Advancing the main looper's clock by 60 seconds runs the whole countdown, after which
        // the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
        type(a, R.id.etNewPwd, "654321");
        type(a, R.id.etSurePwd, "654321");
        // Picks a code that surely differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(a, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.btCommit);
        awaitToast("验证码错误");

        type(a, R.id.etCode, code);
        click(a, R.id.btCommit);
        awaitToast("密码修改成功");
        // Logging in succeeds (200) with the new password, and the old password 123456 is refused
        // (401).
        assertEquals(200, call("index/sign", "number", phone, "pwd", "654321").getIntValue("code"));
        assertEquals(401, call("index/sign", "number", phone, "pwd", "123456").getIntValue("code"));
    }

    @Test
    public void changePhoneWithCode() {
        String uid = newUser();
        // Builds an 11-digit number unique to the user: "136" plus the uid padded to 8 digits. For
        // example, uid "42" gives 13600000042. The uid must be numeric.
        String phone = String.format("136%08d", Integer.parseInt(uid));
        ChangePhoneActivity a = open(R.id.btChangePhone, ChangePhoneActivity.class);
        type(a, R.id.etPhone, phone);
        // The new number is typed first, because the code is requested for the number in the
        // field.
        type(a, R.id.etCode, sendCode(a, phone, 3));
        type(a, R.id.etPwd, "654321");
        click(a, R.id.btCommit);
        // A wrong password must be rejected and leave the stored number unchanged, as the next
        // line checks.
        awaitToast("密码错误");
        assertFalse(phone.equals(me(uid).getString("o_number")));
        type(a, R.id.etPwd, "123456");
        click(a, R.id.btCommit);
        await(() -> phone.equals(me(uid).getString("o_number")));
        // Logging in with the new number and the old password must yield the same uid.
        assertEquals(uid, call("index/sign", "number", phone, "pwd", "123456").getJSONObject("result").getString("uid"));
    }

    @Test
    public void questionsAndAnswer() {
        newUser();
        QuestionActivity q = open(R.id.btQuestion, QuestionActivity.class);
        RecyclerView list = q.findViewById(R.id.recyclerView);
        // Waits for a known question to appear before counting, so the count is taken on the
        // loaded list.
        await(() -> shown(q).contains("如何预约维修点？"));
        assertEquals(5, list.getAdapter().getItemCount());
        // Tapping the first row must open its detail screen, whose text contains the answer.
        list.getChildAt(0).performClick();
        QuestionInfoActivity info = follow(QuestionInfoActivity.class);
        assertTrue(shown(info), shown(info).contains("进入店铺页点击“预约”"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackIsStoredEmptyIsNot() throws Exception {
        String uid = newUser();
        FeedBackActivvity f = open(R.id.btFeedback, FeedBackActivvity.class);
        // Reads the server's private `feedbacks` list by reflection. It is fetched once, so the
        // later size checks rely on that same list growing in place.
        Field field = server.getClass().getDeclaredField("feedbacks");
        field.setAccessible(true);
        List<JSONObject> stored = (List<JSONObject>) field.get(server);
        // The size is taken before submitting, so the check holds whatever entries the list
        // already contains.
        int before = stored.size();
        click(f, R.id.btCommit);
        // Empty content is rejected at once with a toast, and the screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());

        type(f, R.id.etContent, "希望增加夜间救援");
        type(f, R.id.etContact, "13800001111");
        click(f, R.id.btCommit);
        // A successful submit closes the screen. The new entry is then at index `before`, carrying
        // content, contact phone and uid.
        await(f::isFinishing);
        assertEquals(before + 1, stored.size());
        JSONObject last = stored.get(before);
        assertEquals("希望增加夜间救援", last.getString("content"));
        assertEquals("13800001111", last.getString("phone"));
        assertEquals(uid, last.getString("uid"));
    }

    @Test
    public void aboutUsAndService() {
        newUser();
        AboutUsAcctivity about = open(R.id.btAboutUs, AboutUsAcctivity.class);
        await(() -> shown(about).contains("客服电话：400-000-0000"));

        // The service entry is on the 我的 tab itself, so a fresh main screen is used instead of the
        // settings screen.
        meTab().findViewById(R.id.btService).performClick();
        MyChatActivity service = follow(MyChatActivity.class);
        type(service, R.id.etContent, "发票怎么开");
        service.findViewById(R.id.btSend).performClick();
        // Injects a reply from "admin" into the conversation with "owner" plus the current uid, so
        // the chat should show both the sent text and this answer.
        JMessageClient.sendAs("admin", "owner" + UserCache.getUid(), new TextContent("请在订单详情中申请"));
        await(() -> shown(service).contains("发票怎么开 | 请在订单详情中申请"));
        // The chat screen must start with its back label and its title before the messages.
        assertTrue(shown(service), shown(service).startsWith("返回 | 在线客服 | "));
    }
}
