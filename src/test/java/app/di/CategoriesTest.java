/*
 * Robolectric UI tests of the Categories tab and of the screen for one category. Each test seeds
 * the database, launches the app, opens the tab and then drives it by clicking views and the
 * latest dialog or popup. It checks both the rows on screen and the rows stored. Clicks are
 * followed by idle() so posted work and dialogs settle. Loader threads are joined before any list
 * is read, because rows exist only after their load and layout.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;

import bucket.list.life.goals.AppStart;
import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.SplashActivity;
import bucket.list.life.goals.ViewCategoryActivity;
import database.LifeGoalsDatabaseHelper;
import model.BucketList;
import model.Category;
import model.GoalItem;

/** The Categories tab, its add / edit / delete, and a category's own screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private static void idle() {
        // Runs main-looper tasks due within the next second, including delayed posts, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Stores the list the app opens on, so goals can be seeded into it before the start. */
    private static LifeGoalsDatabaseHelper seedList() {
        LifeGoalsDatabaseHelper db = new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertList(new BucketList(1.0, "Life Goals", null, 0));
        // The open list's id is stored as the text "1.0", matching the list inserted with id 1.0.
        // This must be done before launch.
        AppStart.prefs().edit().putString("ListID", "1.0").commit();
        return db;
    }

    private static CategoriesFragment openCategories(MainActivity main) throws InterruptedException {
        // Tab 1 is the Categories page of the pager.
        main.tabLayout.getTabAt(1).select();
        CategoriesFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoriesFragment) tab = (CategoriesFragment) f;
        }
        // Waits up to five seconds for the category load thread; idle() then runs whatever that
        // load posted back to the main thread.
        tab.categoryLoader.join(5000);
        idle();
        return tab;
    }

    private static View row(RecyclerView list, int position) {
        // Returns null, and so throws here, for a position that has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static ArrayList<Category> stored() {
        // Reads straight from the database, not from the adapter, so on-screen and stored state
        // are checked separately.
        return MainActivity.instance.dbHelper.getAllCategories();
    }

    /** In an edit sheet: opens its icon grid, picks icon 6, then cancels the sheet. */
    private static void pickIconThenCancel(Dialog sheet, int iconButton, int grid) {
        sheet.findViewById(iconButton).performClick();
        idle();
        // Picks the seventh entry, index 6, of the icon grid in the newest dialog.
        row(ShadowDialog.getLatestDialog().findViewById(grid), 6).findViewById(R.id.color_indicator).performClick();
        idle();
        sheet.cancel();
    }

    private static void confirm() {
        // Presses the positive button of the newest alert dialog, for example a delete
        // confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void addedCategoryWithPickedIconIsListedAndStored() throws Exception {
        CategoriesFragment tab = openCategories(AppStart.launch());
        // With no categories stored, the empty view shows.
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());

        tab.getView().findViewById(R.id.addStuffBtn).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iconContainer).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        assertEquals(8, grid.getAdapter().getItemCount());
        row(grid, 2).findViewById(R.id.color_circle).performClick();
        idle();
        assertFalse(picker.isShowing());

        ((EditText) sheet.findViewById(R.id.categoryNameInput)).setText("Travel");
        sheet.findViewById(R.id.addButton).performClick();
        idle();

        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals("Travel", text(row(tab.categoryList, 0), R.id.add_category_name));
        // The count reads completed/total; a new category has no goals, so it shows 0/0.
        assertEquals("0/0", text(row(tab.categoryList, 0), R.id.todoDate));
        assertEquals(1, stored().size());
        assertEquals("Travel", stored().get(0).getName());
        assertEquals(2, stored().get(0).getIconIndex());
    }

    @Test
    public void sixthCategoryNeedsPremiumAndBlankNameIsRefused() throws Exception {
        LifeGoalsDatabaseHelper db = seedList();
        // Five categories already fill what a free user may have, so pressing add shows a premium
        // prompt instead of the add sheet.
        for (int i = 1; i <= 5; i++) db.insertCategory(new Category(i, "Cat " + i, 0, 0));

        MainActivity main = AppStart.launch();
        CategoriesFragment tab = openCategories(main);
        assertEquals(5, tab.categoryList.getAdapter().getItemCount());
        tab.getView().findViewById(R.id.addStuffBtn).performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt has no name field, which shows it is not the add sheet.
        assertNull(prompt.findViewById(R.id.categoryNameInput));
        prompt.findViewById(R.id.goPremiumButton).performClick();
        idle();
        assertFalse(prompt.isShowing());
        // Going premium starts the purchase screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyPremiumActivity.class.getName(), next.getComponent().getClassName());

        // A paid user gets the add sheet for the sixth one; a blank name keeps it open unsaved.
        AppStart.setPremium();
        tab = openCategories(AppStart.launch());
        tab.getView().findViewById(R.id.addStuffBtn).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText name = sheet.findViewById(R.id.categoryNameInput);
        // A name made only of spaces is treated as blank: an error is set, the sheet stays open
        // and nothing is stored.
        name.setText("   ");
        sheet.findViewById(R.id.addButton).performClick();
        idle();
        assertTrue(sheet.isShowing());
        assertNotNull(name.getError());
        assertEquals(5, stored().size());
        assertEquals(5, tab.categoryList.getAdapter().getItemCount());
    }

    @Test
    public void longPressRenamesAndDeletesCategory() throws Exception {
        LifeGoalsDatabaseHelper db = seedList();
        db.insertCategory(new Category(1, "Health", 0, 0));
        db.insertCategory(new Category(2, "Work", 1, 0));
        db.insertItem(new GoalItem(11, 1.0, "Get promoted", "", 0, 0, 20240101, "", null, 2, 0));
        db.insertItem(new GoalItem(12, 1.0, "Learn Go", "", 0, 0, 0, "", null, 2, 0));
        CategoriesFragment tab = openCategories(AppStart.launch());

        // An icon picked in an edit sheet that is then cancelled is not kept.
        row(tab.categoryList, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_update_category).performClick();
        idle();
        pickIconThenCancel(ShadowDialog.getLatestDialog(), R.id.change_icon, R.id.recyclerView);
        // Work still has icon 1 after the cancelled pick of icon 6.
        assertEquals(1, MainActivity.instance.items.get(1).getIconIndex());

        assertTrue(row(tab.categoryList, 1).performLongClick());
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Work", text(options.getWindow().getDecorView(), R.id.category_title));
        options.findViewById(R.id.card_update_category).performClick();
        idle();
        assertFalse(options.isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Edit Category", text(sheet.getWindow().getDecorView(), R.id.add_category_heading));
        EditText name = sheet.findViewById(R.id.add_category_name);
        assertEquals("Work", name.getText().toString());

        name.setText("");
        // An empty name fails right away; no idle is needed before the error shows.
        sheet.findViewById(R.id.card_add_category).performClick();
        assertNotNull(name.getError());
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.change_icon).performClick();
        idle();
        Dialog grid = ShadowDialog.getLatestDialog();
        // Icon 4 is picked, and it is stored once the edit is saved.
        row(grid.findViewById(R.id.recyclerView), 4).findViewById(R.id.color_indicator).performClick();
        idle();
        assertFalse(grid.isShowing());
        name.setText("Career");
        sheet.findViewById(R.id.card_add_category).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals("Career", text(row(tab.categoryList, 1), R.id.add_category_name));
        assertEquals("1/2", text(row(tab.categoryList, 1), R.id.todoDate));
        assertEquals("Career", stored().get(1).getName());
        assertEquals(4, stored().get(1).getIconIndex());

        // Long-pressing row 0 (Health) and confirming the delete leaves only Career, on screen and
        // in storage.
        row(tab.categoryList, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        idle();
        confirm();
        assertEquals(1, tab.categoryList.getAdapter().getItemCount());
        assertEquals("Career", text(row(tab.categoryList, 0), R.id.add_category_name));
        assertEquals(1, stored().size());
        assertEquals("Career", stored().get(0).getName());
    }

    @Test
    public void categoryScreenShowsGoalsDeletesGoalRenamesAndDeletesCategory() throws Exception {
        LifeGoalsDatabaseHelper db = seedList();
        db.insertCategory(new Category(7, "Travel", 3, 0));
        db.insertItem(new GoalItem(11, 1.0, "See Rome", "", 0, 0, 20240101, "", null, 7, 0));
        // Three goals in category 7: one achieved, one not, and a third carrying a 4×4 photo, so
        // the count is 1/3.
        db.insertItem(new GoalItem(12, 1.0, "Walk Wales", "", 0, 0, 0, "", null, 7, 0));
        db.insertItem(new GoalItem(13, 1.0, "Sail Greece", "", 0, 0, 0, "",
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 7, 0));

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        AppStart.settle();
        MainActivity main = mainCtl.get();
        CategoriesFragment tab = openCategories(main);
        assertEquals("1/3", text(row(tab.categoryList, 0), R.id.todoDate));

        ViewCategoryActivity screen = openCategory(mainCtl, tab);
        assertEquals("Travel", ((TextView) screen.findViewById(R.id.category_name)).getText().toString());
        assertEquals("1/3", screen.countText.getText().toString());
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());

        // A row bound again to a goal without a photo, as a scrolled list reuses it, hides the
        // photo; bound back, it shows it again.
        RecyclerView.ViewHolder first = screen.recyclerView.findViewHolderForAdapterPosition(0);
        View photo = first.itemView.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, photo.getVisibility());
        ((RecyclerView.Adapter) screen.recyclerView.getAdapter()).onBindViewHolder(first, 1);
        assertEquals(View.GONE, photo.getVisibility());
        ((RecyclerView.Adapter) screen.recyclerView.getAdapter()).onBindViewHolder(first, 0);

        // Rows come newest id first: Sail Greece, Walk Wales, See Rome (the done one).
        View done = row(screen.recyclerView, 2);
        assertEquals("See Rome", text(done, R.id.nameText));
        assertTrue(done.performLongClick());
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("See Rome", text(options.getWindow().getDecorView(), R.id.nameText));
        // Deleting the achieved goal drops both counts to 0/2. The progress maximum, the stored
        // rows and the shared goal lists in GoalListFragment.current all follow.
        options.findViewById(R.id.deleteButton).performClick();
        idle();
        assertEquals("0/2", screen.countText.getText().toString());
        assertEquals(2, screen.progressIndicator.getMax());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(2, db.getItemsForCategory(7).size());
        assertEquals(0, GoalListFragment.current.achievedGoals.size());
        assertEquals(2, GoalListFragment.current.allGoals.size());

        // Back on the Categories tab the row shows the new counts.
        screen.findViewById(R.id.back_img).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Brings MainActivity back to the front, so the tab shows the counts as changed on the
        // other screen.
        mainCtl.restart().resume();
        idle();
        assertEquals("0/2", text(row(tab.categoryList, 0), R.id.todoDate));

        screen = openCategory(mainCtl, tab);
        assertEquals("0/2", screen.countText.getText().toString());
        PopupMenu menu = menuFrom(screen);
        // Calls the popup's listener directly with the edit item instead of tapping the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_edit));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // An icon picked and then cancelled with the sheet is not kept.
        pickIconThenCancel(sheet, R.id.icon_container, R.id.recycler_list);
        // Category 7 still has icon 3 after the pick and cancel.
        assertEquals(3, MainActivity.instance.items.get(0).getIconIndex());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_edit));
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("Edit Category", text(sheet.getWindow().getDecorView(), R.id.form_name));
        ((EditText) sheet.findViewById(R.id.category_name)).setText("Trips");
        sheet.findViewById(R.id.submit_button).performClick();
        idle();
        assertEquals("Trips", ((TextView) screen.findViewById(R.id.category_name)).getText().toString());
        assertEquals("Trips", stored().get(0).getName());
        assertEquals("Trips", MainActivity.instance.items.get(0).getName());

        menu = menuFrom(screen);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        // Confirming the delete finishes the screen and removes the only stored category.
        confirm();
        assertTrue(screen.isFinishing());
        assertEquals(0, stored().size());

        mainCtl.restart().resume();
        idle();
        assertEquals(0, tab.categoryList.getAdapter().getItemCount());
        // After the return to the tab, the list is empty and the empty view shows again.
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
    }

    private static ViewCategoryActivity openCategory(ActivityController<MainActivity> mainCtl,
                                                     CategoriesFragment tab) throws InterruptedException {
        // Clicking row 0 opens its category screen. The main activity is paused before the new
        // screen is built and stopped after, which is the order a real switch between activities
        // takes.
        row(tab.categoryList, 0).performClick();
        mainCtl.pause();
        ViewCategoryActivity screen = AppStart.follow(mainCtl.get(), ViewCategoryActivity.class);
        mainCtl.stop();
        // Waits for the screen's load thread; idle() then applies what it posted back, such as the
        // counts and the goal rows.
        screen.loadTask.join(5000);
        idle();
        return screen;
    }

    private static PopupMenu menuFrom(ViewCategoryActivity screen) {
        // Clicking the options area shows a popup menu, which is read back as the newest popup.
        screen.findViewById(R.id.options_layout).performClick();
        idle();
        return ShadowPopupMenu.getLatestPopupMenu();
    }
}
