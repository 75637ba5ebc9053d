/*
 * Fills MainActivity.instance.items with the categories and binds a new CategoryAdapter2 to the
 * fragment's list, then posts the view setup to the main looper. run keeps the cached list unless
 * it is empty or pendingSync is set, while reloadCategories always rereads it. notifyCategoryAdded
 * reports a category that the caller has already appended to items.
 */
package app.melnotra;

import app.adapters.CategoryAdapter2;

import database.LifeGoalsDatabaseHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.di.CategoriesFragment;

import bucket.list.life.goals.MainActivity;

public class CategoryListLoader extends Thread {
    private final CategoriesFragment fragment;
    private final Context context;
    private final LifeGoalsDatabaseHelper database;
    private CategoryAdapter2 adapter;

    public CategoryListLoader(Context context, CategoriesFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.database = new LifeGoalsDatabaseHelper(context);
    }

    /**
     * Runs on the main thread. It hides the progress bar, and shows the empty view when there are
     * no categories. Nothing here hides the empty view again.
     */
    private void showLoadedList() {
        this.fragment.categoryList.setAdapter(this.adapter);
        this.fragment.progressBar.setVisibility(View.GONE);
        if (MainActivity.instance.items.isEmpty()) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyState() {
        if (MainActivity.instance.items.isEmpty()) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAdapter() {
        this.fragment.categoryList.setAdapter(this.adapter);
    }

    /**
     * Does the same steps as showLoadedList, and it is the one that run posts.
     */
    private void finishLoadingList() {
        this.fragment.categoryList.setAdapter(this.adapter);
        this.fragment.progressBar.setVisibility(View.GONE);
        if (MainActivity.instance.items.isEmpty()) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void reloadCategories() {
        // Always rereads through this loader's own helper. Neither this method nor run clears
        // pendingSync.
        MainActivity.instance.items = this.database.getAllCategories();
        this.adapter = new CategoryAdapter2(this.context, this);

        new Handler(Looper.getMainLooper()).post(this::showLoadedList);
    }

    public void checkEmptyState() {
        new Handler(Looper.getMainLooper()).post(this::showEmptyState);
    }

    public void notifyCategoryAdded() {
        if (this.adapter != null) {
            // The new category must already sit at the end of items, because the last index is
            // reported as inserted.
            this.adapter.notifyItemInserted(MainActivity.instance.items.size() - 1);
            this.adapter.notifyItemRangeChanged(MainActivity.instance.items.size() - 1, MainActivity.instance.items.size());
        } else {
            // With no adapter yet, a new one is made and attached on the main thread instead of
            // sending an insert notice.
            this.adapter = new CategoryAdapter2(this.context, this);
            new Handler(Looper.getMainLooper()).post(this::refreshAdapter);
        }
    }

    @Override
    public void run() {
        // Rereads through MainActivity's own dbHelper, not this loader's helper, when the list is
        // empty or pendingSync is set.
        if (MainActivity.instance.items.isEmpty() || MainActivity.instance.pendingSync) {
            MainActivity.instance.items = MainActivity.instance.dbHelper.getAllCategories();
        }
        this.adapter = new CategoryAdapter2(this.context, this);
        new Handler(Looper.getMainLooper()).post(this::finishLoadingList);
    }
}
