package app.melnotra;

import app.adapters.SavingsHistoryAdapter;

import database.LifeGoalsDatabaseHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import bucket.list.life.goals.ViewSavingActivity;

import java.util.ArrayList;

/**
 * ListLoader is a Thread that loads the items (savingInputs) of a specific list from the database
 * and hands them to the ViewSavingActivity, posting every view change to the main thread.
 */
public class ListLoader extends Thread {
    private final double savingId;  // ID of the saving being loaded.
    private SavingsHistoryAdapter adapter;
    private final ViewSavingActivity activity;  // Activity that has called ListLoader.
    private final Context context;
    private final LifeGoalsDatabaseHelper database;

    /**
     * Constructor of ListLoader.
     * Used to access database and retrieve list items.
     * @param savingId  ID of the saving whose savingInputs are to be displayed.
     * @param activity  Activity that has called ListLoader.
     * @param context  Context used for the database and the adapter.
     */
    public ListLoader(double savingId, ViewSavingActivity activity, Context context) {
        this.savingId = savingId;
        this.activity = activity;
        this.context = context;
        // The list is replaced here so that the clear() in loadList() has a list to act on, even
        // before the first load.
        activity.transactions = new ArrayList<>();
        database = new LifeGoalsDatabaseHelper(this.context);
    }

    /**
     * When the list has no items, this method shows the header text.
     */
    private void showEmptyState() {
        activity.headerText.setVisibility(View.VISIBLE);
    }

    /**
     * When the list has items and an adapter has been created to inflate them, this method
     * attaches the adapter and hides the header text.
     */
    private void showListAdapter() {
        activity.transactionList.setAdapter(adapter);
        activity.headerText.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as above method; used by refreshList() when no adapter existed yet.
     */
    private void showListAdapterAfterLoad() {
        activity.transactionList.setAdapter(adapter);
        activity.headerText.setVisibility(View.INVISIBLE);
    }

    /**
     * Notifies the adapter that there are new items in the list.
     */
    private void refreshAdapter() {
        // This assumes the new item sits at position 0. The range change then rebinds every row,
        // e.g. with 4 items rows 0 to 3 are rebound with their shifted positions.
        adapter.notifyItemInserted(0);
        adapter.notifyItemRangeChanged(0, activity.transactions.size());
        activity.headerText.setVisibility(View.GONE);
    }

    /**
     * Obtains the items of the list (savingInputs) and displays them on the UI, if there are any.
     * @param savingId  ID of the saving whose savingInputs are to be displayed.
     */
    public void loadList(final double savingId) {
        // clear() empties the old list object. The next line then points the field at the list
        // returned by getSavingInputs(), so anything still holding the old object sees it empty.
        activity.transactions.clear();
        activity.transactions = database.getSavingInputs(savingId);

        // If the chosen list doesn't contain any items, display an empty state
        // If it contains items, get a list adapter that will inflate them in the UI.
        if (activity.transactions.size() == 0) {
            // An empty result leaves adapter null, so a later refreshList() takes its creation
            // branch. Views may only be touched on the main thread, which is why this is posted.
            new Handler(Looper.getMainLooper()).post(this::showEmptyState);
        } else {
            // The adapter is built on this thread. Only setAdapter and the visibility change run
            // on the main thread.
            adapter = new SavingsHistoryAdapter(context, activity);
            new Handler(Looper.getMainLooper()).post(this::showListAdapter);
        }
    }

    /**
     * Notifies the UI of the current SavingActivity that savingInputs have been updated, and thus,
     * need to be refreshed.
     */
    public void refreshList() {
        if (adapter == null) {
            // No adapter yet: create one and attach it on the main thread.
            adapter = new SavingsHistoryAdapter(context, activity);
            new Handler(Looper.getMainLooper()).post(this::showListAdapterAfterLoad);
        } else {
            new Handler(Looper.getMainLooper()).post(this::refreshAdapter);
        }
    }

    /**
     * Run method for ListLoader Thread. Calls loadList() which loads the savingInputs
     * onto the UI of the SavingActivity.
     */
    @Override
    public void run() {
        // When started with start(), this runs on its own thread, so the database read in
        // loadList() stays off the main thread. Calling run() directly would block the caller
        // instead.
        loadList(savingId);
    }

}
