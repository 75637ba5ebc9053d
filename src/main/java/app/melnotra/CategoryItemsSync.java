/*
 * Runs on a worker thread to read one category's goals from the database into
 * ViewCategoryActivity.items. It counts the goals with status above 0, then posts either the list
 * setup or the empty setup to the main looper. The public edit, status and remove methods change
 * the activity list or the shared GoalListFragment.current lists directly on the calling thread,
 * and most goalPresenter notices are sent at once. Adapter and progress refreshes, and some insert
 * notices, are posted to the main looper instead, so they read the lists and count only when they
 * run. adapter is created in run, and only when the category has goals.
 */
package app.melnotra;

import app.adapters.CategoryAdapter;

import database.LifeGoalsDatabaseHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import model.GoalItem;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.ViewCategoryActivity;

import app.di.GoalListFragment;

/**
 * Loads one category's goals into ViewCategoryActivity and keeps the lists of
 * GoalListFragment.current in step on edits, status changes and removals. A goal in allGoals
 * also sits in pendingGoals while its status is 0, and in achievedGoals while it is above 0.
 * Positional notifications go to goalPresenter only when selectedTab names the list touched: 2 for
 * allGoals, 0 for pendingGoals, 1 for achievedGoals.
 */
public class CategoryItemsSync extends Thread {
    private final double categoryId;
    private final LifeGoalsDatabaseHelper database;
    private final ViewCategoryActivity activity;
    private final Context context;
    /**
     * Set by run only for a non-empty category. showItemsList attaches it, and the removal and
     * refresh helpers send notices to it.
     */
    private CategoryAdapter adapter;

    public CategoryItemsSync(ViewCategoryActivity activity, Context context, double categoryId) {
        this.activity = activity;
        this.context = context;
        this.categoryId = categoryId;
        // Each instance opens its own database helper on the given context, and only run reads
        // from it.
        this.database = new LifeGoalsDatabaseHelper(context);
    }

    /**
     * Runs on the main thread after removeItem has already taken the goal out of items and lowered
     * count, so every size read here is the size after removal. Example: removing position 2 of 5
     * leaves 4 goals, so rows from 2 on are rebound and the label shows count/4.
     */
    private void updateProgressAfterRemove(int position) {
        this.adapter.notifyItemRemoved(position);
        this.adapter.notifyItemRangeChanged(position, this.activity.items.size());
        // A list that has just become empty shows the status text.
        if (this.activity.items.size() == 0) {
            this.activity.statusText.setVisibility(View.VISIBLE);
        }
        // The bar's maximum follows the smaller list, so progress stays at count out of the goals
        // that remain.
        this.activity.progressIndicator.setMax(this.activity.items.size());
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
    }

    /**
     * size() - 1 is the goal just appended to achievedGoals, so this must run after the add.
     */
    private static void notifyCompletedItemAdded() {
        GoalListFragment.current.goalPresenter.achievedAdapter.notifyItemInserted(GoalListFragment.current.achievedGoals.size() - 1);
        GoalListFragment.current.goalPresenter.achievedAdapter.notifyItemRangeChanged(GoalListFragment.current.achievedGoals.size() - 1, GoalListFragment.current.achievedGoals.size());
    }

    /**
     * Same rule for the goal just appended to pendingGoals.
     */
    private static void notifyPendingItemAdded() {
        GoalListFragment.current.goalPresenter.pendingAdapter.notifyItemInserted(GoalListFragment.current.pendingGoals.size() - 1);
        GoalListFragment.current.goalPresenter.pendingAdapter.notifyItemRangeChanged(GoalListFragment.current.pendingGoals.size() - 1, GoalListFragment.current.pendingGoals.size());
    }

    /**
     * Also hides contentLayout now that achievedGoals has an entry.
     */
    private static void notifyCompletedAndHideEmpty() {
        GoalListFragment.current.goalPresenter.achievedAdapter.notifyItemInserted(GoalListFragment.current.achievedGoals.size() - 1);
        GoalListFragment.current.goalPresenter.achievedAdapter.notifyItemRangeChanged(GoalListFragment.current.achievedGoals.size() - 1, GoalListFragment.current.achievedGoals.size());
        GoalListFragment.current.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Posted from onItemStatusChanged, so the titles are recomputed on the main thread after the
     * list changes there.
     */
    private static void refreshTabTitles() {
        GoalListFragment.current.goalPresenter.updateTabTitles();
    }

    /**
     * Works like notifyCompletedAndHideEmpty, but for pendingGoals: the goal just appended is the
     * last index, and contentLayout is then hidden.
     */
    private static void notifyPendingAndHideEmpty() {
        GoalListFragment.current.goalPresenter.pendingAdapter.notifyItemInserted(GoalListFragment.current.pendingGoals.size() - 1);
        GoalListFragment.current.goalPresenter.pendingAdapter.notifyItemRangeChanged(GoalListFragment.current.pendingGoals.size() - 1, GoalListFragment.current.pendingGoals.size());
        GoalListFragment.current.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Posted by onItemEdited after a goal moved to another category has been removed from items.
     * It repeats the adapter, status-text and progress refresh that updateProgressAfterRemove
     * does.
     */
    private void refreshAfterItemRemoved(int position) {
        this.adapter.notifyItemRemoved(position);
        this.adapter.notifyItemRangeChanged(position, this.activity.items.size());
        if (this.activity.items.size() == 0) {
            this.activity.statusText.setVisibility(View.VISIBLE);
        }
        this.activity.progressIndicator.setMax(this.activity.items.size());
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
    }

    /**
     * Rebinds the edited row in place and redraws the bar and label. The bar's maximum is left
     * alone because the list size did not change.
     */
    private void refreshProgressAfterMove(int position) {
        this.adapter.notifyItemChanged(position);
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
    }

    /**
     * Has the same body as refreshProgressAfterMove, and onItemEdited posts both for one edit.
     */
    private void refreshProgressAfterMoveLater(int position) {
        this.adapter.notifyItemChanged(position);
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
    }

    /**
     * Main-thread half of run for a non-empty category. Example: 5 goals with 2 done give the bar
     * a maximum of 5, a progress of 2 and the label 2/5.
     */
    private void showItemsList() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressIndicator.setMax(this.activity.items.size());
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.statusText.setVisibility(View.GONE);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
        this.activity.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The label is written as "0/0" directly, and the status text is shown.
     */
    private void showEmptyItems() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressIndicator.setMax(this.activity.items.size());
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.statusText.setVisibility(View.VISIBLE);
        this.activity.countText.setText("0/0");
        this.activity.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Rebinds the row whose status changed and redraws the bar and label, but leaves the bar's
     * maximum as it is.
     */
    private void refreshProgressAt(int position) {
        this.adapter.notifyItemChanged(position);
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.activity.items.size());
    }

    /**
     * Applies an edited goal. A goal whose category differs from shownCategoryId first leaves this
     * list. Then only the first allGoals entry with the same id is replaced. The goal is also
     * replaced in pendingGoals or achievedGoals, or moved between them, according to its new
     * status.
     */
    public void onItemEdited(GoalItem item, int position, double shownCategoryId) {
        Runnable runnable;
        // Category ids are doubles compared exactly, so the goal stays in this list only when its
        // category id equals the one on screen.
        if (shownCategoryId != item.getCategoryId()) {
            // The item now belongs to another category, so it leaves this list.
            if (item.getStatus() > 0) {
                // A done goal leaving the list drops count by one before the posted refresh reads
                // it.
                this.activity.count--;
            }
            // position has to be the goal's index in items, because the posted refresh reuses it
            // after the removal.
            this.activity.items.remove(position);
            runnable = () -> refreshAfterItemRemoved(position);
        } else {
            runnable = () -> refreshProgressAfterMove(position);
            // This refresh is queued before the one posted below, and both rebind the same row.
            new Handler(Looper.getMainLooper()).post(() -> refreshProgressAfterMoveLater(position));
        }
        // The runnable is queued now, but it runs on the main looper only after the shared lists
        // below have been changed.
        new Handler(Looper.getMainLooper()).post(runnable);
        // Ids are matched exactly as doubles and the search stops at the first match. When no goal
        // has this id, the shared lists are left unchanged.
        for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
            if (GoalListFragment.current.allGoals.get(i).getId() == item.getId()) {
                GoalListFragment.current.allGoals.set(i, item);
                if (GoalListFragment.current.selectedTab == 2) {
                    GoalListFragment.current.goalPresenter.onItemChanged(i);
                }
                // A goal found in pendingGoals with a status above 0 is now done. It moves to the
                // end of achievedGoals, the position the posted notifier then addresses.
                for (int j = 0; j < GoalListFragment.current.pendingGoals.size(); j++) {
                    if (GoalListFragment.current.pendingGoals.get(j).getId() == item.getId()) {
                        if (item.getStatus() > 0) {
                            GoalListFragment.current.pendingGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 0) {
                                // The removal is reported at once with the old index j. The insert
                                // into achievedGoals is reported later from the main looper.
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                            GoalListFragment.current.achievedGoals.add(item);
                            if (GoalListFragment.current.selectedTab == 1) {
                                new Handler(Looper.getMainLooper()).post(CategoryItemsSync::notifyCompletedItemAdded);
                            }
                            // This path returns without calling updateTabTitles, while the
                            // achievedGoals path below does call it.
                            return;
                        }
                        // A goal that is still pending is replaced in place at the same index.
                        GoalListFragment.current.pendingGoals.set(j, item);
                        if (GoalListFragment.current.selectedTab == 0) {
                            GoalListFragment.current.goalPresenter.onItemChanged(j);
                        }
                        return;
                    }
                }
                // Not in pendingGoals, so achievedGoals is searched instead. A status of 0 moves
                // the goal back to pendingGoals.
                for (int k = 0; k < GoalListFragment.current.achievedGoals.size(); k++) {
                    if (GoalListFragment.current.achievedGoals.get(k).getId() == item.getId()) {
                        if (item.getStatus() == 0) {
                            GoalListFragment.current.achievedGoals.remove(k);
                            if (GoalListFragment.current.selectedTab == 1) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(k);
                            }
                            GoalListFragment.current.pendingGoals.add(item);
                            if (GoalListFragment.current.selectedTab == 0) {
                                new Handler(Looper.getMainLooper()).post(CategoryItemsSync::notifyPendingItemAdded);
                            }
                        } else {
                            GoalListFragment.current.achievedGoals.set(k, item);
                            if (GoalListFragment.current.selectedTab == 1) {
                                GoalListFragment.current.goalPresenter.onItemChanged(k);
                            }
                        }
                        // Called after both branches above, so the counts in the tab titles match
                        // the lists.
                        GoalListFragment.current.goalPresenter.updateTabTitles();
                        return;
                    }
                }
                // A goal found in allGoals but in neither sub-list also ends the method here.
                return;
            }
        }
    }

    /**
     * Mirrors a status change into GoalListFragment's lists. A completion of 0 or less stores
     * status 0 and moves the goal from achievedGoals to the end of pendingGoals. A completion
     * above 0 is stored as the status and moves the goal the other way. count is not changed here,
     * so the posted refresh shows whatever count holds when it runs.
     */
    public void onItemStatusChanged(int completion, double itemId, int position) {
        // Queued first, so the activity row and label refresh only after this method's list
        // changes.
        new Handler(Looper.getMainLooper()).post(() -> refreshProgressAt(position));
        int j = 0;
        if (completion <= 0) {
            for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
                if (GoalListFragment.current.allGoals.get(i).getId() == itemId) {
                    // The allGoals entry itself is changed, and that same object is then appended
                    // to pendingGoals, so both lists refer to one instance.
                    GoalListFragment.current.allGoals.get(i).setStatus(0);
                    if (GoalListFragment.current.selectedTab == 2) {
                        GoalListFragment.current.goalPresenter.onItemChanged(i);
                    }
                    GoalListFragment.current.pendingGoals.add(GoalListFragment.current.allGoals.get(i));
                    if (GoalListFragment.current.selectedTab == 0) {
                        new Handler(Looper.getMainLooper()).post(CategoryItemsSync::notifyPendingAndHideEmpty);
                    }
                    // Only the first achievedGoals entry with this id is removed. If none matches,
                    // pendingGoals still gains the goal.
                    while (j < GoalListFragment.current.achievedGoals.size()) {
                        if (GoalListFragment.current.achievedGoals.get(j).getId() == GoalListFragment.current.allGoals.get(i).getId()) {
                            GoalListFragment.current.achievedGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 1) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                            break;
                        }
                        j++;
                    }
                    // Titles are refreshed directly on this branch, but posted to the main looper
                    // on the completion branch.
                    GoalListFragment.current.goalPresenter.updateTabTitles();
                    break;
                }
            }
        } else {
            for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
                if (GoalListFragment.current.allGoals.get(i).getId() == itemId) {
                    // The completion value itself becomes the status, so any positive amount marks
                    // the goal as done.
                    GoalListFragment.current.allGoals.get(i).setStatus(completion);
                    if (GoalListFragment.current.selectedTab == 2) {
                        GoalListFragment.current.goalPresenter.onItemChanged(i);
                    }
                    GoalListFragment.current.achievedGoals.add(GoalListFragment.current.allGoals.get(i));
                    if (GoalListFragment.current.selectedTab == 1) {
                        new Handler(Looper.getMainLooper()).post(CategoryItemsSync::notifyCompletedAndHideEmpty);
                    }
                    // The same first-match removal, this time from pendingGoals.
                    while (j < GoalListFragment.current.pendingGoals.size()) {
                        if (GoalListFragment.current.pendingGoals.get(j).getId() == GoalListFragment.current.allGoals.get(i).getId()) {
                            GoalListFragment.current.pendingGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 0) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                            break;
                        }
                        j++;
                    }
                    new Handler(Looper.getMainLooper()).post(CategoryItemsSync::refreshTabTitles);
                    return;
                }
            }
        }
    }

    /**
     * Removes a goal by id from allGoals, and from pendingGoals or achievedGoals depending on its
     * status (0 means pendingGoals).
     */
    public void removeGoal(double itemId) {
        // Unlike removeItem, this leaves the activity's items and count alone and changes only the
        // shared lists.
        for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
            if (GoalListFragment.current.allGoals.get(i).getId() == itemId) {
                // The status is read before allGoals.remove(i), while index i still points at
                // this goal.
                if (GoalListFragment.current.allGoals.get(i).getStatus() == 0) {
                    // Only the first pendingGoals entry with this id is removed.
                    for (int j = 0; j < GoalListFragment.current.pendingGoals.size(); j++) {
                        if (GoalListFragment.current.pendingGoals.get(j).getId() == itemId) {
                            GoalListFragment.current.pendingGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 0) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                            break;
                        }
                    }
                } else {
                    for (int j = 0; j < GoalListFragment.current.achievedGoals.size(); j++) {
                        if (GoalListFragment.current.achievedGoals.get(j).getId() == itemId) {
                            GoalListFragment.current.achievedGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 1) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                            break;
                        }
                    }
                }
                // allGoals is shortened last, and its index i is reported after the sub-list
                // change.
                GoalListFragment.current.allGoals.remove(i);
                if (GoalListFragment.current.selectedTab == 2) {
                    GoalListFragment.current.goalPresenter.onItemReplaced(i);
                }
                GoalListFragment.current.goalPresenter.updateTabTitles();
                break;
            }
        }
        // Set even when no goal matched. CategoryListLoader.run rereads the categories from the
        // database while this flag is set.
        MainActivity.instance.pendingSync = true;
    }

    @Override
    public void run() {
        // When started as a thread, the database read and the counting happen off the main thread,
        // and only the view setup is posted.
        this.activity.items = this.database.getItemsForCategory(this.categoryId);
        for (int i = 0; i < this.activity.items.size(); i++) {
            // count is added to, never reset, so it builds on whatever value the activity already
            // holds.
            if (this.activity.items.get(i).getStatus() > 0) {
                this.activity.count++;
            }
        }
        // The empty path posts showEmptyItems while adapter is still null, so the list gets no
        // adapter.
        if (this.activity.items.size() > 0) {
            this.adapter = new CategoryAdapter(this.activity, this.activity.items, this.context);
            new Handler(Looper.getMainLooper()).post(this::showItemsList);
        } else {
            new Handler(Looper.getMainLooper()).post(this::showEmptyItems);
        }
    }

    /**
     * Removes a goal from this category's list, lowering count if it was done. It then removes the
     * goal from allGoals and from whichever of pendingGoals or achievedGoals its status selects.
     */
    public void removeItem(double itemId) {
        // Only the first matching goal in items is removed. The position given to the posted
        // refresh is its index before removal.
        for (int i = 0; i < this.activity.items.size(); i++) {
            if (this.activity.items.get(i).getId() == itemId) {
                if (this.activity.items.get(i).getStatus() > 0) {
                    this.activity.count--;
                }
                this.activity.items.remove(i);
                // The lambda needs an effectively final copy, because i keeps changing in the
                // loop.
                int removedPosition = i;
                new Handler(Looper.getMainLooper()).post(() -> updateProgressAfterRemove(removedPosition));
                break;
            }
        }
        // The shared-list part runs even when the goal was not found in items.
        for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
            if (GoalListFragment.current.allGoals.get(i).getId() == itemId) {
                int j = 0;
                // Unlike removeGoal, these loops keep scanning after a match instead of breaking.
                if (GoalListFragment.current.allGoals.get(i).getStatus() == 0) {
                    for (; j < GoalListFragment.current.pendingGoals.size(); j++) {
                        if (GoalListFragment.current.pendingGoals.get(j).getId() == itemId) {
                            GoalListFragment.current.pendingGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 0) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                        }
                    }
                } else {
                    for (; j < GoalListFragment.current.achievedGoals.size(); j++) {
                        if (GoalListFragment.current.achievedGoals.get(j).getId() == itemId) {
                            GoalListFragment.current.achievedGoals.remove(j);
                            if (GoalListFragment.current.selectedTab == 1) {
                                GoalListFragment.current.goalPresenter.onItemReplaced(j);
                            }
                        }
                    }
                }
                // allGoals is changed only after the sub-list, so index i still names this goal
                // when its status is read above.
                GoalListFragment.current.allGoals.remove(i);
                if (GoalListFragment.current.selectedTab == 2) {
                    GoalListFragment.current.goalPresenter.onItemReplaced(i);
                }
                GoalListFragment.current.goalPresenter.updateTabTitles();
                break;
            }
        }
    }
}
