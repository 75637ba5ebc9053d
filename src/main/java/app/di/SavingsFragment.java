/*
 * Shows the savings list, which an ItemListLoader fills using the list, empty and progress views
 * and this fragment. The add button animates and, 100 ms later, opens AddSavingActivity. onResume
 * reloads through the same loader after MainActivity raises dataChanged or pendingRefresh; the
 * settings screen raises pendingRefresh when the currency or decimal format changes.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bucket.list.life.goals.AddSavingActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

import app.melnotra.ItemListLoader;

import model.SavingItem;

import java.util.ArrayList;

public class SavingsFragment extends Fragment {

    public ItemListLoader savingsLoader;
    Context context;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    LinearLayout emptyView;


    /**
     * Replaced by a new empty list each time the view is created, before the loader starts.
     */
    public ArrayList<SavingItem> items;

    private void openAddSaving() {
        startActivity(new Intent(context, AddSavingActivity.class));
    }

    private void animateAndOpenAddSaving(View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
        view.startAnimation(anim);
        // The activity opens 100 ms later on the main looper, so the click animation starts first.
        new Handler(Looper.getMainLooper()).postDelayed(this::openAddSaving, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

        String tag = "AppLog";
        Log.d(tag, "onResume: Savings");
        MainActivity activity = MainActivity.instance;

        // A data change takes precedence over a currency or format change. It clears the list and
        // shows progress before reloading, while a pending refresh reloads in place. Both require
        // the loader from onCreateView, so a resume before the view exists does nothing. Each flag is
        // cleared before refreshing, so one change causes one refresh.
        if (activity.dataChanged && savingsLoader != null) {
            Log.d(tag, "onResume: Savings Data Changed");
            activity.dataChanged = false;

            recyclerView.setAdapter(null);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (activity.pendingRefresh && savingsLoader != null) {
            Log.d(tag, "onResume: Currency Data Changed");
            activity.pendingRefresh = false;
        } else {
            return;
        }

        // Reached only from the two branches above; the else branch returns before it.
        savingsLoader.loadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_saving_list, group, false);
        context = getContext();

        progressBar = view.findViewById(R.id.loadingProgress);
        emptyView = view.findViewById(R.id.layoutEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        items = new ArrayList<>();
        // Cleared here because the loader started below builds the list from scratch, so an
        // earlier queued refresh would only repeat that work.
        MainActivity.instance.pendingRefresh = false;
        // The loader receives the views directly, along with this fragment.
        savingsLoader = new ItemListLoader(context, recyclerView, emptyView, progressBar, this);
        savingsLoader.start();

        view.findViewById(R.id.addStuffBtn).setOnClickListener(this::animateAndOpenAddSaving);

        return view;
    }
}
