package bucket.list.life.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static bucket.list.life.goals.AppStart.follow;
import static bucket.list.life.goals.AppStart.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.di.GoalListFragment;
import database.LifeGoalsDatabaseHelper;
import model.Category;
import model.GoalItem;

/** Goals: add a goal, view it with its to-do list, edit it from Home and from a category. */
@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    /**
     * TRAVEL is passed as the first Category argument when the category is stored, and it is the
     * category id that goals filed under Travel must carry.
     */
    private static final double TRAVEL = 7.0;

    /** Runs what the last steps posted, so the next launch closes these screens cleanly. */
    @Test
    public void addedGoalIsStoredShownOnHomeAndDetailed() {
        MainActivity main = launchWithCategory();
        AddItemActivity add = openAdd(main);
        // stat1 holds the goal's name, inputName its note, inputValue its cost and inputBottom its
        // link, as the stored values checked below show.
        text(add, R.id.stat1, "Visit Japan");
        text(add, R.id.inputName, "Cherry blossoms");
        text(add, R.id.inputValue, "2500");
        text(add, R.id.inputBottom, "https://japan.travel");
        // DatePickerDialog months start at zero, so month 2 is March and is stored as 20300307,
        // and month 11 is December and is stored as 20311224.
        AppStart.pickDate(add.findViewById(R.id.stat2), 2030, 2, 7);
        AppStart.pickDate(add.findViewById(R.id.caption), 2031, 11, 24);
        // Picking a category chooses the row at position 1 of the category dialog, which here is
        // Travel.
        pickCategory(add);
        assertEquals("Travel", shown(add, R.id.status));
        // Saving finishes the form at once. settle lets Home reload before the goal is read back.
        add.findViewById(R.id.actionButton).performClick();
        assertTrue(add.isFinishing());
        settle();

        assertEquals(1, goals(main).size());
        GoalItem goal = goals(main).get(0);
        assertEquals("Visit Japan", goal.getItemName());
        assertEquals("Cherry blossoms", goal.getItemDescription());
        assertEquals("https://japan.travel", goal.getWebLink());
        assertEquals(2500, goal.getCost(), 0);
        assertEquals(20300307, goal.getStartDate());
        assertEquals(20311224, goal.getTargetDate());
        assertEquals(TRAVEL, goal.getCategoryId(), 0);
        // Each tab caption carries its count in brackets.
        assertEquals("Pending (1)", tab(0));
        assertEquals("Visit Japan", rowTitle(0));

        // Its page shows the target date and category, the info dialog the details; the link copies.
        ViewItemActivity view = openGoal(main, 0);
        // The goal's page shows the target date as dd/MM/yy, so 20311224 becomes "24/12/31". The
        // info dialog spells dates out in full and shows the cost with the default "$" and two
        // decimals.
        assertEquals("24/12/31", shown(view, R.id.date_text));
        assertEquals("Travel", shown(view, R.id.cat_name_text));
        view.findViewById(R.id.info_button).performClick();
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Still Pending", shown(info, R.id.first_line));
        assertEquals("07 March 2030", shown(info, R.id.pending_value));
        assertEquals("24 December 2031", shown(info, R.id.deadline_value));
        assertEquals("$ 2,500.00", shown(info, R.id.cost_value));
        assertEquals("Cherry blossoms", shown(info, R.id.note_value));
        // Tapping the link copies it to the clipboard.
        info.findViewById(R.id.link_value).performClick();
        assertEquals("https://japan.travel", ((ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // The next add form starts without a category, and its goal is stored with none.
        addGoal(main, "Learn to play the cello");
        for (GoalItem g : goals(main)) {
            // Only "Visit Japan" keeps TRAVEL, and the cello goal added without a pick must have
            // category 0. The goal's name serves as the assert message.
            assertEquals(g.getItemName(), g.getItemName().equals("Visit Japan") ? TRAVEL : 0, g.getCategoryId(), 0);
        }
    }

    /** Arabic formats dates with its own digits; the goal's id still comes out a number. */
    @Test
    @Config(qualifiers = "ar-rEG")
    public void goalAddedUnderArabicDigitsIsStored() {
        MainActivity main = AppStart.launch();
        addGoal(main, "Visit Japan");
        // The goal is found in the open list under the name that was typed.
        assertEquals(1, goals(main).size());
        assertEquals("Visit Japan", goals(main).get(0).getItemName());
    }

    @Test
    public void blankNameIsRefusedAndNothingIsStored() {
        MainActivity main = AppStart.launch();
        AddItemActivity add = openAdd(main);
        // A name of spaces alone counts as blank. The field shows an error, the form stays open,
        // nothing is stored and the caption still reads "Pending (0)".
        text(add, R.id.stat1, "   ");
        text(add, R.id.inputValue, "10");
        add.findViewById(R.id.actionButton).performClick();
        settle();
        assertEquals("Please Enter Item Name!", ((EditText) add.findViewById(R.id.stat1)).getError().toString());
        assertFalse(add.isFinishing());
        assertTrue(goals(main).isEmpty());
        assertEquals("Pending (0)", tab(0));
    }

    @Test
    public void togglingAchievedMovesTheGoalBetweenTabsAndStoresTheDate() {
        MainActivity main = AppStart.launch();
        addGoal(main, "Run a marathon");
        addGoal(main, "Climb a hill");

        // Pending tab: marking the first row achieved takes it off this tab.
        ViewItemActivity view = openGoal(main, 0);
        // Marking a goal achieved stores today's date as a yyyyMMdd number. For 7 March 2030 that
        // would be 20300307, matching the format computed below.
        view.findViewById(R.id.bookmark_button).performClick();
        settle();
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        assertEquals(today, goals(main).get(0).getAchievedDate());
        assertEquals("Achieved", shown(view, R.id.achieved_text_view));
        assertEquals("Pending (1)", tab(0));
        assertEquals("Achieved (1)", tab(1));
        // The Pending list now holds a single row, the goal that was not marked.
        assertEquals(1, home().goalList.getChildCount());
        assertEquals("Climb a hill", rowTitle(0));

        // Achieved tab: clearing it sends it back.
        selectTab(1);
        // On the Achieved tab the marked goal is the only row.
        assertEquals("Run a marathon", rowTitle(0));
        ViewItemActivity again = openGoal(main, 0);
        again.findViewById(R.id.bookmark_button).performClick();
        settle();
        // Clearing the mark stores 0 as the achieved date.
        assertEquals(0, goals(main).get(0).getAchievedDate());
        assertEquals("Pending", shown(again, R.id.achieved_text_view));
        assertEquals("Pending (2)", tab(0));
        assertEquals("Achieved (0)", tab(1));
        assertEquals(0, home().goalList.getChildCount());

        // All tab: the row stays and is redrawn in the achieved colour.
        selectTab(2);
        TextView title = row(home().goalList, 0).findViewById(R.id.item_title);
        assertEquals(main.getColor(R.color.green), title.getCurrentTextColor());
        view = openGoal(main, 0);
        view.findViewById(R.id.bookmark_button).performClick();
        settle();
        title = row(home().goalList, 0).findViewById(R.id.item_title);
        assertEquals(main.getColor(R.color.item_text), title.getCurrentTextColor());
        // The All tab counts both goals, whatever their state.
        assertEquals("All (2)", tab(2));

        // Without premium the to-do list opens the purchase screen instead.
        view.findViewById(R.id.todolist_button).performClick();
        settle();
        assertEquals(BuyPremiumActivity.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void deletingAGoalRemovesItFromTheDatabaseAndHome() {
        MainActivity main = AppStart.launch();
        addGoal(main, "Run a marathon");
        addGoal(main, "Climb a hill");
        openGoal(main, 1).findViewById(R.id.bookmark_button).performClick();
        settle();

        selectTab(2);
        ViewItemActivity view = openGoal(main, 1);
        // Delete asks for confirmation. Only the positive button removes the goal and closes the
        // page.
        view.findViewById(R.id.delete_button).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertTrue(view.isFinishing());
        assertEquals(1, goals(main).size());
        assertEquals("Run a marathon", goals(main).get(0).getItemName());
        // Achieved drops to 0, which shows the deleted goal was the achieved one.
        assertEquals("Achieved (0)", tab(1));
        assertEquals("All (1)", tab(2));
        assertEquals(1, home().goalList.getChildCount());
        assertEquals("Run a marathon", rowTitle(0));
        // The All tab still has a goal, so its empty view stays hidden.
        assertEquals(View.GONE, home().contentLayout.getVisibility());
    }

    @Test
    public void todoItemsAreAddedTickedRenamedAndDeleted() {
        // The to-do list needs premium, which is stored before launch.
        AppStart.setPremium();
        MainActivity main = AppStart.launch();
        addGoal(main, "Learn piano");
        ViewItemActivity view = openGoal(main, 0);
        // The caption counts done items over all items, so "(0/0)" means an empty list.
        assertEquals("To-do List   (0/0)", shown(view, R.id.category_name_view));

        view.findViewById(R.id.todolist_button).performClick();
        settle();
        View todo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText input = todo.findViewById(R.id.item_name);
        // Saving with an empty name sets an error on the field and stores nothing.
        todo.findViewById(R.id.save_changes_button).performClick();
        assertEquals("Please enter item name!", input.getError().toString());
        assertTrue(todos().isEmpty());

        input.setText("Buy a keyboard");
        todo.findViewById(R.id.save_changes_button).performClick();
        settle();
        assertEquals("To-do List   (0/1)", shown(view, R.id.category_name_view));
        assertEquals(List.of("Buy a keyboard=0"), todos());

        RecyclerView list = todo.findViewById(R.id.todo_list);
        // Ticking the box stores Achieved 1 and changes the caption to "(1/1)".
        row(list, 0).findViewById(R.id.todoCheckBox).performClick();
        settle();
        assertEquals("To-do List   (1/1)", shown(view, R.id.category_name_view));
        assertEquals(List.of("Buy a keyboard=1"), todos());

        // A long press opens the rename dialog. A name of a single space is refused, and the
        // stored row stays as it was.
        row(list, 0).performLongClick();
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        text(rename, R.id.add_name, " ");
        rename.findViewById(R.id.update).performClick();
        assertEquals(List.of("Buy a keyboard=1"), todos());
        text(rename, R.id.add_name, "Buy a piano");
        rename.findViewById(R.id.update).performClick();
        settle();
        assertEquals(List.of("Buy a piano=1"), todos());
        assertEquals("Buy a piano", shown(row(list, 0), R.id.todoTitle));

        // A second long press deletes through the same dialog. An empty list shows the e_list
        // view.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle();
        assertTrue(todos().isEmpty());
        assertEquals("To-do List   (0/0)", shown(view, R.id.category_name_view));
        assertEquals(View.VISIBLE, todo.findViewById(R.id.e_list).getVisibility());
    }

    @Test
    public void editFromHomeIsStoredAndShown() {
        MainActivity main = AppStart.launch();
        addGoal(main, "Old name");
        ViewItemActivity view = openGoal(main, 0);
        view.findViewById(R.id.edit_button).performClick();
        settle();
        EditItemActivity edit = follow(view, EditItemActivity.class);
        assertEquals("Old name", shown(edit, R.id.stat1));

        text(edit, R.id.stat1, "");
        edit.findViewById(R.id.actionButton).performClick();
        assertEquals("Please enter title!", ((EditText) edit.findViewById(R.id.stat1)).getError().toString());
        assertFalse(edit.isFinishing());

        text(edit, R.id.stat1, "New name");
        text(edit, R.id.inputValue, "99.5");
        text(edit, R.id.inputName, "Fresh notes");
        // Saving finishes the edit form at once. The cost string "99.5" is stored as 99.5.
        edit.findViewById(R.id.actionButton).performClick();
        assertTrue(edit.isFinishing());
        settle();
        GoalItem goal = goals(main).get(0);
        assertEquals("New name", goal.getItemName());
        assertEquals("Fresh notes", goal.getItemDescription());
        assertEquals(99.5, goal.getCost(), 0);
        assertEquals("New name", rowTitle(0));
        assertEquals("Pending (1)", tab(0));
    }

    @Test
    public void editFromCategoryIsStoredAndReachesHomeAndTheCategory() throws Exception {
        MainActivity main = launchWithCategory();
        AddItemActivity add = openAdd(main);
        text(add, R.id.stat1, "Old name");
        pickCategory(add);
        add.findViewById(R.id.actionButton).performClick();
        settle();

        ViewItemActivity view = openGoal(main, 0);
        view.findViewById(R.id.cat_layout).performClick();
        settle();
        ViewCategoryActivity category = follow(view, ViewCategoryActivity.class);
        // The category screen loads on a thread. join waits for it, and settle then runs what it
        // posted.
        category.loadTask.join(5000);
        settle();
        // The category's first row opens the same goal through the category path.
        row(category.recyclerView, 0).performClick();
        ViewItemActivity fromCategory = follow(category, ViewItemActivity.class);
        fromCategory.findViewById(R.id.edit_button).performClick();
        settle();
        EditItemActivity edit = follow(fromCategory, EditItemActivity.class);
        text(edit, R.id.stat1, "New name");
        text(edit, R.id.inputValue, "42");
        edit.findViewById(R.id.actionButton).performClick();
        assertTrue(edit.isFinishing());
        settle();

        GoalItem goal = goals(main).get(0);
        assertEquals("New name", goal.getItemName());
        assertEquals(42, goal.getCost(), 0);
        // Editing leaves the category id as it was.
        assertEquals(TRAVEL, goal.getCategoryId(), 0);
        // The category screen's items and Home's allGoals are both updated without a relaunch.
        assertEquals("New name", category.items.get(0).getName());
        assertEquals("New name", home().allGoals.get(0).getName());
        assertEquals("New name", rowTitle(0));

        // A goal id that neither list holds, as when Android brings the screen back for a goal
        // that is gone, closes the screen with a message on both paths.
        Intent gone = new Intent(main, ViewItemActivity.class).putExtra("ItemID", 1.0);
        // Without the fromHome extra the screen closes with one message.
        assertTrue(Robolectric.buildActivity(ViewItemActivity.class, gone).setup().get().isFinishing());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        // With fromHome set to false it closes with the other message.
        gone.putExtra("fromHome", false);
        assertTrue(Robolectric.buildActivity(ViewItemActivity.class, gone).setup().get().isFinishing());
        assertEquals("Error : Unable to recognize item id", ShadowToast.getTextOfLatestToast());
    }

    // The user's steps through the screens.

    private static MainActivity launchWithCategory() {
        // The category is stored before launch so that Home and the add form's category dialog
        // read it at start.
        new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertCategory(new Category(TRAVEL, "Travel", 2, 0));
        return AppStart.launch();
    }

    private static AddItemActivity openAdd(MainActivity main) {
        // The add button sits on the Home fragment, but the activity it starts is recorded on
        // MainActivity, so follow reads from main.
        home().getView().findViewById(R.id.addItemButton).performClick();
        settle();
        return follow(main, AddItemActivity.class);
    }

    private static void addGoal(MainActivity main, String name) {
        // Goal ids are the clock's second: a second goal waits for the next one.
        if (!goals(main).isEmpty()) sleep(1100);
        // Only the name is filled in. The goal is stored with no category and no dates.
        AddItemActivity add = openAdd(main);
        text(add, R.id.stat1, name);
        add.findViewById(R.id.actionButton).performClick();
        settle();
    }

    /** Taps a row of the Home tab shown and waits for the goal's to-do count. */
    private static ViewItemActivity openGoal(MainActivity main, int position) {
        // Up to 20 rounds of a 50 ms sleep and a settle wait for the caption to contain "(". If it
        // never appears, the view is returned anyway and a later assert fails.
        row(home().goalList, position).performClick();
        ViewItemActivity view = follow(main, ViewItemActivity.class);
        for (int i = 0; i < 20 && !shown(view, R.id.category_name_view).contains("("); i++) {
            sleep(50);
            settle();
        }
        return view;
    }

    private static void selectTab(int index) {
        // Selecting the tab reloads Home's list, and settle lets that load finish.
        home().tabLayout.getTabAt(index).select();
        settle();
    }

    private static void pickCategory(AddItemActivity add) {
        // The icon opens the category dialog, and the row at position 1 is tapped.
        add.findViewById(R.id.icon).performClick();
        settle();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), 1).performClick();
        settle();
    }

    private static View row(RecyclerView list, int position) {
        // Lists in dialogs are not laid out here: measure them as a screen would.
        if (list.getWidth() == 0) list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Measuring and laying out happen only while the width is still 0, so a list the screen
        // has already laid out keeps its layout. AT_MOST 1920 lets the list take the height of its
        // rows up to that limit. A position with no bound row yields null, and reading itemView
        // then fails the test.
        if (list.getWidth() == 0) list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitle(int position) {
        // Reads the title of a row on the Home tab that is shown.
        return shown(row(home().goalList, position), R.id.item_title);
    }

    private static void text(Activity activity, int id, String value) {
        // Looks the field up from the window's decor view, so any view of the activity can be
        // reached by id.
        text(activity.getWindow().getDecorView(), id, value);
    }

    private static void text(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static String shown(View root, int id) {
        // Returns the text shown now, as a plain String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static GoalListFragment home() {
        // This static is set by the Home fragment. It is null until Home has been shown.
        return GoalListFragment.current;
    }

    private static String tab(int index) {
        // Captions include the count, as in "Pending (1)".
        return home().tabLayout.getTabAt(index).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<GoalItem> goals(MainActivity main) {
        // Reads the goals of the list MainActivity has open fresh from the database on each call,
        // so values are checked as stored, not as shown.
        return main.dbHelper.getItemsForList(main.listId);
    }

    private static List<String> todos() {
        // Every to-do row of all goals is listed as "name=achieved", in the order the cursor
        // returns them.
        List<String> rows = new ArrayList<>();
        LifeGoalsDatabaseHelper db = new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication());
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT ItemName, Achieved FROM Todos", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "=" + c.getInt(1));
        }
        // The helper is opened for this read alone and is closed once the cursor is done.
        db.close();
        return rows;
    }

    private static void sleep(long millis) {
        try {
            // Sleeps on the real clock, which idling the looper does not advance. An interruption
            // fails the test.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
