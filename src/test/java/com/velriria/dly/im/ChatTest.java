/*
 * Drives the chat screen from a real app start, against the API server replacement. chat()
 * registers a user, gets through the splash screen and opens the home tab's first shop. It then
 * has that shop send one message and taps the chat button, so every chat starts with exactly one
 * item in its list. Screens that the chat starts for a result pass through open() and back(),
 * which share the static request intent, so open() must come before back(). Later tests count list
 * items starting from that seeded message.
 */
package com.velriria.dly.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.SplashActivity;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.im.TimeFormat;
import com.velriria.dly.ui.im.VideoPalyerActivity;
import com.velriria.dly.ui.main.MainActivity;
import com.velriria.dly.ui.main.home.RepairShopActivity;
import com.yanzhenjie.permission.PermissionActivity;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.GregorianCalendar;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;

/** Chat with a shop, opened from the shop page: text both ways, images, photos and videos, the camera permission. */
public class ChatTest extends AppTest {

    /**
     * Written by chat() from the shop page, so the chat title can be checked against the name the
     * shop page showed.
     */
    static String shopName;

    /** From the app's start (new user): the home tab's first shop, which has written before, and its chat button. */
    static MyChatActivity chat() {
        newUser();
        launch(SplashActivity.class);
        // Advances the main looper's clock past the splash screen's timer, so the splash screen
        // starts MainActivity before follow() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        MainActivity main = follow(MainActivity.class);
        RecyclerView shops = main.findViewById(R.id.rvShop);
        await(() -> shops.getChildCount() > 0);
        shops.getChildAt(0).performClick();
        RepairShopActivity shop = follow(RepairShopActivity.class);
        // The shop page shows its distance only once its details have loaded, so a "km" text marks
        // the page as ready.
        await(() -> shown(shop).contains("km"));
        shopName = ((TextView) shop.findViewById(R.id.tvName)).getText().toString();
        // Sends as the shop's IM account ("repair" plus the shop ID extra) to the account
        // newUser() logged in as ("owner" plus uid). The chat therefore opens with one received
        // message.
        JMessageClient.sendAs("repair" + shop.getIntent().getIntExtra("ID", 0), "owner" + UserCache.getUid(),
                new TextContent("您好，有什么可以帮您"));
        shop.findViewById(R.id.btChat).performClick();
        return follow(MyChatActivity.class);
    }

    static ListView list(MyChatActivity chat) {
        return chat.findViewById(R.id.listView);
    }

    static Message last(MyChatActivity chat) {
        // Takes the newest message from the adapter. This relies on the list holding at least the
        // seeded message, since an empty list would give position -1.
        return (Message) list(chat).getAdapter().getItem(list(chat).getCount() - 1);
    }

    /** The screen the chat started for a result, launched; back() hands its result to the chat. */
    static <A extends Activity> A open(MyChatActivity chat, Class<A> type) {
        // Reads the pending for-result intent without removing it, keeps it for back(), and
        // launches the same screen through follow().
        request = shadowOf(chat).peekNextStartedActivityForResult().intent;
        return follow(type);
    }

    /**
     * Shared by open(), back() and the camera test; it must hold the request that the result
     * answers.
     */
    static Intent request;

    static void back(MyChatActivity chat, Activity screen) {
        // Delivers the screen's setResult code and data to the chat's onActivityResult, then runs
        // for 100 ms so that the send posted in response gets processed.
        shadowOf(chat).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search for the first view of the given type. A null text matches any such view;
     * a non-null text casts to TextView, so the type must then be a TextView kind.
     */
    static <V> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void textWithTheShop() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as after the user's first touch
        MyChatActivity chat = chat();
        // The account the chat talks to, taken from the chat's own intent and reused below to
        // answer as the shop.
        String peer = chat.getIntent().getStringExtra("USER_NAME");
        assertTrue(shown(chat), shown(chat).startsWith("返回 | " + shopName + " | ") && shown(chat).contains("您好，有什么可以帮您"));

        // An empty field must be refused with a toast, and the list must keep only the seeded
        // message.
        chat.findViewById(R.id.btSend).performClick();
        // A condition that is already true just idles the main looper once, so the toast gets
        // posted.
        await(() -> true);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(chat).getCount());

        ((EditText) chat.findViewById(R.id.etContent)).setText("刹车异响");
        chat.findViewById(R.id.btSend).performClick();
        // Sending finishes on a background thread; the status turns send_success once it is done.
        await(() -> last(chat).getStatus() == MessageStatus.send_success);
        assertEquals(MessageDirect.send, last(chat).getDirect());
        assertTrue(shown(chat), shown(chat).contains("刹车异响"));

        JMessageClient.sendAs(peer, "owner" + UserCache.getUid(), new TextContent("请到店检查"));
        // Three items: the seeded greeting, the sent text and this reply.
        await(() -> list(chat).getCount() == 3);
        assertEquals(MessageDirect.receive, last(chat).getDirect());
        // texts() walks the views in order, so the joined string also checks that the reply comes
        // right after the sent text.
        assertTrue(shown(chat), shown(chat).contains("刹车异响 | 请到店检查"));
    }

    @Test
    public void imageFromPickerPhotoAndVideoFromRecorder() throws Exception {
        MyChatActivity chat = chat();
        // Puts an 8×8 JPEG into the media store so the picker's grid has an image to select.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "brake.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = chat.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = chat.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        chat.findViewById(R.id.btAlbum).performClick();
        ImageGridActivity picker = open(chat, ImageGridActivity.class);
        // Selects grid position 1 in the picker's first GridView; the result goes back to the chat
        // through back().
        find(picker.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 1, 1);
        back(chat, picker);
        assertTrue(last(chat).getContent() instanceof ImageContent);
        assertEquals(MessageStatus.send_success, last(chat).getStatus());

        // Each pass opens the video chooser dialog, picks its list item 1, and taps the recorder's
        // button carrying this label (photo, then video).
        for (String button : new String[]{"拍照", "录像"}) {
            chat.findViewById(R.id.btVideo).performClick();
            ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
            choices.performItemClick(null, 1, 1);
            RecordedActivity recorder = open(chat, RecordedActivity.class);
            find(recorder.getWindow().getDecorView(), TextView.class, button).performClick();
            back(chat, recorder);
            assertEquals(MessageStatus.send_success, last(chat).getStatus());
        }
        // Four items: the seed, the picked image, the photo and the video.
        assertEquals(4, list(chat).getCount());
        String video = ((FileContent) last(chat).getContent()).getLocalPath();
        // The video message carries the "video" extra "mp4" beside its local file path; the player
        // later receives that path.
        assertEquals("mp4", last(chat).getContent().getStringExtra("video"));

        // Scrolls to the newest item. The 100 ms idle lets the list lay it out, and the child
        // index subtracts the first visible position because ListView only keeps children for
        // visible rows.
        list(chat).setSelection(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list(chat).getChildAt(3 - list(chat).getFirstVisiblePosition()).findViewById(R.id.ivImage).performClick();
        VideoPalyerActivity player = follow(VideoPalyerActivity.class);
        assertEquals(video, player.getIntent().getStringExtra("URL"));
    }

    @Test
    public void cameraPhotoWhenAllowedSettingsDialogWhenRefused() throws Exception {
        MyChatActivity chat = chat();
        // Registers a camera activity matching IMAGE_CAPTURE with the default category, so the
        // chat's capture intent resolves to something.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(chat.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(chat.getPackageManager()).addIntentFilterForActivity(camera, capture);
        chat.findViewById(R.id.btCamera).performClick();
        request = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        // Writes the photo into the file ImagePicker named for the capture. The result below
        // carries no data, so the chat has to read this file.
        try (OutputStream out = new FileOutputStream(ImagePicker.getInstance().getTakeImageFile())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, null);
        await(() -> last(chat).getStatus() == MessageStatus.send_success);
        assertTrue(last(chat).getContent() instanceof ImageContent);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With checkActivities on, starting an activity the package manager cannot resolve throws.
        // The first permission screen is only checked for, and the second one is launched.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chat.findViewById(R.id.btCamera).performClick();
        follow(PermissionActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        PermissionActivity permission = follow(PermissionActivity.class);
        // Answers the permission screen's last request with a refusal, which should bring up the
        // dialog leading to the settings screen.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertTrue(texts(settings.getWindow().getDecorView()).contains("去设置"));
        // Still two items, the seed and the first photo: the refused tap sent nothing.
        assertEquals(2, list(chat).getCount());
    }

    /**
     * Months here are 1-based and get turned into Calendar's 0-based month; every time falls at
     * 09:30 local, so the "detail" labels end in 09:30.
     */
    static long at(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day, 9, 30).getTimeInMillis();
    }

    /** Message time labels count calendar days across a month end, leap days included. */
    @Test
    public void timeLabelsAcrossAMonthEnd() {
        // Fixes the reference moment to at(2024, 3, 1), in seconds (hence the /1000). It is reset
        // in finally so later tests are unaffected.
        JCoreInterface.setReportTime(at(2024, 3, 1) / 1000);
        try {
            assertEquals("1-31", new TimeFormat(RuntimeEnvironment.getApplication(), at(2024, 1, 31)).getTime());
            assertEquals("1-31 09:30", new TimeFormat(RuntimeEnvironment.getApplication(), at(2024, 1, 31)).getDetailTime());
            // In a leap year the day before March's first is February 29 (昨天) and two days before
            // is February 28 (前天). January 31 is further back, so it falls back to a month-day
            // label.
            assertEquals("昨天", new TimeFormat(RuntimeEnvironment.getApplication(), at(2024, 2, 29)).getTime());
            assertEquals("前天", new TimeFormat(RuntimeEnvironment.getApplication(), at(2024, 2, 28)).getTime());
            assertEquals("前天 09:30", new TimeFormat(RuntimeEnvironment.getApplication(), at(2024, 2, 28)).getDetailTime());
        } finally {
            JCoreInterface.setReportTime(0);
        }
    }
}
