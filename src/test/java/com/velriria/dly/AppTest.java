package com.velriria.dly;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velriria.dly.data.cache.UserCache;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Base of the app's tests: one API server replacement for the run, the app's client pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    static {
        try {
            // Started in the static initializer, so the server exists before any test runs. If it
            // fails to start, class loading fails instead of each test failing separately.
            server = ApiServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void logOutAndGrantPermissions() {
        // Each test starts logged out; newUser() logs in when a test needs a user.
        UserCache.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs what the last test left posted, such as ButterKnife re-enabling clicks after a click, once the server has
     * been quiet a while: an answer (or picture) still on its way would otherwise reach the next test's set-up.
     */
    @After
    public void idleMainLooper() {
        // Waits until no request has been served for over 200 ms, running the looper meanwhile.
        await(() -> System.currentTimeMillis() - server.lastServed() > 200);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on background threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check, so posted callbacks run before the condition is read.
            // await(() -> true) therefore just idles once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, launched as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Class<A> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when nothing was started or the wrong screen was started. The started intent must
        // name an explicit component.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + ", started: " + next);
        }
        return launch(type, next);
    }

    /** Calls a path of the server replacement (an API path such as "index/sign", or a stub-only "stub/...") with form fields. */
    public static JSONObject call(String path, Object... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // fields alternate name and value, and an odd count throws. Only values are
            // URL-encoded. For example ("phone", "13900000001", "type", 1) gives
            // "phone=13900000001&type=1".
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            // "stub/code" goes to /stub/code, and "index/sign" goes to /index.php/api/index/sign.
            String base = "http://127.0.0.1:" + server.port() + (path.startsWith("stub/") ? "/" : "/index.php/api/");
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An error status still returns the server's JSON body, read from the error stream.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read() returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int users;

    /** Registers a new user (unique phone) through the server and logs in as the login screen does; returns the uid. */
    public static String newUser() {
        // "139" plus the counter padded to eight digits, so the first call gives "13900000001".
        // The counter keeps phones unique within the run.
        String phone = String.format("139%08d", ++users);
        call("index/sendcode_bymobile", "phone", phone, "type", 1);
        // The verification code comes from the stub instead of a text message.
        String code = call("stub/code", "phone", phone, "type", 1).getJSONObject("result").getString("code");
        call("index/reg", "phone", phone, "pwd", "123456", "code", code);
        String uid = call("index/sign", "number", phone, "pwd", "123456").getJSONObject("result").getString("uid");
        UserCache.login(uid);
        UserCache.setPhone(phone);
        // The IM name "owner" + uid is the one the chat tests send to.
        JMessageClient.login("owner" + uid, "123456", null);
        return uid;
    }

    /** All texts shown under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews count, and isShown() also hides the children of a hidden parent.
        // Texts come in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown view under root whose text is exactly text. */
    public static View find(View root, String text) {
        // Returns the first match in depth-first order, or null.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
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

    /** Taps the text under root (its nearest clickable view), once it is shown. */
    public static void tap(View root, String text) {
        // await fails the test if the text never appears. The tap then goes to the nearest
        // clickable ancestor.
        await(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps a view of the activity once earlier taps are handled (the app's click listeners drop a tap that comes too soon). */
    public static void click(Activity a, int id) {
        // Idles first, so the re-enabling posted after the last click has run.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps pay (tapPay) while the pay screen's bill (its field info) is not loaded, as after a failed or slow request: it asks to wait. */
    public static void payBeforeTheBill(Activity pay, Runnable tapPay) throws Exception {
        // Reads the private field by its name "info". The field is put back after the toast, so
        // later taps see the bill.
        Field bill = pay.getClass().getDeclaredField("info");
        bill.setAccessible(true);
        Object loaded = bill.get(pay);
        bill.set(pay, null);
        tapPay.run();
        await(() -> "未获取到订单信息，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        bill.set(pay, loaded);
    }

    public static String shown(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
