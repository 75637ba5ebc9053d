/*
 * Robolectric tests for the Home tab that launch the app with AppStart.launch and drive the screen
 * through GoalListFragment.current. Goals are added either through goalPresenter or written
 * straight to LifeGoalsDatabaseHelper before launch. Each test then checks the tab titles, the
 * rows shown, the dialogs opened, the activities started and what the database holds. The click
 * helpers follow one pattern: act, call AppStart.settle, then read the newest dialog from
 * ShadowDialog. seedLists must run before AppStart.launch, because it writes the lists and the
 * ListID preference that launch reads. Relaunching is how a test sees state reloaded from the
 * database.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bucket.list.life.goals.AppStart;
import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.EditItemActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewItemActivity;
import database.LifeGoalsDatabaseHelper;
import model.BucketList;
import model.GoalItem;

/** The Home tab: goals by tab, the list chooser, goal long-press. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every goal gets the same start and target dates, so only id, list, name and achievedDate
     * vary. The tests treat an achievedDate of 0 as pending and any nonzero value as achieved.
     */
    private static GoalItem goal(double id, double list, String name, int achievedDate) {
        return new GoalItem(id, list, name, "", 20240101, 20301231, achievedDate, "", null, 0, 0);
    }

    /** Lists as a previous session left them; the first becomes current. */
    private static void seedLists(BucketList... lists) {
        // Inserts each list, then stores the first list's id as a string under ListID so the next
        // launch opens it as current. commit writes synchronously, so the value is in place before
        // launch. Calling it with no lists would fail on lists[0].
        LifeGoalsDatabaseHelper db = new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication());
        for (BucketList l : lists) db.insertList(l);
        AppStart.prefs().edit().putString("ListID", String.valueOf(lists[0].getId())).commit();
    }

    /**
     * Reads the first three tab labels in order, which the tests expect to be Pending, Achieved
     * and All, each with its count in brackets.
     */
    private static List<String> titles(GoalListFragment home) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < 3; i++) t.add(home.tabLayout.getTabAt(i).getText().toString());
        return t;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // assertion reports the missing position instead of failing later on a null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static List<String> shownGoals(GoalListFragment home) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = home.goalList.getAdapter();
        // With no adapter yet the result is an empty list. Otherwise every adapter position must
        // be laid out, or row fails.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.add(((TextView) row(home.goalList, i).findViewById(R.id.item_title)).getText().toString());
        }
        return names;
    }

    private static void selectTab(GoalListFragment home, int tab) {
        home.tabLayout.getTabAt(tab).select();
        // Settling after the select lets the list rebind to the chosen tab before the caller reads
        // its rows.
        AppStart.settle();
    }

    private static Dialog openChooser(GoalListFragment home) {
        // Tapping the list title opens the list chooser. If no new dialog opens, the previous
        // latest dialog is returned, which createListWithoutPremiumOpensPurchase relies on.
        home.listTitle.performClick();
        AppStart.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog latestDialogAfter(View click) {
        click.performClick();
        AppStart.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void goalsShowUnderPendingAchievedAndAllWithCounts() {
        MainActivity main = AppStart.launch();
        GoalListFragment home = GoalListFragment.current;
        double list = main.listId;

        // Goal 1 has no achieved date and goal 2 has 20240501, so the counts come out as 1
        // pending, 1 achieved and 2 in all.
        home.goalPresenter.addItem(goal(1, list, "Run a marathon", 0));
        home.goalPresenter.addItem(goal(2, list, "See Japan", 20240501));
        AppStart.settle();

        assertEquals(List.of("Pending (1)", "Achieved (1)", "All (2)"), titles(home));
        assertEquals(List.of("Run a marathon"), shownGoals(home));
        // contentLayout stays hidden while the selected tab has rows, and is shown when that tab
        // is empty, as the assertions after the relaunch show.
        assertEquals(View.GONE, home.contentLayout.getVisibility());
        assertEquals(2, main.dbHelper.getItemsForList(list).size());
        selectTab(home, 1);
        assertEquals(List.of("See Japan"), shownGoals(home));
        selectTab(home, 2);
        assertEquals(List.of("Run a marathon", "See Japan"), shownGoals(home));

        // Its achieved date set, the goal is counted under Achieved when Home loads again.
        main.dbHelper.updateItem(goal(1, list, "Run a marathon", 20250101));
        // Launching again reloads from the database. Both goals now carry a date, giving Pending
        // (0) and Achieved (2), and the Pending tab that opens first is empty.
        AppStart.launch();
        home = GoalListFragment.current;
        assertEquals(List.of("Pending (0)", "Achieved (2)", "All (2)"), titles(home));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
        selectTab(home, 1);
        assertEquals(List.of("Run a marathon", "See Japan"), shownGoals(home));
        assertEquals(View.GONE, home.contentLayout.getVisibility());
    }

    @Test
    public void goalRowOpensItAndLongPressEditsOrDeletes() {
        MainActivity main = AppStart.launch();
        GoalListFragment home = GoalListFragment.current;
        home.goalPresenter.addItem(goal(7, main.listId, "Climb", 0));
        AppStart.settle();

        // A tap opens ViewItemActivity, and the goal's id travels as a double extra.
        row(home.goalList, 0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewItemActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(7.0, view.getDoubleExtra("ItemID", 0), 0);

        row(home.goalList, 0).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Climb", ((TextView) options.findViewById(R.id.item_title)).getText().toString());
        options.findViewById(R.id.item_dialog_edit_button).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditItemActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen's extra key is spelled itemID, unlike the ItemID read above.
        assertEquals(7.0, edit.getDoubleExtra("itemID", 0), 0);

        // Each long-press opens a fresh options dialog, so the delete button is taken from the
        // newest one.
        row(home.goalList, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        AppStart.settle();
        assertTrue(main.dbHelper.getItemsForList(main.listId).isEmpty());
        // After the delete, all three counts drop to zero and the empty-state layout shows.
        assertEquals(List.of("Pending (0)", "Achieved (0)", "All (0)"), titles(home));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
    }

    @Test
    public void premiumCreatesListThatBecomesCurrentAndEmptyNameIsRefused() {
        // The seeded list is current and holds one pending goal. Premium is set before launch so
        // the create path is open.
        seedLists(new BucketList(1.0, "Life Goals", null, 0));
        new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication()).insertItem(goal(3, 1.0, "Swim", 0));
        AppStart.setPremium();
        MainActivity main = AppStart.launch();
        GoalListFragment home = GoalListFragment.current;
        assertEquals(List.of("Pending (1)", "Achieved (0)", "All (1)"), titles(home));

        Dialog chooser = openChooser(home);
        RecyclerView lists = chooser.findViewById(R.id.itemz);
        // A chooser row shows the name, three spaces, then achieved/total in brackets: here 0
        // achieved of 1 goal.
        assertEquals("Life Goals   (0/1)",
                ((TextView) row(lists, 0).findViewById(R.id.listTitle)).getText().toString());

        Dialog sheet = latestDialogAfter(chooser.findViewById(R.id.createList));
        EditText name = sheet.findViewById(R.id.listTitle);
        View create = sheet.findViewById(R.id.createListButton);
        // An empty name sets an error on the field, leaves the button enabled and adds no list, so
        // the summary count stays at 1.
        create.performClick();
        assertEquals("Please enter your list name!", name.getError().toString());
        assertTrue(create.isEnabled());
        assertEquals(1, main.dbHelper.getListSummaries().size());

        // The list takes the colour of the swatch picked: the third, blue.
        CardView colorButton = sheet.findViewById(R.id.colorButton);
        Dialog colors = latestDialogAfter(colorButton);
        // Position 2 in the swatch list is the third swatch. The colour button takes its colour at
        // once, before the list is created.
        row(colors.findViewById(R.id.itemz), 2).findViewById(R.id.color_layout).performClick();
        assertEquals(ContextCompat.getColor(main, R.color.themeBlue), colorButton.getCardBackgroundColor().getDefaultColor());
        name.setText("Trip");
        create.performClick();
        AppStart.settle();
        assertEquals(ContextCompat.getColor(main, R.color.themeBlue), main.themeColor);
        assertEquals(2, main.dbHelper.getListSummaries().size());
        // The new list becomes current: its id differs from 1.0 and is written back to ListID in
        // the same string form String.valueOf gives.
        assertNotEquals(1.0, main.listId, 0);
        assertEquals(String.valueOf(main.listId), AppStart.prefs().getString("ListID", ""));
        assertEquals("Trip", main.dbHelper.getListById(main.listId).getName());
        assertEquals("Trip", home.listTitle.getText().toString());
        assertEquals(List.of("Pending (0)", "Achieved (0)", "All (0)"), titles(home));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());

        // Picking the first list again shows its own goals.
        chooser = openChooser(home);
        // The new list now sits first in the chooser, so Life Goals is at position 1.
        row(chooser.findViewById(R.id.itemz), 1).findViewById(R.id.itemLayout).performClick();
        AppStart.settle();
        assertEquals(1.0, main.listId, 0);
        assertEquals("Life Goals", home.listTitle.getText().toString());
        assertEquals(List.of("Swim"), shownGoals(home));
    }

    /** Arabic formats dates with its own digits; the new list's id still comes out a number. */
    @Test
    @Config(qualifiers = "ar-rEG")
    public void listCreatedUnderArabicDigitsBecomesCurrent() {
        seedLists(new BucketList(1.0, "Life Goals", null, 0));
        AppStart.setPremium();
        MainActivity main = AppStart.launch();
        Dialog sheet = latestDialogAfter(openChooser(GoalListFragment.current).findViewById(R.id.createList));
        ((EditText) sheet.findViewById(R.id.listTitle)).setText("Trip");
        sheet.findViewById(R.id.createListButton).performClick();
        AppStart.settle();
        // Two lists exist, and the current id resolves to Trip, so the id stored under Arabic
        // digits still identifies the new row.
        assertEquals(2, main.dbHelper.getListSummaries().size());
        assertEquals("Trip", main.dbHelper.getListById(main.listId).getName());
    }

    @Test
    public void createListWithoutPremiumOpensPurchase() {
        MainActivity main = AppStart.launch();
        Dialog chooser = openChooser(GoalListFragment.current);
        Dialog after = latestDialogAfter(chooser.findViewById(R.id.createList));
        // The chooser is still the latest dialog, so no create sheet opened; BuyPremiumActivity
        // started instead.
        assertEquals(chooser, after);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyPremiumActivity.class.getName(), next.getComponent().getClassName());
        // A launch without seeded lists leaves exactly one list, and the refused create adds none.
        assertEquals(1, main.dbHelper.getListSummaries().size());
    }

    @Test
    public void listLongPressEditsOrDeletesButNeverTheCurrentList() {
        seedLists(new BucketList(1.0, "Life Goals", null, 0), new BucketList(2.0, "Books", null, 2));
        MainActivity main = AppStart.launch();
        GoalListFragment home = GoalListFragment.current;
        Dialog chooser = openChooser(home);
        RecyclerView lists = chooser.findViewById(R.id.itemz);

        // Newest first: Books (2.0), then the current Life Goals (1.0).
        row(lists, 1).findViewById(R.id.itemLayout).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Life Goals", ((TextView) options.findViewById(R.id.nameText)).getText().toString());
        assertEquals("0/0", ((TextView) options.findViewById(R.id.progressText)).getText().toString());
        // Deleting the current list only shows a toast: no confirmation alert appears and the list
        // stays in the database.
        options.findViewById(R.id.deleteButton).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can not delete the primary list"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(main.dbHelper.getListById(1.0));

        row(lists, 0).findViewById(R.id.itemLayout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteButton).performClick();
        // Deleting any other list goes through a confirmation alert, and only its positive button
        // removes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertNull(main.dbHelper.getListById(2.0));
        // The open chooser updates in place, leaving one row whose counts are 0/0.
        assertEquals(1, lists.getAdapter().getItemCount());
        assertEquals("Life Goals   (0/0)",
                ((TextView) row(lists, 0).findViewById(R.id.listTitle)).getText().toString());

        // Edit: an empty name is refused; a new name and colour are saved and shown.
        row(lists, 0).findViewById(R.id.itemLayout).performLongClick();
        Dialog sheet = latestDialogAfter(ShadowDialog.getLatestDialog().findViewById(R.id.editButton));
        assertEquals("Edit List", ((TextView) sheet.findViewById(R.id.heading)).getText().toString());
        EditText name = sheet.findViewById(R.id.listTitle);
        View save = sheet.findViewById(R.id.saveButton);
        // A name made only of spaces is refused in the same way as an empty one, and the stored
        // name is unchanged.
        name.setText("  ");
        save.performClick();
        assertEquals("Please enter your list name!", name.getError().toString());
        assertTrue(save.isEnabled());
        assertEquals("Life Goals", main.dbHelper.getListById(1.0).getName());

        Dialog colors = latestDialogAfter(sheet.findViewById(R.id.listColor));
        // Position 3 is the fourth swatch, so colorIndex 3 is stored. Because this is the current
        // list, theme3 also becomes MainActivity's theme colour.
        row(colors.findViewById(R.id.colorPickerList), 3).findViewById(R.id.color_layout).performClick();
        name.setText("My Goals");
        save.performClick();
        AppStart.settle();
        BucketList saved = main.dbHelper.getListById(1.0);
        assertEquals("My Goals", saved.getName());
        assertEquals(3, saved.getColorIndex());
        assertEquals(ContextCompat.getColor(main, R.color.theme3), main.themeColor);
        assertEquals("My Goals", home.listTitle.getText().toString());
    }
}
