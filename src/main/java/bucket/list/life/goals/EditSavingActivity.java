/*
 * Lets the user edit one saving item. loadSaving builds a model.SavingItem from the launching
 * intent's extras, fetches its picture through MainActivity.instance.dbHelper and fills the form.
 * The three date pickers and the image picker only change the fields startDate, targetDate,
 * completeDate and image. Nothing is written until save checks the title and amount, brings the
 * completion date in line with the received amount, stores the item through the same helper and
 * finishes. Because both loadSaving and save go through MainActivity.instance, MainActivity must
 * already have run onCreate.
 */
package bucket.list.life.goals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import androidx.databinding.DataBindingUtil;

import app.databinding.ListRowBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class EditSavingActivity extends androidx.appcompat.app.AppCompatActivity {

    ListRowBinding binding;
    /**
     * Working copy of the item being edited. loadSaving creates it, and save changes it in place
     * before handing it to the database helper.
     */
    public model.SavingItem saving;
    Context context;

    /**
     * Registered while the field is initialised because the Activity Result API needs registration
     * before the activity starts. The callback acts only on RESULT_OK with a non-null Intent. It
     * reads the bitmap behind the returned Uri through the content resolver in the field context,
     * which onCreate sets before any click can launch the picker.
     */
    ActivityResultLauncher imagePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if(data != null) {
                            final Uri imageUri = data.getData();

                            try {
                                // If getBitmap throws, image keeps its previous bitmap and the
                                // thumbnail and container stay as they were.
                                image = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                image.compress(Bitmap.CompressFormat.WEBP, 80, stream);

                                // Showing the container is what makes the picked image visible;
                                // tapping it later calls removeImage.
                                binding.thumbnail.setImageBitmap(image);
                                binding.container.setVisibility(View.VISIBLE);
                            } catch(IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }
                }
            });

    /**
     * The bitmap that save writes to the item; null means no picture.
     */
    Bitmap image = null;
    /**
     * Each date is an int holding eight yyyyMMdd digits, and 0 means not set; loadSaving and save
     * treat any positive value as a real date.
     */
    private int startDate, targetDate, completeDate;

    /**
     * Reads the eight-digit int as yyyyMMdd and rewrites it as day, full month name and year in
     * the default locale. The month text comes from the device language. If parsing throws, it
     * returns "Unknown".
     */
    private String formatDate(int selectedDate){
        String formattedDate = "Unknown";
        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date;
        try {
            date = inputDateFormat.parse(String.valueOf(selectedDate));
            DateFormat outputDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            formattedDate = outputDateFormat.format(Objects.requireNonNull(date));
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Extracts the day of month for presetting a DatePickerDialog. If the value does not parse as
     * yyyyMMdd, it falls back to today's day.
     */
    private int getDayOfMonth(int date){
        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        int day;
        try {
            parsed = inputDateFormat.parse(String.valueOf(date));
            day = Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(parsed));
        } catch (ParseException e) {
            day = Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        }

        return day;
    }

    /**
     * Asks for any image type with ACTION_GET_CONTENT. The result arrives in the imagePicker
     * callback. If launching throws, for example because no app handles the intent, a toast is
     * shown.
     */
    private void pickImage(){
        Intent intent;
        try {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            imagePicker.launch(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * DatePickerDialog numbers months 0 to 11, so the 1 to 12 value from the "MM" pattern is
     * reduced by one; for example "03" becomes index 2. If parsing fails, today's month is used
     * the same way.
     */
    private int getMonthIndex(int date){
        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        int month;
        try {
            parsed = inputDateFormat.parse(String.valueOf(date));
            month = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(parsed));
            return month - 1;
        } catch (ParseException e) {
            month = Integer.parseInt(new SimpleDateFormat("MM", Locale.getDefault()).format(Calendar.getInstance().getTime()));
            return month - 1;
        }
    }

    /**
     * Today's date in the same eight-digit encoding as the date fields; save uses it to stamp a
     * completion date.
     */
    private int getToday(){
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
    }

    /**
     * Same parse-or-today fallback as getDayOfMonth, but for the four-digit year.
     */
    private int getYear(int date){
        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        int year;
        try {
            parsed = inputDateFormat.parse(String.valueOf(date));
            year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(parsed));
        } catch (ParseException e) {
            year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        }

        return year;
    }

    /**
     * Resets the thumbnail to its placeholder drawable and clears image, so the next save stores
     * no picture. Hiding the container removes this tap target until a new image is picked.
     */
    private void removeImage(View view){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_fade));
        binding.thumbnail.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_priority_high));
        image = null;
        binding.container.setVisibility(View.GONE);
    }

    /**
     * The 100 ms delay lets the scale_fade animation play before the activity closes. Leaving this
     * way discards unsaved edits.
     */
    private void onBackClicked(View view){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_fade));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::finish, 100);
    }

    private void onPickImageClicked(View view){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_fade));
        pickImage();
    }

    /**
     * The picker passes a zero-based month, so one is added first. Month and day are padded to two
     * digits so the concatenation always has eight digits. For example, month index 2 and day 5
     * become "03" and "05" after the four-digit year. Without padding, different dates could
     * produce the same digits. The result is stored only in startDate and shown in label; it is
     * saved only when save runs.
     */
    private void onStartDateSet(DatePicker datePicker, int year, int month, int day){
        month = month + 1;
        String limitMonth = String.valueOf(month), limitDate = String.valueOf(day);

        if(month < 10) limitMonth = "0" + limitMonth;
        if(day < 10) limitDate = "0" + limitDate;

        int savedDate = Integer.parseInt(String.valueOf(year) + limitMonth + limitDate);
        startDate = savedDate;

        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        try {
            parsed = inputDateFormat.parse(String.valueOf(savedDate));
            DateFormat outputDateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
            binding.label.setText(outputDateFormat.format(parsed));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the picker on the stored start date. An unset value falls back to today's date through
     * the helpers whenever it fails to parse.
     */
    private void showStartDatePicker(View view){
        new DatePickerDialog(context,
                (datePicker, year, month, day) -> onStartDateSet(datePicker, year, month, day),
                getYear(startDate), getMonthIndex(startDate), getDayOfMonth(startDate)
        ).show();
    }

    /**
     * Same encoding as onStartDateSet, but the result goes to completeDate and is shown in
     * caption. save can still clear or replace this value depending on the received amount.
     */
    private void onCompleteDateSet(DatePicker datePicker, int year, int month, int day){
        month = month + 1;
        String limitMonth = String.valueOf(month), limitDate = String.valueOf(day);

        if(month < 10) limitMonth = "0" + limitMonth;
        if(day < 10) limitDate = "0" + limitDate;

        int savedDate = Integer.parseInt(String.valueOf(year) + limitMonth + limitDate);
        completeDate = savedDate;

        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        try {
            parsed = inputDateFormat.parse(String.valueOf(savedDate));
            DateFormat outputDateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
            binding.caption.setText(outputDateFormat.format(parsed));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Presets the picker from completeDate using the same helpers and fallbacks as the start-date
     * picker.
     */
    private void showCompleteDatePicker(View view){
        new DatePickerDialog(context,
                (datePicker, year, month, day) -> onCompleteDateSet(datePicker, year, month, day),
                getYear(completeDate), getMonthIndex(completeDate), getDayOfMonth(completeDate)
        ).show();
    }

    /**
     * Same encoding as onStartDateSet, but the result goes to targetDate and is shown in title.
     */
    private void onTargetDateSet(DatePicker datePicker, int year, int month, int day){
        month = month + 1;
        String limitMonth = String.valueOf(month), limitDate = String.valueOf(day);

        if(month < 10) limitMonth = "0" + limitMonth;
        if(day < 10) limitDate = "0" + limitDate;

        int savedDate = Integer.parseInt(String.valueOf(year) + limitMonth + limitDate);
        targetDate = savedDate;

        DateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date parsed;
        try {
            parsed = inputDateFormat.parse(String.valueOf(savedDate));
            DateFormat outputDateFormat = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
            binding.title.setText(outputDateFormat.format(parsed));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only through iconRow, so it works only while that row is visible.
     */
    private void showTargetDatePicker(View view){
        new DatePickerDialog(context,
                (datePicker, year, month, day) -> onTargetDateSet(datePicker, year, month, day),
                getYear(targetDate), getMonthIndex(targetDate), getDayOfMonth(targetDate)
        ).show();
    }

    /**
     * Hides the button and shows progress while checking the input. Both fields are checked before
     * deciding, so every error is flagged at once. If any check fails, the button comes back and
     * the item is left as it was.
     */
    private void save(View view){

        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.progress.setVisibility(View.VISIBLE);

        int errors = 0;
        String title = binding.inputTop.getText().toString();
        String amount = binding.inputValue.getText().toString().trim();

        if(title.trim().isEmpty()){
            binding.inputTop.setError("Please enter the title !");
            errors++;
        }

        // A lone "." is not empty, but Double.parseDouble would throw on it, so it is rejected
        // here before any parsing.
        if(amount.isEmpty() || amount.equals(".")){
            binding.inputValue.setError("Please enter the required amount !");
            errors++;
        } else if(Double.parseDouble(amount) == 0){
            binding.inputValue.setError("Required amount can not be zero !");
            errors++;
        }


        if(errors == 0){

            // Parsing is safe here because the checks above passed without adding to errors.
            double requiredAmount = Double.parseDouble(amount);
            saving.setName(title);
            saving.setTotalAmount(requiredAmount);

            // Clear the completion date while the amount is not yet reached, stamp today once it is
            if(requiredAmount > saving.getReceivedAmount() && completeDate != 0){
                completeDate = 0;
            }
            if(requiredAmount <= saving.getReceivedAmount() && completeDate == 0){
                completeDate = getToday();
            }

            // From here on, completeDate is non-zero only if the received amount covers the
            // total. If a date was already set, it is kept.
            saving.setTargetDate(targetDate);
            // Dates are saved as they stand in the fields, so an unset start or target date is
            // stored as 0.
            saving.setStartDate(startDate);
            saving.setCompleteDate(completeDate);
            saving.setDescription(binding.inputName.getText().toString());
            saving.setWebLink(binding.inputBottom.getText().toString());
            // Stores the current bitmap, or null if removeImage cleared it.
            saving.setImage(image);

            // The update goes through the helper held by MainActivity.instance, then the public
            // dataChanged flag is raised on that same instance.
            MainActivity.instance.dbHelper.updateSavingItem(saving);
            MainActivity.instance.dataChanged = true;

            // Runs only after the update call returns, so leaving the screen always follows the
            // write.
            finish();

        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Rebuilds the item from intent extras, using 0 for missing numbers and null for missing
     * strings; the id is read as a double. The image is not passed in the intent but is fetched
     * from the database by id. The date fields are then copied out of the item so the pickers and
     * save can work on them.
     */
    private void loadSaving(){

        Intent data = getIntent();
        saving = new model.SavingItem(
                data.getDoubleExtra("savingID", 0),
                data.getStringExtra("itemName"),
                data.getStringExtra("itemDescription"),
                data.getDoubleExtra("totalAmount", 0),
                data.getDoubleExtra("receivedAmount", 0),
                null,
                data.getStringExtra("webLink"),
                data.getIntExtra("startDate", 0),
                data.getIntExtra("completeDate", 0),
                data.getIntExtra("targetDate", 0)
        );

        // Returns no image when the item has none; the container then stays in its layout default.
        Bitmap savedImage = MainActivity.instance.dbHelper.getSavingItemImage(saving.getId());
        if(savedImage != null){
            image = savedImage;
            binding.thumbnail.setImageBitmap(image);
            saving.setImage(image);
            binding.container.setVisibility(View.VISIBLE);
        }

        binding.inputTop.setText(saving.getName());
        binding.inputName.setText(saving.getDescription());
        // String.valueOf on a double always keeps a decimal part, so 500 is shown as "500.0".
        binding.inputValue.setText(String.valueOf(saving.getTotalAmount()));
        startDate = saving.getStartDate();
        targetDate = saving.getTargetDate();
        completeDate = saving.getCompleteDate();

        if(startDate > 0) binding.label.setText(formatDate(startDate));

        // Hiding iconRow also hides the only view wired to showTargetDatePicker, so an item
        // without a target date cannot get one here.
        if(targetDate > 0){
            binding.title.setText(formatDate(targetDate));
            binding.iconRow.setVisibility(View.VISIBLE);
        } else {
            binding.iconRow.setVisibility(View.GONE);
        }

        if(completeDate > 0) binding.caption.setText(formatDate(completeDate));
        binding.inputBottom.setText(saving.getWebLink());

    }

    /**
     * The binding and context must be set before loadSaving, which writes to the views. The
     * listeners are attached after loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_saving);
        context = this;

        loadSaving();

        // container removes the image, thumbnail opens the image picker, image acts as back, and
        // label, caption and iconRow open the start, complete and target date pickers.
        binding.container.setOnClickListener(this::removeImage);
        binding.image.setOnClickListener(this::onBackClicked);
        binding.thumbnail.setOnClickListener(this::onPickImageClicked);
        binding.label.setOnClickListener(this::showStartDatePicker);
        binding.caption.setOnClickListener(this::showCompleteDatePicker);
        binding.iconRow.setOnClickListener(this::showTargetDatePicker);
        binding.actionButton.setOnClickListener(this::save);

    }
}
