/*
 * Shows the category list and lets the user add categories through a bottom sheet. onCreateView
 * builds the views and starts a CategoryListLoader. The add button animates, then 100 ms later
 * opens either the add sheet or, for a non-premium user with five or more items, a premium prompt.
 * Saving turns the typed name, a time stamp and selectedIndex into a Category, appends it to
 * MainActivity's shared items list, notifies the loader and inserts it into the database. onResume
 * reloads the list once each time MainActivity raises pendingSync.
 */
package app.di;

import app.adapters.IconPickerAdapter2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.melnotra.CategoryListLoader;

import model.Category;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CategoriesFragment extends Fragment {

    /**
     * Third argument of each new Category. It is public, and showIconPicker hands this fragment to
     * the picker adapter. It returns to 0 after a save and whenever the add sheet is dismissed, so
     * a choice never carries over to the next sheet.
     */
    public int selectedIndex = 0;

    /**
     * These stay null until onCreateView runs; onResume tests categoryList for that before
     * touching the views or the loader.
     */
    public RecyclerView categoryList;
    public ProgressBar progressBar;
    public LinearLayout emptyView;
    public CategoryListLoader categoryLoader;

    private Context context;

    // Current date and time as a yyMMdd.HHmmss number
    private double currentTimestamp() {
        // Locale.US keeps the digits ASCII so parseDouble can read them. Date fields sit before
        // the point and time fields after it, and trailing zeros vanish, so 12:05:00 gives the
        // fraction .1205. Two saves within one second give equal numbers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd.HHmmss", Locale.US);
        String formatted = formatter.format(Calendar.getInstance().getTime());
        return Double.parseDouble(formatted);
    }

    private void onAddCategoryClicked() {
        MainActivity activity = MainActivity.instance;
        // Premium users can always add; others only while fewer than five items exist. With four,
        // the sheet opens and a fifth can be saved; with five, the premium prompt shows instead.
        if (activity.isPremium || activity.items.size() < 5) {
            showAddCategoryDialog();
        } else {
            showPremiumPrompt();
        }
    }

    private void animateAndAddCategory(View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.button_click);
        view.startAnimation(anim);
        // Posted on the main looper 100 ms later, so the click animation is already running when
        // the dialog appears.
        new Handler(Looper.getMainLooper()).postDelayed(this::onAddCategoryClicked, 100);
    }

    private void saveCategory(EditText nameInput, BottomSheetDialog sheet, View v) {
        String name = nameInput.getText().toString();
        // A blank or whitespace-only name only marks the field with an error; the sheet stays open
        // and nothing is created.
        if (name.trim().isEmpty()) {
            nameInput.setError("Please enter category name!");
        } else {
            double timestamp = currentTimestamp();
            // The category captures selectedIndex here, before the sheet's dismiss listener resets
            // it to 0.
            Category category = new Category(timestamp, name, selectedIndex, 0);

            MainActivity activity = MainActivity.instance;
            activity.items.add(category);

            // The first category replaces the empty-state view.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }

            sheet.dismiss();
            // Called after items.add, so the loader finds the new category at the end of the
            // shared list.
            categoryLoader.notifyCategoryAdded();

            MainActivity.instance.dbHelper.insertCategory(category);
            selectedIndex = 0;
        }
    }

    private void showIconPicker(ImageView selectedIcon, View v) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_icon_popup);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView iconRecyclerView = dialog.findViewById(R.id.recyclerView);
        // Five icons per row; the adapter receives this fragment, the dialog and the sheet's icon
        // view.
        iconRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
        iconRecyclerView.setAdapter(new IconPickerAdapter2(this.context, this, dialog, selectedIcon));

        dialog.show();
    }

    private void showAddCategoryDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.layout_add_category);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout iconContainer = dialog.findViewById(R.id.iconContainer);
        ImageView selectedIcon = dialog.findViewById(R.id.selectedIcon);
        EditText categoryNameInput = dialog.findViewById(R.id.categoryNameInput);
        Button addButton = dialog.findViewById(R.id.addButton);

        addButton.setOnClickListener((v) -> saveCategory(categoryNameInput, dialog, v));
        iconContainer.setOnClickListener((v) -> showIconPicker(selectedIcon, v));

        dialog.show();
        // Attached after show, yet it still covers every later dismissal: a save, the back button,
        // or a tap outside, since the sheet is cancelable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                selectedIndex = 0;
            }
        });
    }

    private void showPremiumPrompt() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_premium_prompt);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        RelativeLayout goPremiumButton = dialog.findViewById(R.id.goPremiumButton);

        RelativeLayout closeButton = dialog.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        goPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // new Handler() binds to the looper of the thread running this click listener, the
                // main thread. The purchase screen starts 100 ms after the prompt is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, BuyPremiumActivity.class));
                    }
                }, 100);
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity activity = MainActivity.instance;
        // The flag is consumed even when no view exists yet. In that case onCreateView performs a
        // full load anyway, so the change is not lost.
        if (activity.pendingSync) {
            activity.pendingSync = false;

            if (categoryList != null) {
                // Dropping the adapter clears the old rows, and the progress bar stands in until
                // the reload finishes.
                categoryList.setAdapter(null);
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                categoryLoader.reloadCategories();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_category_list, container, false);
        context = getContext();

        categoryList = view.findViewById(R.id.recyclerView);
        categoryList.setLayoutManager(new LinearLayoutManager(context));
        progressBar = view.findViewById(R.id.loadingProgress);
        emptyView = view.findViewById(R.id.layoutEmpty);
        view.findViewById(R.id.addStuffBtn).setOnClickListener(this::animateAndAddCategory);

        // A new loader is built and started on every view creation, so each new view gets a full
        // load.
        categoryLoader = new CategoryListLoader(context, this);
        categoryLoader.start();

        return view;
    }
}
