/*
 * Reads the saving items from the database into the fragment's items list on the calling thread.
 * It then posts either the list with a new SavingAdapter or the empty view to the main looper. run
 * only calls loadItems, and loadItems is public, so it can also be called directly to load again.
 */
package app.melnotra;

import app.adapters.SavingAdapter;

import database.LifeGoalsDatabaseHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.di.SavingsFragment;

public class ItemListLoader extends Thread {
    private final LifeGoalsDatabaseHelper database;
    private final SavingsFragment dataSource;
    private final RecyclerView recyclerView;
    private final LinearLayout emptyView;
    private final ProgressBar progressBar;
    Context context;
    private SavingAdapter adapter;

    public ItemListLoader(Context context, RecyclerView recyclerView, LinearLayout emptyView, ProgressBar progressBar, SavingsFragment dataSource) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.dataSource = dataSource;
        this.database = new LifeGoalsDatabaseHelper(context);
    }

    private void showList() {
        this.recyclerView.setAdapter(this.adapter);
        this.progressBar.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // The adapter is detached so that no earlier rows remain under the empty view.
        this.recyclerView.setAdapter(null);
        this.progressBar.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
    }

    public void loadItems() {
        // The old list object is cleared before the field is replaced, so any other holder of that
        // same object sees it empty.
        this.dataSource.items.clear();
        this.dataSource.items = this.database.getSavingItems();
        if (!this.dataSource.items.isEmpty()) {
            // Every non-empty load builds a new adapter.
            this.adapter = new SavingAdapter(this.context, this, this.dataSource);
            new Handler(Looper.getMainLooper()).post(this::showList);
        } else {
            new Handler(Looper.getMainLooper()).post(this::showEmptyView);
        }
    }

    @Override
    public void run() {
        loadItems();
    }
}
