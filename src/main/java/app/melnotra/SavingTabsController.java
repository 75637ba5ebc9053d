package app.melnotra;

import app.adapters.GoalItemAdapter;
import app.adapters.ListsAdapter;

import app.di.GoalListFragment;

import database.LifeGoalsDatabaseHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.GoalItem;
import model.BucketList;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This is the backend of the screen in Life Goals that displays the list items.
 * The user can switch between Pending, Achieved, and All tabs. For every tab, the adapter,
 * data source, and views need to be updated.
 * This class IS A THREAD: it loads/saves/deletes items in the database off the UI Thread, and
 * posts every change to adapters and views to the main thread.
 * For each tab, two instances are kept: the adapter and its data source.
 */
public class SavingTabsController extends Thread {
    public final Context context;
    public final GoalListFragment state;
    private final LifeGoalsDatabaseHelper database;

    /**
     * Tab 0 (Pending) shows pendingGoals, tab 1 (Achieved) shows achievedGoals, and tab 2 (All)
     * shows allGoals. Every list and adapter pairing below follows this mapping.
     */
    public GoalItemAdapter allAdapter;
    public GoalItemAdapter pendingAdapter;
    public GoalItemAdapter achievedAdapter;

    /**
     * Constructor for SavingTabsController.
     * @param context  Context used for the database, adapters and resources.
     * @param state  GoalListFragment containing the lists and Views used by SavingTabsController
     */
    public SavingTabsController(Context context, GoalListFragment state) {
        this.context = context;
        this.state = state;
        this.database = new LifeGoalsDatabaseHelper(this.context);
    }


    /**
     * Loads the user's lists, creates a new ListsAdapter for them and attaches it to the given
     * RecyclerView on the main thread.
     * @param listChoice  RecyclerView with the user's lists. It uses ListsAdapter.
     * @param loadingBar  Loading bar that indicates lists are loading.
     * @param chooserDialog  Dialog that lists the user's lists.
     */
    public void initAdapter(RecyclerView listChoice, ProgressBar loadingBar, Dialog chooserDialog) {
        // The database read runs on the calling thread. Only attaching the adapter and hiding the
        // bar are posted.
        ArrayList<BucketList> lists = database.getListSummaries();
        ListsAdapter adapter = new ListsAdapter(context, lists, this, chooserDialog, state);
        new Handler(Looper.getMainLooper()).post(() -> applyAdapter(listChoice, adapter, loadingBar));
    }

    /**
     * This method is called when an item of the current tab has changed.
     * It posts notifyItemChanged() to the adapter of the selected tab and then updates all tab
     * headers.
     * @param index  Index of the item that has changed.
     */
    public synchronized void onItemChanged(int index) {
        // The posted refresh runs later and does no null check, so the selected tab's adapter must
        // exist by then.
        if (state.selectedTab == 2) {
            new Handler(Looper.getMainLooper()).post(() -> refreshAllItem(index));
        } else if (state.selectedTab == 0) {
            new Handler(Looper.getMainLooper()).post(() -> refreshPendingItem(index));
        } else if (state.selectedTab == 1) {
            new Handler(Looper.getMainLooper()).post(() -> refreshAchievedItem(index));
        }
        updateTabTitles();
    }

    /**
     * Used to remove an item from the adapter of the selected tab, then updates all tab headers.
     * @param index  Index of the item which needs to be removed.
     */
    public void onItemReplaced(int index) {
        if (state.selectedTab == 2) {
            new Handler(Looper.getMainLooper()).post(() -> replaceAllItem(index));
        } else if (state.selectedTab == 0) {
            new Handler(Looper.getMainLooper()).post(() -> replacePendingItem(index));
        } else if (state.selectedTab == 1) {
            new Handler(Looper.getMainLooper()).post(() -> replaceAchievedItem(index));
        }
        updateTabTitles();
    }

    /**
     * Inserts a new goal item into the database and into the list of all items.
     * If the item is achieved (> 0) it is added to the achieved items, otherwise to the pending
     * items. The adapter of the selected tab is updated, and the tab headers are refreshed.
     */
    public void addItem(GoalItem item) {
        database.insertItem(item);

        // Every new item lands in allGoals, the data of tab 2. It then also goes to achievedGoals
        // when getAchieved() > 0, and otherwise to pendingGoals.
        state.allGoals.add(item);
        if (item.getAchieved() > 0) {
            state.achievedGoals.add(item);
            if (state.selectedTab == 1) new Handler(Looper.getMainLooper()).post(() -> updateAchievedList());
        } else {
            state.pendingGoals.add(item);
            if (state.selectedTab == 0) new Handler(Looper.getMainLooper()).post(() -> updatePendingList());
        }
        // Tab 2 shows every item, so it is refreshed whichever branch ran above.
        if (state.selectedTab == 2) new Handler(Looper.getMainLooper()).post(() -> updateAllList());
        updateTabTitles();
    }

    /**
     * Saves the given list into the database.
     * @param list  BucketList to be saved
     */
    public void saveList(BucketList list) {
        database.insertList(list);
    }

    /**
     * Shows the Achieved tab, creating its adapter if needed.
     */
    public void showAchievedTab() {
        if (achievedAdapter == null) {
            // The adapter is created on the calling thread and kept until loadListItems() resets
            // it. Only displaying it is posted.
            achievedAdapter = new GoalItemAdapter(context, this, state.achievedGoals, state, 1);
        }
        new Handler(Looper.getMainLooper()).post(this::displayAchievedView);
    }

    /**
     * Shows the All tab, creating its adapter if needed.
     */
    public void showAllTab() {
        if (allAdapter == null) {
            allAdapter = new GoalItemAdapter(context, this, state.allGoals, state, 2);
        }
        new Handler(Looper.getMainLooper()).post(this::displayAllView);
    }

    /**
     * Shows the Pending tab, creating its adapter if needed.
     */
    public void showPendingTab() {
        if (pendingAdapter == null) {
            pendingAdapter = new GoalItemAdapter(context, this, state.pendingGoals, state, 0);
        }
        new Handler(Looper.getMainLooper()).post(this::displayPendingView);
    }

    /**
     * Attaches or notifies the Achieved adapter after an item has been added.
     */
    private void updateAchievedList() {
        // The tab is checked again because the post may run after the user has switched tabs.
        if (state.selectedTab == 1) {
            if (achievedAdapter == null) {
                achievedAdapter = new GoalItemAdapter(context, this, state.achievedGoals, state, 1);
                state.goalList.setAdapter(achievedAdapter);
            } else {
                // The item was appended, so it sits at size - 1. With 4 items after the add, row 3
                // is inserted.
                achievedAdapter.notifyItemInserted(state.achievedGoals.size() - 1);
                achievedAdapter.notifyItemRangeChanged(state.achievedGoals.size() - 1, state.achievedGoals.size());
            }
            // The list now holds at least one item, so the empty view is hidden.
            state.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches or notifies the Pending adapter after an item has been added.
     */
    private void updatePendingList() {
        if (state.selectedTab == 0) {
            if (pendingAdapter == null) {
                pendingAdapter = new GoalItemAdapter(context, this, state.pendingGoals, state, 0);
                state.goalList.setAdapter(pendingAdapter);
            } else {
                pendingAdapter.notifyItemInserted(state.pendingGoals.size() - 1);
                pendingAdapter.notifyItemRangeChanged(state.pendingGoals.size() - 1, state.pendingGoals.size());
            }
            state.contentLayout.setVisibility(View.GONE);
        }
    }

    private void updateAllList() {
        if (state.selectedTab == 2) {
            if (allAdapter == null) {
                allAdapter = new GoalItemAdapter(context, this, state.allGoals, state, 2);
                state.goalList.setAdapter(allAdapter);
            } else {
                allAdapter.notifyItemInserted(state.allGoals.size() - 1);
                // If added, we notify the ItemAdapter that a new item exists
                // State.allGoals.size() is the num. of items including the new item
                allAdapter.notifyItemRangeChanged(state.allGoals.size() - 1, state.allGoals.size());
            }
            state.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by onItemChanged. This is necessary because the Thread calling onItemChanged() IS NOT
     * the UI Thread, so the adapter is notified on the main thread.
     * @param index  Index of the changed item.
     */
    private void refreshAllItem(int index) {
        allAdapter.notifyItemChanged(index);
    }

    private void refreshPendingItem(int index) {
        pendingAdapter.notifyItemChanged(index);
    }

    private void refreshAchievedItem(int index) {
        achievedAdapter.notifyItemChanged(index);
    }

    /**
     * Removes an item from the All adapter; shows the empty view when no items are left.
     * @param itemIndex  Index of the removed item.
     */
    private void replaceAllItem(int itemIndex) {
        // The size is read when the post runs, so the item must already be gone from allGoals.
        // A size of 0 then means the tab is empty.
        allAdapter.notifyItemRemoved(itemIndex);
        allAdapter.notifyItemRangeChanged(itemIndex, state.allGoals.size());
        if (state.allGoals.size() == 0) {
            state.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes an item from the Pending adapter; shows the empty view when no items are left.
     * @param itemIndex  Index of the removed item.
     */
    private void replacePendingItem(int itemIndex) {
        pendingAdapter.notifyItemRemoved(itemIndex);
        pendingAdapter.notifyItemRangeChanged(itemIndex, state.pendingGoals.size());
        if (state.pendingGoals.size() == 0) {
            state.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes an item from the Achieved adapter; shows the empty view when no items are left.
     * @param itemIndex  Index of the removed item.
     */
    private void replaceAchievedItem(int itemIndex) {
        achievedAdapter.notifyItemRemoved(itemIndex);
        achievedAdapter.notifyItemRangeChanged(itemIndex, state.achievedGoals.size());
        if (state.achievedGoals.size() == 0) {
            state.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the loaded list to the UI: clears the rows, shows its name, stores its ID and
     * theme in the preferences and colours the tabs with the theme colour.
     *
     * @param list  List that is being loaded
     * @param listId  ID of the current list
     */
    private void applyList(BucketList list, double listId) {
        // Clearing the adapter first drops the previous list's rows. The tab's adapter is
        // posted after this call, and the main looper runs posts in order, so the new adapter ends
        // up attached.
        state.goalList.setAdapter(null);
        state.listTitle.setText(list.getName());

        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
        // The ID is a double stored as text, e.g. 3.0 becomes "3.0", so readers must parse it back
        // as a double.
        prefsEditor.putString("ListID", String.valueOf(listId));
        prefsEditor.putInt("theme", list.getTheme());
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefsEditor.apply();


        // The icon is tinted only while main tab 0 is selected. requireNonNull throws if that tab
        // or its icon is missing.
        if (MainActivity.instance.tabLayout.getSelectedTabPosition() == 0) {
            Drawable newIcon = Objects.requireNonNull(MainActivity.instance.tabLayout.getTabAt(0)).getIcon();
            Objects.requireNonNull(newIcon).setColorFilter(MainActivity.instance.themeColor, PorterDuff.Mode.SRC_IN);
            MainActivity.instance.tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.grey50), MainActivity.instance.themeColor);
        }

        // themeColor was set by loadListItems() before this call was posted.
        state.tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.grey50), MainActivity.instance.themeColor);
        state.tabLayout.setSelectedTabIndicatorColor(MainActivity.instance.themeColor);
    }

    /**
     * Maps a list's theme value to its colour.
     * @param themeValue  Theme value of the list.
     * @return  The colour for that theme.
     */
    private int colorForTheme(int themeValue) {
        // Theme values 0 to 4 each have their own colour. Any other value, including negative
        // ones, gets the last colour.
        if (themeValue == 0) return ContextCompat.getColor(this.context, R.color.colorAccent);
        else if (themeValue == 1) return ContextCompat.getColor(this.context, R.color.theme1);
        else if (themeValue == 2) return ContextCompat.getColor(this.context, R.color.theme2);
        else if (themeValue == 3) return ContextCompat.getColor(this.context, R.color.theme3);
        else if (themeValue == 4) return ContextCompat.getColor(this.context, R.color.theme4);
        else return ContextCompat.getColor(this.context, R.color.theme5);
    }

    /**
     * Passes the list ID to database.deleteList().
     * @param listId  ID of list being deleted
     */
    public void deleteList(final double listId) {
        database.deleteList(listId);
    }

    /**
     * Passes the list to database.updateList().
     * @param list  BucketList object of the list.
     */
    public void updateList(BucketList list) {
        database.updateList(list);
    }

    /**
     * Deletes an item from the database.
     * @param itemId  ID of the item.
     */
    public void removeItem(double itemId) {database.deleteItem(itemId);}

    /**
     * Run method of the SavingTabsController Thread. Loads the items of the current list.
     */
    @Override
    public void run() {
        // listId is read when the thread starts. loadListItems() may overwrite it with the
        // first list's ID.
        loadListItems(MainActivity.instance.listId);
    }

    /**
     * Handles the changes needed to be applied to every tab's adapter and its data source, when a
     * category is being loaded/displayed.
     * The category is retrieved from the database. If it doesn't exist, the ID returned by
     * database.getFirstListId() becomes the current list and is loaded instead.
     * Otherwise the theme is applied, the items are split into pending and achieved, the adapter
     * of the selected tab is set up and the tab titles are updated.
     * @param listId Category whose items need to be loaded/displayed.
     */
    public void loadListItems(double listId) {
        // New list objects are created, not cleared, so adapters built earlier keep their old
        // data. The adapters are dropped so that the show*Tab() methods build fresh ones for the
        // new lists.
        state.allGoals = new ArrayList<>();
        state.pendingGoals = new ArrayList<>();
        state.achievedGoals = new ArrayList<>();
        allAdapter = null;
        pendingAdapter = null;
        achievedAdapter = null;

        BucketList list = database.getListById(listId);

        if (list == null) {
            // This relies on getFirstListId() returning an ID that getListById() resolves;
            // otherwise the method recurses again.
            MainActivity.instance.listId = database.getFirstListId();
            this.loadListItems(MainActivity.instance.listId);
        } else {
            // This is set here, on this thread, before applyList() is posted, because that
            // method reads it on the main thread.
            MainActivity.instance.themeColor = colorForTheme(list.getTheme());
            // UI Thread

            new Handler(Looper.getMainLooper()).post(() -> applyList(list, listId));

            // This replaces the empty list created above with the database result. The loop then
            // fills achievedGoals with items whose getAchieved() > 0 and pendingGoals with the
            // rest.
            state.allGoals = database.getItemsForList(listId);
            for (int i = 0; i < state.allGoals.size(); i++) {
                if (state.allGoals.get(i).getAchieved() > 0) state.achievedGoals.add(state.allGoals.get(i));
                else state.pendingGoals.add(state.allGoals.get(i));
            }

            // Only the selected tab gets an adapter now. The others are built by the show*Tab()
            // methods when they are first opened.
            if (state.selectedTab == 0) {
                pendingAdapter = new GoalItemAdapter(this.context, this, state.pendingGoals, state, 0);
                new Handler(Looper.getMainLooper()).post(this::displayPendingView);
            } else if (state.selectedTab == 1) {
                achievedAdapter = new GoalItemAdapter(this.context, this, state.achievedGoals, state, 1);
                new Handler(Looper.getMainLooper()).post(this::displayAchievedView);
            }
            else if (state.selectedTab == 2) {
                allAdapter = new GoalItemAdapter(this.context, this, state.allGoals, state, 2);
                new Handler(Looper.getMainLooper()).post(this::displayAllView);
            }

            updateTabTitles();
        }
    }

    /**
     * Updates the Pending list of the user's current category.
     */
    private void displayPendingView() {
        state.loadingBar.setVisibility(View.GONE);
        state.goalList.setAdapter(pendingAdapter);
        // contentLayout is the empty view. It is visible only when the tab's list has no items.
        if (state.pendingGoals.size() == 0) state.contentLayout.setVisibility(View.VISIBLE);
        else state.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Updates the Achieved list of the user's current category.
     */
    private void displayAchievedView() {
        state.loadingBar.setVisibility(View.GONE);
        state.goalList.setAdapter(achievedAdapter);
        if (state.achievedGoals.size() == 0) state.contentLayout.setVisibility(View.VISIBLE);
        else state.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Updates the All list of the user's current category.
     */
    private void displayAllView() {
        state.loadingBar.setVisibility(View.GONE);
        state.goalList.setAdapter(allAdapter);
        if (state.allGoals.size() == 0) state.contentLayout.setVisibility(View.VISIBLE);
        else state.contentLayout.setVisibility(View.GONE);
    }


    /**
     * Builds the tab headers with the item count of each tab and posts them to the main thread.
     */
    public void updateTabTitles() {
        // Counts are read on the calling thread, so the posted titles reflect the sizes at call
        // time. With 5 items of which 2 have getAchieved() > 0, the titles are "Pending (3)",
        // "Achieved (2)" and "All (5)".
        String pendingText = "Pending (" + state.pendingGoals.size() + ")";
        String achievedText = "Achieved (" + state.achievedGoals.size() + ")";
        String allText = "All (" + state.allGoals.size() + ")";

        new Handler(Looper.getMainLooper()).post(() -> setTabTitles(pendingText, achievedText, allText));
    }

    /**
     * Sets the titles of the three tabs.
     * @param pending  Title of the Pending tab.
     * @param achieved  Title of the Achieved tab.
     * @param all  Title of the All tab.
     */
    private void setTabTitles(String pending, String achieved, String all) {
        // requireNonNull throws if tabLayout has fewer than three tabs.
        Objects.requireNonNull(state.tabLayout.getTabAt(0)).setText(pending);
        Objects.requireNonNull(state.tabLayout.getTabAt(1)).setText(achieved);
        Objects.requireNonNull(state.tabLayout.getTabAt(2)).setText(all);
    }

    private static void applyAdapter(RecyclerView view, ListsAdapter adapter, ProgressBar bar) {
        view.setAdapter(adapter);
        bar.setVisibility(View.GONE);
    }
}
