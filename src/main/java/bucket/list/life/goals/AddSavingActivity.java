/*
 * Collects a new savings goal from a form and writes it to the database held by
 * MainActivity.instance. Image picking and date selection follow the same callback and field
 * pattern as the item form. Saving hides the save button and shows progress, then requires both a
 * name and a non-zero amount. A valid save inserts the SavingItem and then an initial SavingEntry
 * carrying the item's timestamp, sets MainActivity's dataChanged flag and finishes the activity.
 */
package bucket.list.life.goals;

import app.databinding.ThumbnailItemBinding;

import model.SavingEntry;
import model.SavingItem;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class AddSavingActivity extends AppCompatActivity {
    Context context;
    ThumbnailItemBinding binding;
    private Bitmap selectedImage;
    /**
     * Dates are kept as yyyyMMdd integers. onCreate replaces startDate with today, while endDate
     * stays 0 unless the end picker is used.
     */
    private int startDate = 0;
    private int endDate = 0;
    /**
     * These seed both date pickers and are set once by initTodayDate.
     */
    private int todayMonth = 0;
    private int todayDay = 0;
    private int todayYear = 0;

    /**
     * Uses the same yyyyMMdd encoding that the picker callbacks produce.
     */
    private static int getTodayDateInt() {
        return Integer.parseInt(
                new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                        .format(Calendar.getInstance().getTime()));
    }

    /** Current time encoded as a yyMMdd.HHmmss number, with a fixed fallback. */
    private double getNowTimestamp() {
        // Formats the date before the point and the time after it, for example 14:05:09 as
        // .140509. Any exception is logged and replaced by a fixed constant, so saving can still
        // go ahead.
        double timestamp;
        try {
            timestamp =
                    Double.parseDouble(
                            new SimpleDateFormat("yyMMdd.HHmmss", Locale.US)
                                    .format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            timestamp = 111111.111111;
        }
        return timestamp;
    }

    /**
     * Registered from a field initializer so that registration happens before the activity starts.
     * Only RESULT_OK with a non-null Intent is handled.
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

                                        // If decoding throws IOException, the field is never
                                        // assigned, so the earlier bitmap and thumbnail remain.
                                        selectedImage =
                                                MediaStore.Images.Media.getBitmap(
                                                        context.getContentResolver(), uri);
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        selectedImage.compress(
                                                Bitmap.CompressFormat.WEBP, 80, stream);
                                        binding.thumbnail.setImageBitmap(selectedImage);
                                        // Showing the container exposes its click listener, which
                                        // clears the image.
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

            // Any exception raised while launching the chooser becomes a toast.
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

    /**
     * Restores the add-photo icon and nulls the bitmap, so the saved item carries no image.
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
        // Converts the zero-based month back to a calendar month and pads it: month index 2 and
        // day 7 become "03" and "07" after the year, forming yyyyMMdd.
        month = month + 1;
        String mm = String.valueOf(month);
        String dd = String.valueOf(dayOfMonth);
        if (month < 10) mm = "0" + mm;
        if (dayOfMonth < 10) dd = "0" + dd;
        String s = year + mm + dd;
        startDate = Integer.parseInt(s);
        try {
            // The Date is rebuilt only to format the label as dd, MMM yyyy. A ParseException is
            // logged and leaves the label unchanged.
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
     * The picker opens on today's date regardless of any earlier choice.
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
     * Uses the same encoding as the start handler, but stores endDate and writes to the caption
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
     * Also seeded with today's date rather than the chosen start date.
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

    private void saveSaving(View view) {
        // The timestamp is read first. It is stored on the item and later passed to the initial
        // entry.
        double timestamp = getNowTimestamp();
        // Hides the button and disables both image targets while saving. Each failure branch below
        // restores all four views.
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.progress.setVisibility(View.VISIBLE);
        binding.thumbnail.setEnabled(false);
        binding.container.setEnabled(false);

        // Here inputName holds the description and inputValue the amount, the reverse of
        // AddItemActivity.
        String itemName = binding.inputTop.getText().toString();
        // Here inputName holds the description and inputValue the amount, the reverse of
        // AddItemActivity.
        String description = binding.inputName.getText().toString();
        String webLink = binding.inputBottom.getText().toString();
        // Blank input and a lone "." both give 0.0, which the branch below then rejects; "250"
        // gives 250.0.
        double amount =
                binding.inputValue.getText().toString().trim().isEmpty()
                                || binding.inputValue.getText().toString().equals(".")
                        ? 0.0
                        : Double.parseDouble(binding.inputValue.getText().toString());
        // The name is checked first, so an empty name reports only the name error even when the
        // amount is also missing.
        if (itemName.trim().isEmpty()) {
            Vibrator vibrator =
                    (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                        VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
            binding.inputTop.setError("Please Enter Item Name!");
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            binding.thumbnail.setEnabled(true);
            binding.container.setEnabled(true);
        } else if (!(amount == 0.0)) {
            // The item gets the timestamp, name, description, the amount, a literal 0.0, the
            // bitmap (possibly null), the link, the start date, a literal 0 and the end date.
            SavingItem item =
                    new SavingItem(
                            timestamp,
                            itemName,
                            description,
                            amount,
                            0.0,
                            selectedImage,
                            webLink,
                            startDate,
                            0,
                            endDate);
            MainActivity.instance.dbHelper.insertSavingItem(item);
            // The entry gets its own timestamp, read after the item insert, and today as a
            // six-digit yyMMdd integer, unlike the eight-digit dates stored on the item.
            double ts =
                    Double.parseDouble(
                            new SimpleDateFormat("yyMMdd.HHmmss", Locale.US)
                                    .format(Calendar.getInstance().getTime()));
            int date =
                    Integer.parseInt(
                            new SimpleDateFormat("yyMMdd", Locale.getDefault())
                                    .format(Calendar.getInstance().getTime()));
            // The initial entry has a 0 value and empty text, and its last argument is the item's
            // timestamp.
            MainActivity.instance.dbHelper.insertSavingInput(
                    new SavingEntry(ts, 0d, date, "", timestamp));
            // Set after both inserts so that MainActivity sees the new item and its entry
            // together.
            MainActivity.instance.dataChanged = true;
            finish();
        } else {
            Vibrator vibrator =
                    (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                        VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
            binding.inputValue.setError("Please enter the Required Amount!");
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
            binding.thumbnail.setEnabled(true);
            binding.container.setEnabled(true);
        }
    }

    private void dismissWithAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        Handler handler = new Handler(Looper.getMainLooper());
        // The 100 ms delay lets the click animation start before the screen closes.
        handler.postDelayed(this::finish, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before any listener or the image callback runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_saving);
        context = this;
        // This must run before either picker can open, since both pickers seed from these fields.
        initTodayDate();
        // The start date defaults to today in both the stored integer and the label, for users who
        // never open the start picker.
        startDate = getTodayDateInt();
        binding.label.setText(
                new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault())
                        .format(Calendar.getInstance().getTime()));
        binding.container.setOnClickListener(this::clearSelectedImage);
        binding.thumbnail.setOnClickListener(this::onImageClicked);
        binding.label.setOnClickListener(this::showStartDatePicker);
        binding.caption.setOnClickListener(this::showEndDatePicker);
        binding.actionButton.setOnClickListener(this::saveSaving);
        binding.image.setOnClickListener(this::dismissWithAnimation);
    }
}
