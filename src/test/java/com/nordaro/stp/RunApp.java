/*
 * Boots the app as the launcher would, in the same Robolectric setup the tests use, and prints
 * what the user first sees. run asks the package manager for the launch activity and lets the
 * splash queue its next screen. It then starts that screen from the captured intent and walks its
 * view tree with print.
 */
package com.nordaro.stp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not part of the suite): `mvn -q test -Dtest=RunApp` starts the platform
 * stand-in, launches the app as the home screen does, idles through the splash and prints the
 * screen that opens next with its visible texts.
 */
public class RunApp extends PlatformTestCase {

    @Test
    public void run() {
        System.out.println("Platform stand-in: " + server.url());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // These screens are built directly rather than through start, so they are not in the list
        // the suite closes after each test.
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Launched: " + launcher.getClass().getSimpleName());
        // Advances the main looper's clock by one second so that delayed posts due within it run;
        // the splash's next start is then taken off the launcher's queue.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Next screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The checked exception is wrapped so that run needs no throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible, so text in hidden containers is
        // skipped; buttons and edit fields print too, since they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
