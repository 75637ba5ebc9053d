package bucket.list.life.goals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.GoalListFragment;

/**
 * The README's start command: launches the app from SplashActivity under Robolectric and prints
 * what MainActivity shows. Left out of the test run (see pom.xml); run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() {
        MainActivity main = AppStart.launch();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + main.tabLayout.getTabAt(i).getText());
        }
        System.out.println("Home tab shows:");
        print(GoalListFragment.current.getView());
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
