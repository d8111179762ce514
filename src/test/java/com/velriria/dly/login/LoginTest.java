/*
 * Drives sign-up, login, password reset and the two agreement pages through the real screens under
 * Robolectric, checking the result both on screen and in the cached user state. The helpers build
 * on each other: newPhone hands out a fresh number on each call, code reads back the verification
 * code issued for a phone and code type, and login fills in the login screen and reports whether
 * it moved on to the main screen. Tests that only need an existing account create it with direct
 * endpoint calls and use the UI just for the part under test. The phone counter is static, so
 * numbers keep rising across all tests that run in the same class loader.
 */
package com.velriria.dly.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.velriria.dly.AppTest;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.ui.login.ForgetActivity;
import com.velriria.dly.ui.login.LoginActivity;
import com.velriria.dly.ui.login.ProticaclAcitvity;
import com.velriria.dly.ui.login.RegisterActivity;
import com.velriria.dly.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, forgotten password and the agreements, from the login screen. */
public class LoginTest extends AppTest {
    /**
     * Counter behind newPhone. It starts at 0 and is never reset, so every test gets a number no
     * earlier test has registered.
     */
    static int phones;

    /**
     * The code comes from the answer's result object. The type must match the flow that sent the
     * code: the tests use 1 for registration and 4 for the forgotten-password screen.
     */
    static String code(String phone, int type) {
        return call("stub/code", "phone", phone, "type", type).getJSONObject("result").getString("code");
    }

    /**
     * Pre-increments, so the first call gives "13700000001": "137" followed by the counter
     * zero-padded to eight digits. Past 99999999 the number would grow to twelve digits.
     */
    static String newPhone() {
        return String.format("137%08d", ++phones);
    }

    /** Logs in on the login screen; returns whether the main screen opened. */
    static boolean login(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPwd, pwd);
        // Clearing toasts first means the await below reacts only to a toast caused by this click,
        // not one left over from an earlier step.
        ShadowToast.reset();
        login.findViewById(R.id.btLogin).performClick();
        // Waits for either outcome: the screen finishing on success, or a toast carrying the error
        // on failure.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // Finishing alone is not enough; the next intent in Robolectric's started-activity queue
        // must also be for MainActivity. Because of the &&, the queue is only read when the screen
        // finished, so a failed login leaves it untouched.
        return login.isFinishing() && MainActivity.class.getName().equals(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.btRegister).performClick();
        RegisterActivity register = follow(RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.etPhone, phone);
        ((TextView) register.findViewById(R.id.sendCodeButton).findViewById(R.id.btSendCode)).performClick();
        // The toast after sending marks that the code request was answered, so the code can be
        // read back from the stub.
        await(() -> ShadowToast.getLatestToast() != null);
        type(register, R.id.etCode, code(phone, 1));
        type(register, R.id.etPwd, "secret1");
        register.findViewById(R.id.btCommit).performClick();
        // The register screen closing means the account now exists; login then runs on a new login
        // screen.
        await(register::isFinishing);

        assertTrue(login(phone, "secret1"));
        assertEquals(phone, UserCache.getPhone());
        assertEquals("secret1", UserCache.getPwd());
        assertTrue(UserCache.isLogin());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() {
        String phone = newPhone();
        // The account is created through the endpoints in order: send a code first, so stub/code
        // has one to return, then register with it.
        call("index/sendcode_bymobile", "phone", phone, "type", 1);
        call("index/reg", "phone", phone, "pwd", "right1", "code", code(phone, 1));
        // Asks the server once with the wrong password to learn its exact message, which the toast
        // must then repeat verbatim.
        String message = call("index/sign", "number", phone, "pwd", "wrong1").getString("msg");

        assertTrue(!login(phone, "wrong1"));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(!UserCache.isLogin());

        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.etUserName, phone);
        login.findViewById(R.id.btLogin).performClick();
        // Checked right after the click, with no await, so this prompt must come from the screen
        // itself without a request, and no activity may be started.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() {
        String phone = newPhone();
        call("index/sendcode_bymobile", "phone", phone, "type", 1);
        call("index/reg", "phone", phone, "pwd", "old111", "code", code(phone, 1));

        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.btForget).performClick();
        ForgetActivity forget = follow(ForgetActivity.class);
        type(forget, R.id.etPhone, phone);
        forget.findViewById(R.id.btSendCode).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        // The reset screen's code is fetched with type 4, unlike registration's 1.
        type(forget, R.id.etCode, code(phone, 4));
        type(forget, R.id.etPwd, "new222");
        forget.findViewById(R.id.btCommit).performClick();
        await(forget::isFinishing);

        // The old password must now fail and only the new one succeed.
        assertTrue(!login(phone, "old111"));
        assertTrue(login(phone, "new222"));
    }

    @Test
    public void agreementsShowTheServersText() {
        // Expected texts for agreement types 1 and 4, index-paired with the two buttons below.
        String[] expected = {call("index/reg_agreement", "type", 1).getJSONObject("result").getString("info"),
                call("index/reg_agreement", "type", 4).getJSONObject("result").getString("info")};
        int[] buttons = {R.id.btYonghu, R.id.btYinsi};
        for (int i = 0; i < 2; i++) {
            LoginActivity login = launch(LoginActivity.class);
            login.findViewById(buttons[i]).performClick();
            ProticaclAcitvity page = follow(ProticaclAcitvity.class);
            TextView content = page.findViewById(R.id.tvContent);
            // The content fills in asynchronously, so the check waits until it is non-empty.
            await(() -> content.getText().length() > 0);
            // The server's info is HTML; it is rendered to plain text and only its first line must
            // start the shown content.
            String firstLine = android.text.Html.fromHtml(expected[i]).toString().split("\n")[0];
            assertTrue(content.getText().toString().startsWith(firstLine));
        }
    }
}
