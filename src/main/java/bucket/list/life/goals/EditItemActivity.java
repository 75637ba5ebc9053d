/*
 * Edits one stored goal, whose id arrives in the "itemID" extra, and writes the result back to the
 * database and to the in-memory lists of the screen that opened it. onCreate picks one of two bind
 * methods from the "fromHome" extra: the category path reads ViewCategoryActivity.current.items,
 * and the home path reads GoalListFragment.current.allGoals. The chosen bind method fills the form
 * and wires that path's pickers and save handler. Pickers write into this activity's fields, and
 * save builds a new GoalItem from those fields plus the form text, sets
 * MainActivity.instance.pendingSync and finishes. Dates are ints shaped yyyyMMdd, with 0 treated
 * as unset.
 */
package bucket.list.life.goals;

import app.adapters.IconPickerAdapter;
import app.databinding.ProfileHeaderBinding;
import app.di.GoalListFragment;
import model.GoalItem;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class EditItemActivity extends AppCompatActivity {
    /**
     * Dates as yyyyMMdd integers. A value of 0 is not shown on the form, and achievedDate
     * switching between 0 and a positive value drives the achieved counts and list moves on save.
     */
    private int achievedDate, startDate, endDate;
    /**
     * Cost sent with the saved goal. It is loaded on bind and then recomputed from nameInput on
     * every save attempt.
     */
    private double cost;
    /**
     * Id of the goal being edited, read from the "itemID" extra and compared with getId() to find
     * the goal in each list. It is 0 when the extra is absent.
     */
    private double itemId;
    /**
     * Icon resources indexed by a category's iconIndex. getResourceId(index, 0) yields 0 when that
     * slot holds no resource.
     */
    private TypedArray categoryIcons;
    /**
     * Set to this in onCreate. It is used by dialogs, toasts, animations and the photo picker
     * callback.
     */
    private Context context;
    /**
     * Photo attached to the saved goal, or null for none. It is set on bind, replaced by the image
     * picker and cleared by clearPhoto.
     */
    private Bitmap photo;
    /**
     * Form views, inflated in onCreate before any bind method runs.
     */
    ProfileHeaderBinding binding;

    /**
     * Finds the goal whose id equals itemId in the category screen's list, copies its values into
     * the fields and form, and wires the category-path listeners. If no goal matches, editButton
     * gets no listener, and only the close and photo-container taps set in onCreate respond.
     */
    private void bindFromCategoryList() {
        for (int i = 0; i < ViewCategoryActivity.current.items.size(); i++) {
            if (ViewCategoryActivity.current.items.get(i).getId() == itemId) {
                // The list index is captured so the save lambda overwrites the same slot. This
                // needs the list order to stay unchanged while this screen is open.
                final int index = i;
                final GoalItem goalItem = ViewCategoryActivity.current.items.get(index);
                if (goalItem.getPhoto() != null) {
                    photo = goalItem.getPhoto();
                    binding.photo.setImageBitmap(photo);
                    binding.container.setVisibility(View.VISIBLE);
                }

                startDate = goalItem.getStartDate();
                achievedDate = goalItem.getAchievedDate();
                // Snapshot taken before any picker can change achievedDate, so saveChanges can
                // tell whether the achieved state flipped.
                final int oldAchievedDate = goalItem.getAchievedDate();
                // The goal's original category id. onItemEdited receives it so the category
                // screen can compare it with the category being saved.
                final double oldCategoryId = goalItem.getCategoryId();
                endDate = goalItem.getEndDate();
                cost = goalItem.getCost();
                // MainActivity.instance.selectedCategoryId carries the category id for this screen.
                // The saved goal takes its category from it, not from goalItem.
                MainActivity.instance.selectedCategoryId = goalItem.getCategoryId();

                // Category 0, or a category id not found in MainActivity.instance.items, leaves
                // subtitle and avatar as the layout defines them.
                if (goalItem.getCategoryId() != 0 && MainActivity.instance.items.size() > 0) {
                    for (int j = 0; j < MainActivity.instance.items.size(); j++) {
                        if (MainActivity.instance.items.get(j).getId() == goalItem.getCategoryId()) {
                            binding.subtitle.setText(MainActivity.instance.items.get(j).getName());
                            binding.avatar.setImageResource(categoryIcons
                                    .getResourceId(MainActivity.instance.items.get(j).getIconIndex(), 0));
                            break;
                        }
                    }
                }

                binding.subtitle.setOnClickListener(this::showCategoryPicker);
                // A date of 0 skips setText, so the view keeps its layout text.
                if (startDate > 0) binding.stat1.setText(formatDate(startDate));
                if (achievedDate > 0) {
                    binding.title.setText(formatDate(achievedDate));
                    // The achieved row is shown only when the goal is achieved.
                    binding.iconRow.setVisibility(View.VISIBLE);
                }
                if (endDate > 0) binding.stat2.setText(formatDate(endDate));
                binding.bioInput.setText(goalItem.getTitle());
                binding.emailInput.setText(goalItem.getDescription());
                binding.extraInput.setText(goalItem.getWebLink());
                // String.valueOf on a double, so a cost of 0 shows as "0.0".
                binding.nameInput.setText(String.valueOf(goalItem.getCost()));

                binding.photo.setOnClickListener(this::onPickPhotoClicked);

                // The original goalItem is passed so the save keeps its id and list id. The old
                // achieved date and category are passed for the count and onItemEdited.
                binding.editButton.setOnClickListener(v ->
                        saveChanges(goalItem, index, oldAchievedDate, oldCategoryId, v));

                binding.stat1.setOnClickListener(this::showStartDatePicker);
                binding.stat2.setOnClickListener(this::showEndDatePicker);
                // On this path the achieved-date picker opens from title.
                binding.title.setOnClickListener(this::showAchievedDatePicker);
                break;
            }
        }
    }

    /**
     * Same as bindFromCategoryList, but looks the goal up in
     * GoalListFragment.current.allGoals. It wires the home variants of the listeners, which
     * update the home lists on save.
     */
    private void bindFromHomeList() {
        // Same matching as the category path, but the index found is a position in allGoals.
        // saveChangesFromHome uses it for allGoals and the all-tab adapter.
        for (int i = 0; i < GoalListFragment.current.allGoals.size(); i++) {
            if (GoalListFragment.current.allGoals.get(i).getId() == itemId) {
                final int index = i;
                final GoalItem goalItem = GoalListFragment.current.allGoals.get(index);
                if (goalItem.getPhoto() != null) {
                    photo = goalItem.getPhoto();
                    binding.photo.setImageBitmap(goalItem.getPhoto());
                    binding.container.setVisibility(View.VISIBLE);
                }

                startDate = goalItem.getStartDate();
                achievedDate = goalItem.getAchievedDate();
                endDate = goalItem.getEndDate();
                cost = goalItem.getCost();
                MainActivity.instance.selectedCategoryId = goalItem.getCategoryId();

                if (goalItem.getCategoryId() != 0 && !MainActivity.instance.items.isEmpty()) {
                    for (int j = 0; j < MainActivity.instance.items.size(); j++) {
                        if (MainActivity.instance.items.get(j).getId() == goalItem.getCategoryId()) {
                            binding.subtitle.setText(MainActivity.instance.items.get(j).getName());
                            binding.avatar.setImageResource(categoryIcons
                                    .getResourceId(MainActivity.instance.items.get(j).getIconIndex(), 0));
                            break;
                        }
                    }
                }

                binding.subtitle.setOnClickListener(this::showCategoryPickerFromHome);
                if (startDate > 0) binding.stat1.setText(formatDate(startDate));
                if (achievedDate > 0) {
                    binding.title.setText(formatDate(achievedDate));
                    binding.iconRow.setVisibility(View.VISIBLE);
                }
                if (endDate > 0) binding.stat2.setText(formatDate(endDate));
                binding.bioInput.setText(goalItem.getTitle());
                binding.emailInput.setText(goalItem.getDescription());
                binding.extraInput.setText(goalItem.getWebLink());
                binding.nameInput.setText(String.valueOf(goalItem.getCost()));

                // The home variant animates the tapped view instead of binding.photo before
                // opening the picker.
                binding.photo.setOnClickListener(this::onPickPhotoClickedFromHome);

                // No old achieved date or category is captured here. saveChangesFromHome works out
                // the list move by searching pendingGoals and achievedGoals for itemId.
                binding.editButton.setOnClickListener(v ->
                        saveChangesFromHome(goalItem, index, v));

                binding.stat1.setOnClickListener(this::showStartDatePickerFromHome);
                binding.stat2.setOnClickListener(this::showEndDatePickerFromHome);
                // On this path the achieved-date picker opens from iconRow, which is visible only
                // when the goal is already achieved.
                binding.iconRow.setOnClickListener(this::showAchievedDatePickerFromHome);
                break;
            }
        }
    }

    /**
     * Parses the yyyyMMdd digits and renders them as "dd, MMM yyyy" in the default locale. For
     * example, an int whose last four digits are 0305 renders as 05, the short name of the third
     * month and the year. SimpleDateFormat is lenient by default, so out-of-range fields roll over
     * instead of failing. Input that does not parse is returned as its plain digits.
     */
    private String formatDate(int date) {
        final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            final Date parsedDate = parseFormat.parse(String.valueOf(date));
            final SimpleDateFormat outputFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
            return outputFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return String.valueOf(date);
        }
    }

    /**
     * Day of month used to seed a DatePickerDialog. If the stored value does not parse, today's
     * day is used instead.
     */
    private int getDayOfMonth(int date) {
        final SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            final Date parsed = parser.parse(String.valueOf(date));
            return Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(parsed));
        } catch (ParseException e) {
            return Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault())
                    .format(Calendar.getInstance().getTime()));
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. The callback runs later,
     * after onCreate has set context and binding.
     */
    ActivityResultLauncher pickPhotoLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object o) {
            onImagePicked((ActivityResult) o);
        }

        public void onImagePicked(ActivityResult activityResult) {
            // A cancelled pick, or a result without data, leaves photo unchanged.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    final Uri imageUri = data.getData();
                    try {
                        // If loading throws IOException, photo keeps its previous value and the
                        // form is left as it was.
                        photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.WEBP, 80, stream);
                        binding.photo.setImageBitmap(photo);
                        // Showing the container also makes clearPhoto reachable, since its click
                        // listener is set in onCreate.
                        binding.container.setVisibility(View.VISIBLE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    });

    /**
     * Asks for any image through ACTION_GET_CONTENT. If launching throws, for example when no app
     * can handle the intent, a toast is shown and nothing else changes.
     */
    private void openImagePicker() {
        try {
            final Intent pickIntent = new Intent();
            pickIntent.setType("image/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            pickPhotoLauncher.launch(pickIntent);
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Zero-based month for DatePickerDialog, so the parsed "MM" value has 1 subtracted, giving 2
     * for month 03. Unparsable input falls back to the current month.
     */
    private int getMonthIndex(int date) {
        final SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            final Date parsed = parser.parse(String.valueOf(date));
            return Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(parsed)) - 1;
        } catch (ParseException e) {
            return Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault())
                    .format(Calendar.getInstance().getTime())) - 1;
        }
    }

    /**
     * Four-digit year for seeding a picker. Unparsable input falls back to the current year.
     */
    private int getYear(int date) {
        final SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            final Date parsed = parser.parse(String.valueOf(date));
            return Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(parsed));
        } catch (ParseException e) {
            return Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault())
                    .format(Calendar.getInstance().getTime()));
        }
    }

    /**
     * Opens a cancelable bottom sheet whose list adapter receives the avatar and subtitle views
     * and the dialog itself. The window background is made transparent so only the sheet layout
     * draws. requireNonNull throws if the dialog has no window.
     */
    private void showCategoryPicker(View v) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.bottom_sheet_list);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new IconPickerAdapter(context, binding.avatar, binding.subtitle, dialog));
        dialog.show();
    }

    /**
     * Fades the photo view, then opens the system picker. The result is handled by
     * pickPhotoLauncher.
     */
    private void onPickPhotoClicked(View view) {
        binding.photo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein_anim));
        openImagePicker();
    }

    /**
     * Builds a new GoalItem from the form and writes it to the category list, the database and the
     * home presenter, then closes. oldAchievedDate and oldCategoryId are the values the goal had
     * before editing.
     */
    private void saveChanges(GoalItem goalItem, int position, int oldAchievedDate, double oldCategoryId, View view) {
        // Disabled first so a second tap cannot start another save. It is re-enabled only when
        // title validation fails.
        binding.editButton.setEnabled(false);
        final String goalTitle = binding.bioInput.getText().toString();
        final String goalDescription = binding.emailInput.getText().toString();
        // Whitespace-only description and web link are stored as "".
        final String description = goalDescription.trim().isEmpty() ? "" : goalDescription;
        final String goalWebLink = binding.extraInput.getText().toString();
        final String webLink = goalWebLink.trim().isEmpty() ? "" : goalWebLink;

        // An empty field or a lone "." gives cost 0, because Double.parseDouble would throw on
        // those. Other text is parsed as entered, so "12.5" gives 12.5.
        if (!binding.nameInput.getText().toString().trim().isEmpty()
                && !binding.nameInput.getText().toString().trim().equals(".")) {
            cost = Double.parseDouble(binding.nameInput.getText().toString());
        } else cost = 0;

        // Validation runs after cost is updated, so a rejected save still leaves the new cost in
        // the field for the next attempt.
        if (goalTitle.trim().isEmpty()) {
            binding.bioInput.setError("Please enter title!");
            binding.editButton.setEnabled(true);
            return;
        }

        // Hidden before any write, so the button cannot be used again while the screen closes.
        binding.editButton.setVisibility(View.GONE);
        // Keeps the original id and list. All other fields come from the form and from
        // this activity's fields.
        final GoalItem updatedGoal = new GoalItem(goalItem.getId(), goalItem.getListId(),
                goalTitle, description, startDate, endDate, achievedDate,
                webLink, photo, MainActivity.instance.selectedCategoryId, cost);

        // Overwrites the slot found on bind. The category list, the database and the callback all
        // receive the same updatedGoal instance.
        ViewCategoryActivity.current.items.set(position, updatedGoal);
        MainActivity.instance.dbHelper.updateItem(updatedGoal);

        // The category screen's count follows the number of achieved goals. It only changes when
        // an achieved date goes from unset to set, or the other way.
        if (oldAchievedDate == 0 && achievedDate > 0) {
            // For example, with oldAchievedDate 0 and a picked date, count goes up by 1. Changing
            // one set date to another set date leaves it unchanged.
            ++ViewCategoryActivity.current.count;
        } else if (oldAchievedDate > 0 && achievedDate == 0) {
            --ViewCategoryActivity.current.count;
        }

        ViewCategoryActivity.current.loadTask.onItemEdited(updatedGoal, position, oldCategoryId);
        // Set after every successful save on both paths.
        MainActivity.instance.pendingSync = true;
        // The home tab titles are refreshed even on the category path, so GoalListFragment.current
        // must be set here as well.
        GoalListFragment.current.goalPresenter.updateTabTitles();
        finish();
    }

    /**
     * DatePicker months are zero-based, so 1 is added, and month and day are padded to two digits.
     * For example, month index 2 and day 5 become "03" and "05", and the result is the year
     * followed by 0305.
     */
    private void onStartDateSet(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        // year is an int, but adding the padded strings makes this string concatenation, not
        // arithmetic, before it is parsed back to an int.
        startDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(startDate));
            binding.stat1.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the picker from the current startDate. When that does not parse as yyyyMMdd, the
     * helper methods fall back to today's fields.
     */
    private void showStartDatePicker(View view) {
        new DatePickerDialog(context, this::onStartDateSet, getYear(startDate),
                getMonthIndex(startDate), getDayOfMonth(startDate)).show();
    }

    /**
     * Same encoding as onStartDateSet, stored in endDate and shown in stat2.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        endDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(endDate));
            binding.stat2.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker seeded from endDate, with the same fallback to today.
     */
    private void showEndDatePicker(View view) {
        new DatePickerDialog(context, this::onEndDateSet, getYear(endDate),
                getMonthIndex(endDate), getDayOfMonth(endDate)).show();
    }

    /**
     * The achieved date picked here switches saveChanges between raising and lowering the count.
     */
    private void onAchievedDateSet(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        // From here the field is positive, so the next save treats the goal as achieved.
        achievedDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(achievedDate));
            binding.title.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker seeded from achievedDate. An unset 0 relies on the helper methods' parse fallback.
     */
    private void showAchievedDatePicker(View view) {
        new DatePickerDialog(context, this::onAchievedDateSet, getYear(achievedDate),
                getMonthIndex(achievedDate), getDayOfMonth(achievedDate)).show();
    }

    /**
     * Home-path picker, reached through iconRow, which bindFromHomeList wires and which is shown
     * only for goals already achieved.
     */
    private void showAchievedDatePickerFromHome(View view) {
        new DatePickerDialog(context, this::onAchievedDateSetFromHome, getYear(achievedDate),
                getMonthIndex(achievedDate), getDayOfMonth(achievedDate)).show();
    }

    /**
     * Builds the same sheet as showCategoryPicker. The only difference is which bind method wires
     * it to subtitle.
     */
    private void showCategoryPickerFromHome(View view) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.bottom_sheet_list);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new IconPickerAdapter(context, binding.avatar, binding.subtitle, dialog));
        dialog.show();
    }

    /**
     * Animates the tapped view, then opens the same image picker as the category path.
     */
    private void onPickPhotoClickedFromHome(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein_anim));
        openImagePicker();
    }

    /**
     * Home-screen save. It writes the database and allGoals, then updates whichever of
     * pendingGoals or achievedGoals holds the goal, moving it between them if its achieved state
     * changed.
     */
    private void saveChangesFromHome(GoalItem goalItem, int position, View view) {
        // Same form reading, cost parsing and title check as saveChanges, followed by the
        // home-list updates.
        binding.editButton.setEnabled(false);
        final String goalTitle = binding.bioInput.getText().toString();
        final String goalDescription = binding.emailInput.getText().toString();
        final String description = goalDescription.trim().isEmpty() ? "" : goalDescription;
        final String goalWebLink = binding.extraInput.getText().toString();
        final String webLink = goalWebLink.trim().isEmpty() ? "" : goalWebLink;

        if (!binding.nameInput.getText().toString().trim().isEmpty()
                && !binding.nameInput.getText().toString().trim().equals(".")) {
            cost = Double.parseDouble(binding.nameInput.getText().toString());
        } else cost = 0;

        if (goalTitle.trim().isEmpty()) {
            binding.bioInput.setError("Please enter title!");
            binding.editButton.setEnabled(true);
            return;
        }

        binding.editButton.setVisibility(View.GONE);
        final GoalItem updatedGoal = new GoalItem(goalItem.getId(), goalItem.getListId(),
                goalTitle, description, startDate, endDate, achievedDate,
                webLink, photo, MainActivity.instance.selectedCategoryId, cost);

        // The database is written before any in-memory list. position indexes allGoals only.
        MainActivity.instance.dbHelper.updateItem(updatedGoal);
        GoalListFragment.current.allGoals.set(position, updatedGoal);

        // Each list's adapter is notified only while its tab is selected: 2 for all, 0 for
        // pending and 1 for achieved.
        if (GoalListFragment.current.selectedTab == 2) {
            // position comes from allGoals, so it matches the all adapter's row only while that
            // adapter shows allGoals in the same order.
            GoalListFragment.current.goalPresenter.allAdapter.notifyItemChanged(position);
        }

        // Reused as the goal's position inside whichever of pendingGoals or achievedGoals holds
        // it.
        int index = 0;
        // Moves the goal to the other list when its achieved date was set or cleared
        search:
        {
            // A goal found in pendingGoals with an achieved date now set is moved to the end of
            // achievedGoals. Without one, it is replaced in place.
            for (int i = 0; i < GoalListFragment.current.pendingGoals.size(); i++) {
                // Matched by id, because the goal's position in pendingGoals generally differs
                // from its position in allGoals.
                if (GoalListFragment.current.pendingGoals.get(i).getId() == itemId) {
                    index = i;
                    if (achievedDate > 0) {
                        GoalListFragment.current.pendingGoals.remove(index);
                        if (GoalListFragment.current.selectedTab == 0) {
                            // onItemReplaced is given the removed row index, and only while the
                            // pending tab is showing.
                            GoalListFragment.current.goalPresenter.onItemReplaced(index);
                        }

                        // Appended at the end, so the insert notification targets the last index.
                        GoalListFragment.current.achievedGoals.add(updatedGoal);
                        if (GoalListFragment.current.selectedTab == 1) {
                            GoalListFragment.current.goalPresenter.achievedAdapter
                                    .notifyItemInserted(GoalListFragment.current.achievedGoals.size() - 1);
                            // For example, if achievedGoals has 4 items after the add, this
                            // notifies insertion at 3 and a range change starting at 3 with a
                            // count of 4.
                            GoalListFragment.current.goalPresenter.achievedAdapter
                                    .notifyItemRangeChanged(GoalListFragment.current.achievedGoals.size() - 1,
                                            GoalListFragment.current.achievedGoals.size());
                            // Hidden only when the achieved tab is showing and has just gained an
                            // item.
                            GoalListFragment.current.contentLayout.setVisibility(View.GONE);
                        }
                        // Leaving the labeled block skips the achievedGoals search, so a goal is
                        // moved at most once.
                        break search;
                    } else {
                        // Still pending, so the goal keeps its slot and only that row is
                        // refreshed.
                        GoalListFragment.current.pendingGoals.set(index, updatedGoal);
                        if (GoalListFragment.current.selectedTab == 0) {
                            GoalListFragment.current.goalPresenter.pendingAdapter.notifyItemChanged(index);
                        }
                        break search;
                    }
                }
            }

            // Reached only if the goal was not in pendingGoals. A goal here whose achieved date is
            // now cleared moves to the end of pendingGoals. Otherwise it is replaced in place.
            for (int i = 0; i < GoalListFragment.current.achievedGoals.size(); i++) {
                if (GoalListFragment.current.achievedGoals.get(i).getId() == itemId) {
                    index = i;
                    // achievedDate of 0 means the goal is no longer achieved and belongs in
                    // pendingGoals.
                    if (achievedDate == 0) {
                        GoalListFragment.current.achievedGoals.remove(index);
                        if (GoalListFragment.current.selectedTab == 1) {
                            GoalListFragment.current.goalPresenter.onItemReplaced(index);
                        }

                        // Appended at the end of pendingGoals, mirroring the move in the other
                        // direction.
                        GoalListFragment.current.pendingGoals.add(updatedGoal);
                        if (GoalListFragment.current.selectedTab == 0) {
                            GoalListFragment.current.goalPresenter.pendingAdapter
                                    .notifyItemInserted(GoalListFragment.current.pendingGoals.size() - 1);
                            GoalListFragment.current.goalPresenter.pendingAdapter
                                    .notifyItemRangeChanged(GoalListFragment.current.pendingGoals.size() - 1,
                                            GoalListFragment.current.pendingGoals.size());
                            // Runs only when the pending tab is showing, right after that list
                            // gains an item.
                            GoalListFragment.current.contentLayout.setVisibility(View.GONE);
                        }
                        break search;
                    } else {
                        // Still achieved, so the goal is replaced in place, for example when only
                        // the achieved date or the title changed.
                        GoalListFragment.current.achievedGoals.set(index, updatedGoal);
                        if (GoalListFragment.current.selectedTab == 1) {
                            GoalListFragment.current.goalPresenter.achievedAdapter.notifyItemChanged(index);
                        }
                        break search;
                    }
                }
            }
        }

        // Reached after a move, an in-place update, or no match in either list. In the last case
        // only allGoals and the database were changed.
        MainActivity.instance.pendingSync = true;
        GoalListFragment.current.goalPresenter.updateTabTitles();
        finish();
    }

    /**
     * Same yyyyMMdd encoding as onStartDateSet. This copy is the callback used by the home-path
     * start picker.
     */
    private void onStartDateSetFromHome(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        startDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(startDate));
            binding.stat1.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Home-path start picker, seeded from startDate in the same way as the category path.
     */
    private void showStartDatePickerFromHome(View view) {
        new DatePickerDialog(context, this::onStartDateSetFromHome, getYear(startDate),
                getMonthIndex(startDate), getDayOfMonth(startDate)).show();
    }

    /**
     * Same encoding as onEndDateSet, used by the home-path end picker.
     */
    private void onEndDateSetFromHome(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        endDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(endDate));
            binding.stat2.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Home-path end picker, seeded from endDate.
     */
    private void showEndDatePickerFromHome(View view) {
        new DatePickerDialog(context, this::onEndDateSetFromHome, getYear(endDate),
                getMonthIndex(endDate), getDayOfMonth(endDate)).show();
    }

    /**
     * Sets achievedDate for the home path. On save, a positive value moves a pending goal into
     * achievedGoals.
     */
    private void onAchievedDateSetFromHome(DatePicker datePicker, int year, int month, int day) {
        month += 1;
        final String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        final String dayStr = day < 10 ? "0" + day : String.valueOf(day);
        achievedDate = Integer.parseInt(year + monthStr + dayStr);

        try {
            final Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .parse(String.valueOf(achievedDate));
            binding.title.setText(new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wired to the photo container in onCreate. It resets the image to a placeholder drawable and
     * nulls photo, so the next save stores no photo.
     */
    private void clearPhoto(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein_anim));
        binding.photo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nobg));
        photo = null;
        binding.container.setVisibility(View.GONE);
    }

    /**
     * Wired to icon in onCreate. It closes without saving, and the 100 ms delay lets the fade
     * animation start before finish.
     */
    private void finishWithDelay(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein_anim));
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding, context and categoryIcons are set before a bind method runs, because both bind
        // methods use all three.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_item);
        context = this;
        categoryIcons = getResources().obtainTypedArray(R.array.icons);

        // MainActivity.instance must already exist, because this activity reads its currency,
        // selectedCategoryId, items and dbHelper.
        binding.nameInput.setHint("Cost " + MainActivity.instance.currency);
        // Read with getDoubleExtra, so an id stored under this key as another type yields the
        // default 0 and matches no goal unless a goal's id is 0.
        itemId = getIntent().getDoubleExtra("itemID", 0);

        // The default of true sends an intent without "fromHome" to the home path.
        if (getIntent().getBooleanExtra("fromHome", true)) bindFromHomeList();
        else bindFromCategoryList();

        // These two listeners are set on both paths, after the bind method has run.
        binding.container.setOnClickListener(this::clearPhoto);
        binding.icon.setOnClickListener(this::finishWithDelay);
    }
}
