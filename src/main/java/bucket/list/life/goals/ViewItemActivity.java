/*
 * Shows one goal item and lets the user toggle it between pending and achieved, view its details,
 * copy its link, edit it, delete it or open its category. onCreate binds the views and reads the
 * item id, then the "fromHome" extra picks a load path. loadFromList reads the shared goal lists
 * of the static current fragment, and loadFromCategory reads the static category screen's items.
 * Both bind the click handlers and close the screen when no item matches. State changes are
 * written through instance.dbHelper and mark instance.pendingSync, and list adapters are told only
 * for the tab that is showing. Most buttons play a scale animation, then post the real action 70
 * or 100 ms later.
 */
package bucket.list.life.goals;

import static bucket.list.life.goals.MainActivity.instance;
import static app.di.GoalListFragment.current;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.melnotra.TodoListLoader;

import model.GoalItem;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Reads and writes two static references it does not own: instance, for dbHelper, categories,
 * currency and the premium flag, and current, for the three goal lists, the presenter and the
 * empty-state view. Both must be set before this screen opens, because they are dereferenced
 * without checks.
 */
public class ViewItemActivity extends AppCompatActivity {

    /**
     * Called after item was appended to pendingGoals, so the new row is the last one. For
     * example, if the size is now 5, row 4 is inserted and rebinding starts at 4. The list is no
     * longer empty, so the empty-state view is hidden.
     */
    private static void notifyPendingInserted() {
        current.goalPresenter.pendingAdapter.notifyItemInserted(current.pendingGoals.size() - 1);
        current.goalPresenter.pendingAdapter.notifyItemRangeChanged(current.pendingGoals.size() - 1, current.pendingGoals.size());
        current.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Bound to statusButton only by loadFromList. An achievedDate of 0 means pending, and any
     * other value is a day stored as a yyyyMMdd integer. The item moves between pendingGoals and
     * achievedGoals to match.
     */
    private void toggleAchieved(View v) {
        if (item.getAchievedDate() == 0) {
            // Computed once so that the local item and the allGoals entry get the same day.
            int today = todayDateInt();
            item.setAchievedDate(today);
            // item was taken from allGoals at itemIndex in loadFromList, so while that list is
            // unchanged both calls reach the same object.
            current.allGoals.get(itemIndex).setAchievedDate(today);
            // Only the adapter of the visible tab is told about changes: tab 0 uses
            // pendingAdapter, tab 1 achievedAdapter and tab 2 allAdapter.
            if (current.selectedTab == 2 && current.goalPresenter.allAdapter != null) {
                // Posting defers the notification until this click handler has returned, by which
                // time the list edits below are done too.
                new Handler(Looper.getMainLooper()).post(this::refreshAllTabRowOnAchieve);
            }
            // Matches by id and stops at the first hit, so one entry at most is removed here.
            for (int i = 0; i < current.pendingGoals.size(); i++) {
                if (current.pendingGoals.get(i).getId() == itemId) {
                    current.pendingGoals.remove(i);
                    if (current.selectedTab == 0 && current.goalPresenter.pendingAdapter != null) {
                        // Copies i into an effectively final local so the posted lambda keeps the
                        // index the row had before removal.
                        int removedIndex = i;
                        new Handler(Looper.getMainLooper()).post(() -> removePendingAt(removedIndex));
                    }
                    break;
                }
            }
            // Appended at the end, which is why insertAchievedLast notifies position size - 1.
            current.achievedGoals.add(item);
            if (current.selectedTab == 1 && current.goalPresenter.achievedAdapter != null) {
                new Handler(Looper.getMainLooper()).post(ViewItemActivity::insertAchievedLast);
            }
            // In the achieved state pendingLabel reads "Pending" and achievedLabel reads
            // "Achieved". The reopen branch swaps the two texts back.
            statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_achieved));
            pendingLabel.setText("Pending");
            achievedLabel.setText("Achieved");
        } else {
            // Mirror of the branch above: setting the date back to 0 marks the goal pending in
            // both copies.
            item.setAchievedDate(0);
            current.allGoals.get(itemIndex).setAchievedDate(0);
            if (current.selectedTab == 2 && current.goalPresenter.allAdapter != null) {
                new Handler(Looper.getMainLooper()).post(this::refreshAllTabRowOnReopen);
            }
            for (int i = 0; i < current.achievedGoals.size(); i++) {
                if (current.achievedGoals.get(i).getId() == itemId) {
                    current.achievedGoals.remove(i);
                    if (current.selectedTab == 1 && current.goalPresenter.achievedAdapter != null) {
                        int removedIndex = i;
                        new Handler(Looper.getMainLooper()).post(() -> removeAchievedAt(removedIndex));
                    }
                    break;
                }
            }
            // Appended at the end, which notifyPendingInserted relies on.
            current.pendingGoals.add(item);
            if (current.selectedTab == 0 && current.goalPresenter.pendingAdapter != null) {
                new Handler(Looper.getMainLooper()).post(ViewItemActivity::notifyPendingInserted);
            }
            statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending));
            pendingLabel.setText("Achieved");
            achievedLabel.setText("Pending");
        }
        // update bookmark icon
        updateStatusView();
        // sync with database
        instance.pendingSync = true;
        instance.dbHelper.updateItem(item);
        // Runs last, after both lists have been changed.
        current.goalPresenter.updateTabTitles();
    }

    /**
     * Passes the category's name, icon resource, position in instance.items and id. It then
     * finishes, so going back from the category screen does not return here.
     */
    private void openCategory(String name, int res, int pos) {
        context.startActivity(new Intent(context, ViewCategoryActivity.class)
                .putExtra("name", name)
                .putExtra("icon", res)
                .putExtra("position", pos)
                .putExtra("id", item.getCategoryId()));
        finish();
    }

    /**
     * The animation starts at once and the screen switch follows 70 ms later. Handler() without an
     * argument uses the calling thread's looper, here the UI thread.
     */
    private void openCategoryAnimated(String name, int res, int pos, View v) {
        categoryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(() -> openCategory(name, res, pos), 70);
    }

    public TextView titleView;

    /**
     * Sends the same extras as openCategory. It is bound only when the categories had to be
     * reloaded from the database in loadFromList.
     */
    private void openCategoryFromList(String name, int res, int pos) {
        context.startActivity(new
                        Intent(context, ViewCategoryActivity.class)
                .putExtra("name", name)
                .putExtra("icon", res)
                .putExtra("position", pos)
                .putExtra("id", item.getCategoryId())
        );
        finish();
    }

    private void openCategoryFromListAnimated(String name, int res, int pos, View v) {
        categoryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(() -> openCategoryFromList(name, res, pos), 70);
    }

    /**
     * Bound when the item's categoryId is 0, meaning no category.
     */
    private void showNoCategoryMessage(View v) {
        categoryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        Toast.makeText(context, "No category selected", Toast.LENGTH_SHORT).show();
    }

    private void showItemDetails() {
        showItemInfo(item);
    }

    /**
     * The details dialog opens 100 ms after the press animation starts.
     */
    private void showItemDetailsAnimated(View v) {
        detailsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::showItemDetails, 100);
    }

    /**
     * "fromHome" true tells the edit screen the item came from the home lists. openEditItem sends
     * false for the category path.
     */
    private void openEditItemFromHome() {
        context.startActivity(new Intent(context, EditItemActivity.class)
                .putExtra("itemID", itemId)
                .putExtra("fromHome", true)
        );
        finish();
    }

    private void openEditItemFromHomeAnimated(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::openEditItemFromHome, 100);
    }

    /**
     * Used on the category path. Delete runs deleteItem, and Cancel only dismisses.
     */
    private void showDeleteDialogFromCategory() {
        new AlertDialog.Builder(context)
                .setTitle("Do you want to delete?")
                .setPositiveButton("Delete", this::deleteItem)
                .setNegativeButton("Cancel", ViewItemActivity::dismissAndCancel)
                .show();
    }

    private void showDeleteDialogFromCategoryAnimated(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::showDeleteDialogFromCategory, 100);
    }

    /**
     * Closes the screen 70 ms after the back button's animation starts.
     */
    private void closeAnimated(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::finish, 70);
    }

    private void showDetailsFromButton(View v) {
        showItemInfo(item);
    }

    private void handlePremiumAction(TodoListLoader loader) {
        if (instance.isPremium) {
            loader.openTodoDialog();
        } else {
            startActivity(new Intent(context, BuyPremiumActivity.class));
            finish();
        }
    }

    private void handlePremiumActionAnimated(TodoListLoader loader, View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        // Unlike the other delayed actions, this one names the main looper explicitly.
        new Handler(Looper.getMainLooper()).postDelayed(() -> handlePremiumAction(loader), 100);
    }

    /**
     * Home-path delete. The presenter removes the item first, then the in-memory lists are updated
     * and only the visible tab's adapter is told.
     */
    private void deleteItemConfirmed(DialogInterface dialog, int i) {
        dialog.dismiss();
        current.goalPresenter.removeItem(itemId);
        instance.pendingSync = true;
        // achievedGoals and pendingGoals are searched only when the id was found in allGoals. The
        // presenter is saved only in that case. finish runs either way.
        for (int j = 0; j < current.allGoals.size(); j++) {
            if (current.allGoals.get(j).getId() == itemId) {
                current.allGoals.remove(j);
                // Tab 2 shows allGoals. When its list becomes empty, the empty-state view is
                // shown.
                if (current.selectedTab == 2) {
                    current.goalPresenter.allAdapter.notifyItemRemoved(j);
                    // Rebinds the rows from j onward, which have each moved up one position.
                    current.goalPresenter.allAdapter.notifyItemRangeChanged(j, current.allGoals.size());
                    if (current.allGoals.isEmpty()) {
                        current.contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Lists the achieved goal under the achieved tab, which is tab 1.
                for (int k = 0; k < current.achievedGoals.size(); k++) {
                    if (current.achievedGoals.get(k).getId() == itemId) {
                        current.achievedGoals.remove(k);
                        if (current.selectedTab == 1) {
                            current.goalPresenter.achievedAdapter.notifyItemRemoved(k);
                            current.goalPresenter.achievedAdapter.notifyItemRangeChanged(k, current.achievedGoals.size());
                        }
                        // The empty-state view is shown when achievedGoals empties while tab 1
                        // shows it.
                        if (current.selectedTab == 1 && current.achievedGoals.isEmpty()) {
                            current.contentLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                // Covers the pending tab, which is tab 0.
                for (int k = 0; k < current.pendingGoals.size(); k++) {
                    if (current.pendingGoals.get(k).getId() == itemId) {
                        current.pendingGoals.remove(k);
                        if (current.selectedTab == 0) {
                            current.goalPresenter.pendingAdapter.notifyItemRemoved(k);
                            current.goalPresenter.pendingAdapter.notifyItemRangeChanged(k, current.pendingGoals.size());
                        }
                        if (current.selectedTab == 0 && current.pendingGoals.isEmpty()) {
                            current.contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                current.goalPresenter.updateTabTitles();
                break;
            }
        }
        // Runs whether or not the id was found, so the screen always closes after a confirmed
        // delete.
        finish();
    }

    /**
     * Cancel handler for the home-path delete dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Do you want to delete?")
                .setPositiveButton("Delete", this::deleteItemConfirmed)
                .setNegativeButton("Cancel", ViewItemActivity::dismissDialog)
                .show();
    }

    private void showDeleteDialogAnimated(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::showDeleteDialog, 100);
    }

    private void openEditItem() {
        context.startActivity(new Intent(context, EditItemActivity.class)
                .putExtra("itemID", itemId)
                .putExtra("fromHome", false)
        );
        finish();
    }

    private void openEditItemAnimated(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::openEditItem, 100);
    }

    /**
     * Category-path delete. The row is removed from the database, then the category screen's
     * loadTask is told to drop the id before this screen closes.
     */
    private void deleteItem(DialogInterface dialog, int i) {
        dialog.dismiss();
        instance.dbHelper.deleteItem(itemId);
        ViewCategoryActivity.current.loadTask.removeItem(itemId);
        finish();
    }

    private static void dismissAndCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Copies the link as plain text with the clip label "weblink" and confirms with a toast.
     */
    private void copyLink(GoalItem item, View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("weblink", item.getLink());

        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Link copied to clipboard !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh dialog on each call. The window background is made transparent so the
     * layout's own shape shows, and the width fills the screen.
     */
    private void showItemInfo(GoalItem item) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_layout);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        // An achievedDate of 0 shows "Still Pending" instead of a date.
        if (item.getAchievedDate() == 0) {
            ((TextView) dialog.findViewById(R.id.first_line)).setText("Still Pending");
        } else
            ((TextView) dialog.findViewById(R.id.first_line)).setText(formatDateLong(item.getAchievedDate()));
        ((TextView) dialog.findViewById(R.id.pending_value)).setText(formatDateLong(item.getStartDate()));
        // An endDate of 0 or less means no deadline was set.
        if (item.getEndDate() > 0) {
            ((TextView) dialog.findViewById(R.id.deadline_value)).setText(formatDateLong(item.getEndDate()));
        } else {
            ((TextView) dialog.findViewById(R.id.deadline_value)).setText("Unspecified");
        }
        ((TextView) dialog.findViewById(R.id.cost_value)).setText(formatAmount(item.getCost()));
        ((TextView) dialog.findViewById(R.id.name_value)).setText(item.getName());
        // getLink and getNote must not be null, because trim is called on them. A blank link
        // leaves the link view unset and not clickable.
        if (!item.getLink().trim().isEmpty()) {
            ((TextView) dialog.findViewById(R.id.link_value)).setText(item.getLink());
            dialog.findViewById(R.id.link_value).setOnClickListener(v -> copyLink(item, v));
        }
        if (!item.getNote().trim().isEmpty()) {
            ((TextView) dialog.findViewById(R.id.note_value)).setText(item.getNote());
            // The note view is made visible only when the note has text.
            dialog.findViewById(R.id.note_value).setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    /**
     * The achieved state shows a green date icon with the achieved day. Otherwise a bookmark icon
     * shows the deadline, or "Unknown" when endDate is 0 or less.
     */
    private void updateStatusView() {
        if (item.getAchievedDate() > 0) {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.date_icon_green));
            dateView.setText(formatDateShort(item.getAchievedDate()));
        } else {
            statusIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bookmark_icon_white));
            dateView.setText("Unknown");
            if (item.getEndDate() > 0) {
                dateView.setText(formatDateShort(item.getEndDate()));
            }
        }
    }

    /**
     * Groups thousands and always keeps two decimals. In a locale with comma grouping, 1234.5
     * gives the currency, a space and "1,234.50", and 0 gives "0.00".
     */
    private String formatAmount(double amount) {
        return instance.currency+" "+new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * Reads the integer's decimal digits as yyyyMMdd and writes them as day, full month name and
     * year in the default locale. If parsing throws, the stack trace is printed and "Unknown" is
     * returned.
     */
    private String formatDateLong(int i) {
        try {
            Date date1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(i));
            return new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Objects.requireNonNull(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "Unknown";
    }

    /**
     * Same parse as formatDateLong, written as dd/MM/yy. On a parse failure it falls back to the
     * raw digits.
     */
    private String formatDateShort(int i) {
        try {
            Date date1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(i));
            return new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(Objects.requireNonNull(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(i);
    }

    /**
     * Formats today as yyyyMMdd and parses it back to an int, so it compares and stores like the
     * other date fields. Eight digits fit easily in an int.
     */
    private int todayDateInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
    }

    /**
     * Category-path toggle working on the item at index in the category screen's list. count rises
     * by one on achieve and falls by one on reopen. statusButton is disabled while the views are
     * updated, then enabled again.
     */
    private void toggleCategoryItemAchieved(int index, View v) {
        statusButton.setEnabled(false);
        if (ViewCategoryActivity.current.items.get(index).getAchievedDate() == 0) {
            int today = todayDateInt();
            ViewCategoryActivity.current.count++;
            ViewCategoryActivity.current.items.get(index).setAchievedDate(today);
            // On achieve the stored date is set before loadTask is told. The reopen branch tells
            // loadTask first and clears the date afterwards.
            ViewCategoryActivity.current.loadTask.onItemStatusChanged(today, this.itemId, index);
            statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_achieved));
            pendingLabel.setText("Pending");
            achievedLabel.setText("Achieved");
        } else {
            ViewCategoryActivity.current.loadTask.onItemStatusChanged(0, this.itemId, index);
            ViewCategoryActivity.current.count--;
            ViewCategoryActivity.current.items.get(index).setAchievedDate(0);
            statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_pending));
            pendingLabel.setText("Achieved");
            achievedLabel.setText("Pending");
        }
        updateStatusView();
        statusButton.setEnabled(true);
        // Saves the updated category item, then refreshes the home tab titles, so current must be
        // set on this path too.
        instance.dbHelper.updateItem(ViewCategoryActivity.current.items.get(index));
        current.goalPresenter.updateTabTitles();
        instance.pendingSync = true;
    }

    private void showCategoryItemInfo(int index) {
        showItemInfo(ViewCategoryActivity.current.items.get(index));
    }

    /**
     * Shows the dialog for the item at index 70 ms after the details row's animation starts.
     */
    private void showCategoryItemInfoAnimated(int index, View v) {
        detailsLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(() -> showCategoryItemInfo(index), 70);
    }

    /**
     * Bound on the category path, where tapping the category row just closes this screen.
     */
    private void closeFromCategoryAnimated(View v) {
        categoryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_in_tv));
        new Handler().postDelayed(this::finish, 70);
    }

    /**
     * Rebinds the row at itemIndex so the all tab shows the new status. refreshAllTabRowOnReopen
     * does the same after a reopen.
     */
    private void refreshAllTabRowOnAchieve() {
        current.goalPresenter.allAdapter.notifyItemChanged(itemIndex);
    }

    /**
     * i is the position the item had before removal. An emptied list brings back the empty-state
     * view.
     */
    private static void removePendingAt(int i) {
        current.goalPresenter.pendingAdapter.notifyItemRemoved(i);
        current.goalPresenter.pendingAdapter.notifyItemRangeChanged(i, current.pendingGoals.size());
        if (current.pendingGoals.isEmpty()) {
            current.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as notifyPendingInserted, but for achievedGoals and achievedAdapter after an append.
     */
    private static void insertAchievedLast() {
        current.goalPresenter.achievedAdapter.notifyItemInserted(current.achievedGoals.size() - 1);
        current.goalPresenter.achievedAdapter.notifyItemRangeChanged(current.achievedGoals.size() - 1, current.achievedGoals.size());
        current.contentLayout.setVisibility(View.GONE);
    }

    private void refreshAllTabRowOnReopen() {
        current.goalPresenter.allAdapter.notifyItemChanged(itemIndex);
    }

    /**
     * Counterpart of removePendingAt for achievedGoals and achievedAdapter.
     */
    private static void removeAchievedAt(int i) {
        current.goalPresenter.achievedAdapter.notifyItemRemoved(i);
        current.goalPresenter.achievedAdapter.notifyItemRangeChanged(i, current.achievedGoals.size());
        if (current.achievedGoals.isEmpty()) {
            current.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Search the category screen's items for itemId. Listeners are bound only when a match is
     * found. With no match, a toast is shown and the screen closes.
     */
    public void loadFromCategory() {
        // item is set from the first element whose id matches, and the loop stops there.
        for (int i = 0; i < ViewCategoryActivity.current.items.size(); i++) {
            if (ViewCategoryActivity.current.items.get(i).getId() == itemId) {
                item = ViewCategoryActivity.current.items.get(i);
                nameView.setText(ViewCategoryActivity.current.items.get(i).getName());
                if (ViewCategoryActivity.current.items.get(i).getPhoto() != null) {
                    itemImage.setImageBitmap(ViewCategoryActivity.current.items.get(i).getPhoto());
                }
                // The layout's default texts are kept for pending items, so only the achieved
                // state is set here.
                if (ViewCategoryActivity.current.items.get(i).getAchievedDate() != 0) {
                    achievedLabel.setText("Achieved");
                    pendingLabel.setText("Pending");
                    statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_achieved));
                }
                // The category name and icon are filled only when categories are already loaded in
                // instance.items. Otherwise the layout defaults remain.
                if (ViewCategoryActivity.current.items.get(i).getCategoryId() != 0 && !instance.items.isEmpty()) {
                    for (int j = 0; j < instance.items.size(); j++) {
                        if (instance.items.get(j).getId() == ViewCategoryActivity.current.items.get(i).getCategoryId()) {
                            categoryName.setText(instance.items.get(j).getName());
                            // iconIndex selects an entry of the category_icons array, and 0 is the
                            // fallback when that entry has no resource.
                            categoryIcon.setImageResource(iconArray.getResourceId(instance.items.get(j).getIconIndex(), 0));
                            break;
                        }
                    }
                }
                // The date row starts with the start date here, though updateStatusView replaces
                // it later in onCreate.
                dateView.setText(formatDateShort(ViewCategoryActivity.current.items.get(i).getStartDate()));
                int index = i;
                // index is copied into a final local so the listeners keep the item's position in
                // the category list.
                statusButton.setOnClickListener(view -> toggleCategoryItemAchieved(index, view));
                detailsLayout.setOnClickListener(view -> showCategoryItemInfoAnimated(index, view));
                categoryLayout.setOnClickListener(this::closeFromCategoryAnimated);
                break;
            }
        }
        if (item == null) {
            Toast.makeText(context, "Error : Unable to recognize item id", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Set only by loadFromList. It holds the item's position in allGoals, which the all-tab
     * refresh methods use.
     */
    private int itemIndex;

    /**
     * Finds the item in allGoals and keeps its position in itemIndex for later adapter
     * updates.
     */
    public void loadFromList() {
        for (int i = 0; i < current.allGoals.size(); i++) {
            if (current.allGoals.get(i).getId() == itemId) {
                item = current.allGoals.get(i);
                itemIndex = i;
                break;
            }
        }
        // Returning here leaves every listener unbound, and onCreate then stops on the same null
        // check.
        if (item == null) {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        nameView.setText(item.getName());
        if (item.getPhoto() != null) {
            itemImage.setImageBitmap(item.getPhoto());
        }
        // On this path the status button toggles the home lists through toggleAchieved.
        statusButton.setOnClickListener(this::toggleAchieved);
        if (item.getAchievedDate() != 0) {
            achievedLabel.setText("Achieved");
            pendingLabel.setText("Pending");
            statusButton.setBackground(ContextCompat.getDrawable(context, R.drawable.status_achieved));
        }
        if (item.getCategoryId() != 0) {
            // Uses the loaded categories when there are any. Otherwise it loads them from the
            // database and stores them in instance.items for later use.
            if (!instance.items.isEmpty()) {
                for (int i = 0; i < instance.items.size(); i++) {
                    if (instance.items.get(i).getId() == item.getCategoryId()) {
                        int resID = iconArray.getResourceId(instance.items.get(i).getIconIndex(), 0);
                        String name = instance.items.get(i).getName();
                        categoryName.setText(name);
                        categoryIcon.setImageResource(resID);
                        int position = i;
                        categoryLayout.setOnClickListener(v -> openCategoryAnimated(name, resID, position, v));
                        break;
                    }
                }
            } else {
                // After this reload the click opens the category through
                // openCategoryFromListAnimated instead of openCategoryAnimated.
                instance.items = instance.dbHelper.getAllCategories();
                for (int i = 0; i < instance.items.size(); i++) {
                    if (instance.items.get(i).getId() == item.getCategoryId()) {
                        int resID = iconArray.getResourceId(instance.items.get(i).getIconIndex(), 0);
                        String name = instance.items.get(i).getName();
                        categoryName.setText(name);
                        categoryIcon.setImageResource(resID);
                        int position = i;
                        categoryLayout.setOnClickListener(v -> openCategoryFromListAnimated(name, resID, position, v));
                        break;
                    }
                }
            }
        } else {
            categoryLayout.setOnClickListener(this::showNoCategoryMessage);
        }
        dateView.setText(formatDateShort(item.getStartDate()));
        // The details row opens the info dialog for item after its animation.
        detailsLayout.setOnClickListener(this::showItemDetailsAnimated);
    }

    /**
     * Set to this activity in onCreate and used as the context for views, intents and toasts.
     */
    private Context context;
    private ImageView itemImage;
    private TextView nameView;
    private TypedArray iconArray;
    private TextView achievedLabel;
    private TextView pendingLabel;
    private RelativeLayout statusButton;
    private LinearLayout detailsLayout;
    private LinearLayout categoryLayout;
    private TextView dateView;
    private TextView categoryName;
    private ImageView categoryIcon;
    private ImageView statusIcon;
    /**
     * Stored as a double to match the "ItemID" extra, and compared with == against each item's id.
     */
    private double itemId;
    /**
     * Stays null until a load method finds a matching id. onCreate checks this before binding the
     * rest.
     */
    private GoalItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations. It is set
        // before super.onCreate and setContentView so the layout is created with it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_item);
        context = this;
        // A missing extra gives 0, which then has to match some item's id.
        itemId = getIntent().getDoubleExtra("ItemID", 0);
        // Holds the category icon resources that both load paths index by category iconIndex.
        iconArray = context.getResources().obtainTypedArray(R.array.category_icons);
        itemImage = findViewById(R.id.item_image);
        nameView = findViewById(R.id.item_name_view);
        achievedLabel = findViewById(R.id.achieved_text_view);
        statusButton = findViewById(R.id.bookmark_button);
        pendingLabel = findViewById(R.id.pending_text_view);
        titleView = findViewById(R.id.category_name_view);
        detailsLayout = findViewById(R.id.date_layout);
        dateView = findViewById(R.id.date_text);
        categoryName = findViewById(R.id.cat_name_text);
        categoryIcon = findViewById(R.id.cat_icon);
        categoryLayout = findViewById(R.id.cat_layout);
        statusIcon = findViewById(R.id.bookmark_icon);
        RelativeLayout editItem = findViewById(R.id.edit_button);
        RelativeLayout deleteItem = findViewById(R.id.delete_button);
        // The default is true, so an intent without "fromHome" takes the home-list path.
        if (getIntent().getBooleanExtra("fromHome", true)) {
            loadFromList();
            editItem.setOnClickListener(this::openEditItemFromHomeAnimated);
            deleteItem.setOnClickListener(this::showDeleteDialogAnimated);
        } else {
            loadFromCategory();
            editItem.setOnClickListener(this::openEditItemAnimated);
            deleteItem.setOnClickListener(this::showDeleteDialogFromCategoryAnimated);
        }
        // With no item found, the load method has already closed the screen.
        if (item == null) return;
        findViewById(R.id.back_button).setOnClickListener(this::closeAnimated);
        findViewById(R.id.info_button).setOnClickListener(this::showDetailsFromButton);
        updateStatusView();
        TodoListLoader loader = new TodoListLoader(context, this, itemId);
        loader.start();
        findViewById(R.id.todolist_button).setOnClickListener(view -> handlePremiumActionAnimated(loader, view));
    }
}
