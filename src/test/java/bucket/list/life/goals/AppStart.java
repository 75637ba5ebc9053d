package bucket.list.life.goals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.di.GoalListFragment;

/** Test helper: starts the app as Android does, from the launcher SplashActivity. */
public final class AppStart {

    /** Activities started through this helper and not yet closed. */
    private static final List<ActivityController<?>> open = new ArrayList<>();
    /** The application (one per test) those activities run in. */
    private static Application openIn;

    private AppStart() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    /** Sets the stored purchase to paid; only tests do this. */
    public static void setPremium() {
        prefs().edit().putInt("PremiumUser", 1).commit();
    }

    /** Launches SplashActivity, follows it to MainActivity and waits until Home has loaded. */
    public static MainActivity launch() {
        closeAll();
        Activity splash = start(Robolectric.buildActivity(SplashActivity.class));
        MainActivity main = follow(splash, MainActivity.class);
        settle();
        return main;
    }

    /** Starts the activity that from last started, as Android would, and returns it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " was not started, got " + next);
        }
        return start(Robolectric.buildActivity(type, next));
    }

    private static <T extends Activity> T start(ActivityController<T> controller) {
        openIn = RuntimeEnvironment.getApplication();
        open.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes what an earlier launch in this test left open, as when the app is started again, and
     * makes AppCompat forget the activities of earlier tests: its static registry of live
     * activities outlives Robolectric's reset, and a night-mode change would recreate them all.
     */
    private static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        if (openIn == RuntimeEnvironment.getApplication()) {
            for (int i = open.size() - 1; i >= 0; i--) {
                ActivityController<?> controller = open.get(i);
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
        }
        open.clear();
        try {
            Field lock = AppCompatDelegate.class.getDeclaredField("sActivityDelegatesLock");
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            lock.setAccessible(true);
            delegates.setAccessible(true);
            synchronized (lock.get(null)) {
                ((Collection<?>) delegates.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a date label and sets that date in the picker it opens; the OK click is delivered posted. */
    public static void pickDate(View label, int year, int month, int day) {
        label.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the Home loader thread finish and runs what it and the screens posted. */
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            GoalListFragment home = GoalListFragment.current;
            if (home != null && home.goalPresenter != null) {
                try {
                    home.goalPresenter.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
