package com.velriria.dly.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velriria.dly.AppTest;
import com.velriria.dly.ui.login.LoginActivity;

import org.junit.Test;

import java.time.Duration;

/** Splash: after 1 s it opens the login screen when logged out, the main screen when logged in. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenLoggedOut() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(shown(login), shown(login).contains("登录"));
    }
}
