/*
 * Each test launches the app through AppStart.launch() under Robolectric, then checks what the
 * launch leaves behind. It reads preferences through AppStart.prefs() and the database through the
 * launched MainActivity's dbHelper. The checks cover a "ListID" preference naming a stored list
 * called "Life Goals", four tabs whose pager pages come in tab order, and the night mode chosen
 * from the "DarkMode" preference. laterStartsKeepTheStoredList relies on the preferences and
 * database surviving between two launches within one test.
 */
package bucket.list.life.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.di.CategoriesFragment;
import app.di.GoalListFragment;
import app.di.SavingsFragment;
import app.di.SettingsFragment;
import model.BucketList;

/** The launcher SplashActivity creates the first list and opens MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallStoresDefaultListAndShowsFourTabs() {
        MainActivity main = AppStart.launch();

        String stored = AppStart.prefs().getString("ListID", "");
        assertFalse(stored.isEmpty());
        // The id is stored as a string but dbHelper and main.listId use a double, so it is parsed
        // here; text that is not a number throws NumberFormatException and fails the test.
        BucketList list = main.dbHelper.getListById(Double.parseDouble(stored));
        assertNotNull("the stored ListID names no list", list);
        assertEquals("Life Goals", list.getName());
        // A delta of 0 requires MainActivity to hold exactly the id that was stored, not merely a
        // close one.
        assertEquals(Double.parseDouble(stored), main.listId, 0);

        String[] names = {"Home", "Categories", "Savings", "Settings"};
        assertEquals(4, main.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], main.tabLayout.getTabAt(i).getText().toString());
            assertNotNull(main.tabLayout.getTabAt(i).getIcon());
        }

        // The pager holds one page per tab, in tab order.
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // FragmentStateAdapter tags each page "f" plus its item id, which is the position
            // unless overridden, so "f0" to "f3" find the four pages.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertNotNull("no page " + i, page);
            pages.add(page.getClass());
        }
        assertEquals(List.of(GoalListFragment.class, CategoriesFragment.class, SavingsFragment.class,
                SettingsFragment.class), pages);

        // Home shows the default list by name.
        assertEquals("Life Goals", GoalListFragment.current.listTitle.getText().toString());
        // Home has its own tab layout whose first tab shows the pending-goal count; a fresh list
        // has no goals, so it reads "Pending (0)".
        assertEquals("Pending (0)", GoalListFragment.current.tabLayout.getTabAt(0).getText().toString());
    }

    /** Arabic formats dates with its own digits; the first list's id still comes out a number. */
    @Test
    @Config(qualifiers = "ar-rEG")
    public void firstStartUnderArabicDigitsStoresDefaultList() {
        MainActivity main = AppStart.launch();
        // Comparing against String.valueOf(listId) checks that the stored id was written in plain
        // digits that Double.parseDouble can read back, even though the locale formats numbers
        // with its own digits.
        assertEquals(String.valueOf(main.listId), AppStart.prefs().getString("ListID", ""));
        assertEquals("Life Goals", main.dbHelper.getListById(main.listId).getName());
    }

    @Test
    public void laterStartsKeepTheStoredList() {
        MainActivity first = AppStart.launch();
        String stored = AppStart.prefs().getString("ListID", "");

        MainActivity second = AppStart.launch();
        assertEquals(stored, AppStart.prefs().getString("ListID", ""));
        // A single summary proves the second launch reused the stored list instead of creating
        // another "Life Goals" list.
        assertEquals(1, second.dbHelper.getListSummaries().size());
        assertEquals(first.listId, second.listId, 0);
    }

    @Test
    public void darkModePrefSetsNightMode() {
        AppStart.prefs().edit().putInt("DarkMode", 1).commit();
        AppStart.launch();
        // Each launch reads the value committed just before it, so 1 must give MODE_NIGHT_YES here
        // and 0 must give MODE_NIGHT_NO below.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        AppStart.prefs().edit().putInt("DarkMode", 0).commit();
        AppStart.launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
