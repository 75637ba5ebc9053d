/*
 * Collects a new goal item from a form and hands it to the current list fragment's presenter. The
 * form has text fields, an optional image picked through the system content chooser, start and end
 * dates from DatePickerDialogs, and a category chosen from a bottom sheet. The image callback and
 * the pickers write into fields that saveItem reads later. The code reads static state from
 * MainActivity.instance and GoalListFragment.current, and onCreate resets the fragment's
 * selectedCategoryId. On a successful save it sets MainActivity's pendingSync flag and finishes
 * the activity.
 */
package bucket.list.life.goals;

import app.adapters.IconPickerAdapter;
import app.databinding.CardItemBinding;
import app.di.GoalListFragment;
import model.GoalItem;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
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

public class AddItemActivity extends AppCompatActivity {
    CardItemBinding binding;
    Context context;
    private Bitmap selectedImage;
    private Dialog loadingDialog;
    /**
     * Dates are kept as yyyyMMdd integers. onCreate replaces startDate with today, while endDate
     * stays 0 unless the end picker is used.
     */
    private int startDate = 0;
    private int endDate = 0;
    /**
     * These seed both date pickers and are filled once by initTodayDate, so a picker opened near
     * midnight can still start on the previous day.
     */
    private int todayMonth = 0;
    private int todayDay = 0;
    private int todayYear = 0;

    /**
     * Uses the same yyyyMMdd integer encoding that the picker callbacks build by string
     * concatenation.
     */
    private static int getTodayDateInt() {
        return Integer.parseInt(
                new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                        .format(Calendar.getInstance().getTime()));
    }

    /** Current time encoded as a yyMMdd.HHmmss number. */
    private static double getNowTimestamp() {
        // Locale.US keeps the output parseable by Double.parseDouble. The date lands before the
        // point and the time after it, so 14:05:09 becomes the fraction .140509.
        return Double.parseDouble(
                new SimpleDateFormat("yyMMdd.HHmmss", Locale.US)
                        .format(Calendar.getInstance().getTime()));
    }

    /**
     * Registered from a field initializer so that registration happens before the activity starts.
     * The callback acts only on RESULT_OK with a non-null Intent.
     */
    ActivityResultLauncher imagePickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback() {
                        @Override
                        public void onActivityResult(Object result) {
                            handleResult((ActivityResult) result);
                        }

                        public void handleResult(ActivityResult result) {
                            if (result.getResultCode() == RESULT_OK) {
                                Intent data = result.getData();

                                if (data != null) {
                                    Uri uri = data.getData();

                                    try {

                                        // If decoding throws IOException, the assignment never
                                        // happens, so the earlier bitmap and thumbnail stay as
                                        // they were.
                                        selectedImage =
                                                MediaStore.Images.Media.getBitmap(
                                                        context.getContentResolver(), uri);
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        selectedImage.compress(
                                                Bitmap.CompressFormat.WEBP, 80, stream);
                                        binding.thumbnail.setImageBitmap(selectedImage);
                                        // Showing the container exposes its click listener, which
                                        // clears the selection again.
                                        binding.container.setVisibility(View.VISIBLE);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

    private void launchImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            // Any exception raised while launching the chooser becomes a short toast instead of
            // propagating.
            imagePickerLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initTodayDate() {
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog expects a zero-based month
        todayMonth =
                Integer.parseInt(
                        new SimpleDateFormat("MM", Locale.getDefault())
                                .format(calendar.getTime())) - 1;
        todayDay =
                Integer.parseInt(
                        new SimpleDateFormat("dd", Locale.getDefault())
                                .format(calendar.getTime()));
        todayYear =
                Integer.parseInt(
                        new SimpleDateFormat("yyyy", Locale.getDefault())
                                .format(calendar.getTime()));
    }

    private void showItemSheet(View v) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.item_sheet_layout);
        dialog.setCancelable(true);
        // The transparent window background lets the sheet layout's own shape show through.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
        Objects.requireNonNull(recyclerView)
                .setLayoutManager(new LinearLayoutManager(context));
        IconPickerAdapter adapter;

        // The category list shared on MainActivity is loaded from the database only when it is
        // empty, so later openings reuse the cached list. Both branches then build the same
        // adapter, which is given the badge and title views and the dialog itself.
        if (MainActivity.instance.items.isEmpty()) {
            MainActivity.instance.items = MainActivity.instance.dbHelper.getAllCategories();
            adapter = new IconPickerAdapter(context, binding.badge, binding.title, dialog);
        } else {
            adapter = new IconPickerAdapter(context, binding.badge, binding.title, dialog);
        }

        recyclerView.setAdapter(adapter);

        dialog.show();
    }

    /**
     * Restores the add-photo icon and drops the bitmap, so a save after this stores null as the
     * image.
     */
    private void clearSelectedImage(View view) {
        binding.thumbnail.setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                        context, R.drawable.baseline_add_photo_alternate_24));
        selectedImage = null;
        binding.container.setVisibility(View.GONE);
    }

    private void onImageClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        launchImagePicker();
    }

    private void onStartDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based. Adding one and zero-padding month and day builds
        // yyyyMMdd: month index 2 and day 7 become "03" and "07", appended to the year.
        month = month + 1;
        String mm = String.valueOf(month);
        String dd = String.valueOf(dayOfMonth);
        if (month < 10) mm = "0" + mm;
        if (dayOfMonth < 10) dd = "0" + dd;
        String s = year + mm + dd;
        startDate = Integer.parseInt(s);
        // The integer is parsed back into a Date only to show it in the label as dd, MMM yyyy. A
        // ParseException is logged and leaves the old label text.
        try {
            Date d =
                    Objects.requireNonNull(
                            new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                                    .parse(String.valueOf(startDate)));
            binding.label.setText(
                    new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(d));
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
    }

    /**
     * The picker always opens on today's date, not on a start date chosen earlier.
     */
    private void showStartDatePicker(View view) {
        new DatePickerDialog(
                        context,
                        (view1, year, month, dayOfMonth) ->
                                onStartDateSelected(view1, year, month, dayOfMonth),
                        todayYear,
                        todayMonth,
                        todayDay)
                .show();
    }

    /**
     * Uses the same encoding as onStartDateSelected, but stores endDate and writes to the caption
     * view.
     */
    private void onEndDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        month = month + 1;
        String mm = String.valueOf(month);
        String dd = String.valueOf(dayOfMonth);
        if (month < 10) mm = "0" + mm;
        if (dayOfMonth < 10) dd = "0" + dd;
        String s = year + mm + dd;
        endDate = Integer.parseInt(s);
        try {
            Date d =
                    Objects.requireNonNull(
                            new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                                    .parse(String.valueOf(endDate)));
            binding.caption.setText(
                    new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault()).format(d));
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
    }

    /**
     * Also seeded with today's date, so the end picker does not start from the chosen start date.
     */
    private void showEndDatePicker(View view) {
        new DatePickerDialog(
                        context,
                        (view1, year, month, dayOfMonth) ->
                                onEndDateSelected(view1, year, month, dayOfMonth),
                        todayYear,
                        todayMonth,
                        todayDay)
                .show();
    }

    private void saveItem(View view) {
        // Shown first. It is dismissed when validation fails, and on success before the activity
        // finishes.
        loadingDialog.show();
        double timestamp = getNowTimestamp();
        String itemName = binding.inputTop.getText().toString();
        String description = binding.inputValue.getText().toString();
        String webLink = binding.inputBottom.getText().toString();
        // Blank input and a lone "." both map to 0.0, since Double.parseDouble throws on either;
        // "12.5" gives 12.5.
        double cost =
                binding.inputName.getText().toString().trim().isEmpty()
                                || binding.inputName.getText().toString().equals(".")
                        ? 0.0
                        : Double.parseDouble(binding.inputName.getText().toString());
        // Only the name is validated. A blank or whitespace-only name vibrates for 100 ms, sets an
        // error on the field and closes the loading dialog, leaving the form open for editing.
        if (itemName.trim().isEmpty()) {
            Vibrator vibrator =
                    (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect is available from API 26. Older devices use the plain duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
            binding.inputTop.setError("Please Enter Item Name!");
            loadingDialog.dismiss();
        } else {
            // The item receives the save timestamp, the list id held by MainActivity, both date
            // integers, a literal 0, the link, the bitmap (possibly null), the fragment's selected
            // category and the parsed cost.
            GoalItem item =
                    new GoalItem(
                            timestamp,
                            MainActivity.instance.listId,
                            itemName,
                            description,
                            startDate,
                            endDate,
                            0,
                            webLink,
                            selectedImage,
                            GoalListFragment.current.selectedCategoryId,
                        cost);
            // The item is added through the current fragment's presenter, and its category id
            // comes from that same fragment's selectedCategoryId.
            GoalListFragment.current.goalPresenter.addItem(item);
            // Set only after the presenter call returns, so an exception from addItem leaves the
            // flag untouched.
            MainActivity.instance.pendingSync = true;
            loadingDialog.dismiss();
            finish();
        }
    }

    /**
     * The 100 ms delay lets the click animation begin before finish() closes the screen.
     */
    private void dismissWithAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::finish, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before any listener or the image callback can use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_item);
        context = this;
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loading_layout);
        loadingDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the loading dialog non-cancelable keeps back presses from hiding it during a
        // save.
        loadingDialog.setCancelable(false);
        // This must run before either picker can open, because both pickers seed their initial
        // date from these fields.
        initTodayDate();
        // A new form starts with no category; only its own picker sets one.
        GoalListFragment.current.selectedCategoryId = 0;
        // The cost hint shows the currency string stored on MainActivity.
        binding.inputName.setHint("Cost " + MainActivity.instance.currency);
        binding.badge.setOnClickListener(this::showItemSheet);
        // If the start picker is never opened, the start date defaults to today, both in the
        // stored integer and in the label.
        startDate = getTodayDateInt();
        binding.label.setText(
                new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                        .format(Calendar.getInstance().getTime()));
        binding.container.setOnClickListener(this::clearSelectedImage);
        binding.thumbnail.setOnClickListener(this::onImageClicked);
        binding.label.setOnClickListener(this::showStartDatePicker);
        binding.caption.setOnClickListener(this::showEndDatePicker);
        binding.actionButton.setOnClickListener(this::saveItem);
        binding.image.setOnClickListener(this::dismissWithAnimation);
    }
}
