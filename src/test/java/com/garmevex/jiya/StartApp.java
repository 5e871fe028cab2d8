/*
 * Launches the app from SplashActivity under Robolectric, optionally with a stored session, and
 * lets the splash start its next screen. That screen is built from the started intent, and both
 * screens' visible texts are printed by walking each window's view tree depth first.
 */
package com.garmevex.jiya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevex.jiya.data.expression.UserProfile;
import com.garmevex.jiya.onboarding.views.activities.SplashActivity;
import com.garmevex.jiya.util.SessionManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command (not a test; surefire runs it only when asked with -Dtest=StartApp):
 * launches the app at SplashActivity under Robolectric, with the base URLs given by
 * -Djiya.postServiceUrl / -Djiya.loginServiceUrl, lets its one-second hand-over run and prints the
 * screen it lands on with its texts. -Djiya.session=EMAIL starts with that user signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The empty default means no one is signed in; any other value is stored as a profile
        // holding only that email.
        String email = System.getProperty("jiya.session", "");
        if (!email.isEmpty()) {
            UserProfile profile = new UserProfile();
            profile.setEmail(email);
            new SessionManager(RuntimeEnvironment.getApplication()).setProfile(profile);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is printed before its hand-over runs.
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen's class is loaded by the name in the intent's component.
        Activity screen = Robolectric.buildActivity(next.getComponent() == null ? null : activityClass(next), next).setup().get();
        // Fifty steps of 100 ms give the screen five seconds of main-looper time for posted work
        // and replies before printing.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(screen);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class is rethrown as an unchecked exception, so the caller needs no throws
            // clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        // Views that are INVISIBLE or GONE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are printed, each indented under the screen's heading.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }
}
