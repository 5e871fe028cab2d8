package com.garmevex.jiya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garmevex.jiya.dashboard.view.ui.DashboardActivity;
import com.garmevex.jiya.login.LoginActivity;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTest {
    @Test
    public void withoutSessionOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void withSessionOpensDashboard() {
        signIn("asha@example.com");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DashboardActivity.class.getName(), started(splash).getComponent().getClassName());
    }
}
