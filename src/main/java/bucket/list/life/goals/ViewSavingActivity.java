/*
 * Shows one saving goal and lets the user deposit into it, take money back, or edit, inspect or
 * delete it. onCreate binds the layout, initViews caches the context and today's day, month and
 * year, and loadSaving rebuilds a SavingItem from the intent extras, attaches its stored image and
 * paints the amounts, progress bar and colours; these must run in that order because loadSaving
 * needs both context and binding. The deposit and take-back dialogs fix a timestamp and a date in
 * selectedDate, then their apply methods change receivedAmount, set or clear completeDate, and
 * write the item and a new SavingEntry through MainActivity.instance.dbHelper. They also prepend
 * the entry to transactions and refresh the ListLoader. The screen is orange while completeDate is
 * 0 and green once it holds a date.
 */
package bucket.list.life.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressScreenBinding;

import app.melnotra.ListLoader;

import model.SavingEntry;
import model.SavingItem;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ViewSavingActivity extends AppCompatActivity {
    /**
     * Assigned in initViews; the ContextCompat colour lookups and dialogs go through it, so
     * nothing that reads it may run before initViews.
     */
    Context context;
    Animation clickAnimation;
    ProgressScreenBinding binding;
    public SavingItem saving;
    /**
     * Not assigned in this class; applyDeposit and applyTakeBack insert new entries at index 0 and
     * then ask transactionLoader to redraw.
     */
    public ArrayList<SavingEntry> transactions;
    /**
     * Built in onCreate from the saving's id once loadSaving has run, then started.
     */
    public ListLoader transactionLoader;
    public RecyclerView transactionList;
    public TextView headerText;
    /**
     * Today's date captured in initViews, with a one-based month; showDatePicker subtracts 1
     * before handing it to DatePickerDialog.
     */
    private int day, month, year;
    /**
     * Date recorded on the next SavingEntry. Each dialog sets it to today as a six-digit yyMMdd
     * number when it opens. updateDateText overwrites it with an eight-digit yyyyMMdd value when a
     * date is picked, and both dismiss listeners reset it to 0.
     */
    int selectedDate = 0;

    /**
     * Prepends one space to the shared number format's text, so callers that already add the
     * currency plus " " print two spaces before the amount.
     */
    private String formatMoney(double input) {
        return " " + MainActivity.instance.numberFormat.format(input);
    }

    /**
     * Turns an eight-digit yyyyMMdd int into "dd MMMM yyyy", with the full month name in the
     * default locale. SimpleDateFormat parses leniently by default, so out-of-range fields roll
     * over instead of failing. Text that still cannot be parsed is logged and yields "Unknown".
     */
    private String formatDate(int date) {
        try {

            Date d1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(date));
            DateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

            return df.format(Objects.requireNonNull(d1));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "Unknown";
    }

    /**
     * Rounds to a whole number for the progress bar. The "####0" pattern has no grouping or
     * fraction digits, and DecimalFormat rounds half-even, so 1234.5 gives 1234 and 1235.5 gives
     * 1236. Anything Integer.parseInt rejects, such as a value beyond the int range, returns 0.
     */
    private int toWholeNumber(double inp) {

        try {
            DecimalFormat format = new DecimalFormat("####0");
            return Integer.parseInt(format.format(inp));
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Today as an eight-digit yyyyMMdd int, the form stored in completeDate and read back by
     * formatDate.
     */
    private int getTodayDate() {
        DateFormat shortFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String shortDate = shortFormat.format(Calendar.getInstance().getTime());
        return Integer.parseInt(shortDate);
    }

    private void initViews() {
        // Must come first, because every later lookup and colour call in this activity goes
        // through context.
        context = this;
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.click_effect);
        transactionList = findViewById(R.id.saving_transactions);
        transactionList.setLayoutManager(new LinearLayoutManager(context));
        headerText = findViewById(R.id.header_text);

        Format fMonth = new SimpleDateFormat("MM", Locale.getDefault());
        Format fDay = new SimpleDateFormat("dd", Locale.getDefault());
        Format fYear = new SimpleDateFormat("yyyy", Locale.getDefault());

        // The month here is one-based because it comes from the "MM" pattern, not from a Calendar
        // field.
        day = Integer.parseInt(fDay.format(Calendar.getInstance().getTimeInMillis()));
        month = Integer.parseInt(fMonth.format(Calendar.getInstance().getTimeInMillis()));
        year = Integer.parseInt(fYear.format(Calendar.getInstance().getTimeInMillis()));

    }

    /**
     * The 100 ms delay lets the click animation start before the activity closes;
     * animateAndShowMenu uses the same delay before opening the menu.
     */
    private void animateAndFinish(View view) {

        view.startAnimation(clickAnimation);

        new Handler(Looper.getMainLooper()).postDelayed(ViewSavingActivity.this::finish, 100);

    }

    /**
     * Positive-button handler of the delete confirmation. It removes the item by id, sets
     * MainActivity's dataChanged flag and closes this screen, since the item shown no longer
     * exists.
     */
    private void deleteSaving(DialogInterface inter, int w) {

        inter.dismiss();
        MainActivity.instance.dbHelper.deleteSavingItem(saving.getId());
        MainActivity.instance.dataChanged = true;

        ViewSavingActivity.this.finish();

    }

    private static void dismissDialog(DialogInterface inter, int w) {
        inter.dismiss();
    }

    /**
     * Handles the three popup entries and returns false for each of them.
     */
    private boolean onPopupItemClick(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {

            case R.id.edit_saving:

                // Passes every field under the same extra keys loadSaving reads, except the image.
                // The screen then finishes, so going back does not land on a copy showing the old
                // values.
                intent = new Intent(context, EditSavingActivity.class);

                intent.putExtra("savingID", saving.getId());
                intent.putExtra("itemName", saving.getName());
                intent.putExtra("itemDescription", saving.getDescription());
                intent.putExtra("totalAmount", saving.getTotalAmount());
                intent.putExtra("receivedAmount", saving.getReceivedAmount());
                intent.putExtra("webLink", saving.getWebLink());
                intent.putExtra("startDate", saving.getStartDate());
                intent.putExtra("completeDate", saving.getCompleteDate());
                intent.putExtra("targetDate", saving.getTargetDate());

                context.startActivity(intent);

                ViewSavingActivity.this.finish();

                break;

            case R.id.view_details:

                showDetailsDialog();

                break;

            case R.id.delete_saving:

                // Deletion only runs from the positive button; Cancel just dismisses the dialog.
                new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                        .setTitle("Do you want to delete?")
                        .setPositiveButton(("Delete"), (dialogInterface, i) -> deleteSaving(dialogInterface, i))
                        .setNegativeButton("Cancel", (dialogInterface, i) -> dismissDialog(dialogInterface, i))
                        .show();

                break;

        }

        return false;

    }

    private void showPopupMenu(View v) {

        PopupMenu pop = new PopupMenu(context, v);

        pop.inflate(R.menu.saving_popup_menu);

        pop.setOnMenuItemClickListener(this::onPopupItemClick);

        pop.show();

    }

    private void animateAndShowMenu(View view) {
        view.startAnimation(clickAnimation);

        new Handler(Looper.getMainLooper()).postDelayed(() -> showPopupMenu(view), 100);
    }

    private void onDepositClick(View view) {
        showDepositDialog();
    }

    /**
     * Taking money back is refused while nothing has been received, so the dialog never opens with
     * a maximum of 0.
     */
    private void onTakeBackClick(View view) {

        if (saving.getReceivedAmount() > 0) {
            showTakeBackDialog();
        } else {
            Toast.makeText(context, "No enough money to take back!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a yyyyMMdd int from the picker's values. DatePicker reports a zero-based month, so
     * selectedMonth 2 and selectedDay 7 become "03" and "07" after the four-digit year. That value
     * is parsed back to show "dd, MMM yyyy" in the field. A parse failure is only logged, which
     * leaves selectedDate updated but the label unchanged.
     */
    private void updateDateText(TextView holder, DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        int month = selectedMonth + 1;
        String goalDateMonth = String.valueOf(month);
        String goalDateDay = String.valueOf(selectedDay);
        if (month < 10) {
            goalDateMonth = "0" + goalDateMonth;
        }
        if (selectedDay < 10) {
            goalDateDay = "0" + goalDateDay;
        }
        String date = selectedYear + goalDateMonth + goalDateDay;//YYYYMMDD

        selectedDate = Integer.parseInt(date);

        try {

            Date d1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(selectedDate));
            DateFormat df = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());

            holder.setText(df.format(d1));

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens on the date captured in initViews, not on the value currently in selectedDate.
     */
    private void showDatePicker(TextView holder, View v) {
        // The picker expects a zero-based month
        new DatePickerDialog(context, (datePicker, i, i1, i2) -> updateDateText(holder, datePicker, i, i1, i2), year, month - 1, day).show();
    }

    /**
     * Deposit handler. timeStamp is the moment the dialog opened, not the moment Apply is pressed.
     */
    private void applyDeposit(EditText amountField, Button applyButton, Dialog currentDialog, double timeStamp, View v) {

        String inputAmount = amountField.getText().toString();

        // Disabling the button first stops a second tap from saving the deposit twice; the
        // empty-input branch enables it again.
        applyButton.setEnabled(false);

        // Only blank input or a lone "." is rejected here; anything else goes straight to
        // Double.parseDouble.
        if (!(inputAmount.trim().isEmpty() || inputAmount.trim().equals("."))) {

            double depositAmount = Double.parseDouble(inputAmount);

            double receivedAmount = saving.getReceivedAmount() + depositAmount;
            int completeDate = saving.getCompleteDate();

            // A deposit can mark the goal complete but never reopens it. With total 500 and
            // received 450, a deposit of 60 gives 510, so an item whose completeDate is 0 gets
            // today's yyyyMMdd date.
            if (saving.getCompleteDate() == 0 && (receivedAmount >= saving.getTotalAmount())) {
                completeDate = getTodayDate();
            }

            saving.setReceivedAmount(receivedAmount);
            saving.setCompleteDate(completeDate);

            MainActivity.instance.dbHelper.updateSavingItem(saving);
            MainActivity.instance.dataChanged = true;

            binding.subtitle.setText(MainActivity.instance.currency + " " + formatMoney(saving.getReceivedAmount()));

            binding.label2.setText(" / " + formatMoney(saving.getTotalAmount()));

            // Uses the same colour switch as loadSaving and refreshSaving, driven by the
            // completeDate just stored. The bar's max is left alone because a deposit does not
            // change the total.
            if (saving.getCompleteDate() == 0) {
                binding.label2.setTextColor(ContextCompat.getColor(context, R.color.orange));
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.orange));
                binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.orange)));
            } else {

                binding.label2.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.green));
                binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.green)));
            }

            binding.progressBar.setProgress(toWholeNumber(saving.getReceivedAmount()));

            currentDialog.dismiss();

            // Deposits are stored as positive amounts, unlike take-backs. The entry goes to index
            // 0 so it appears first, and its database row is written after the list refresh.
            SavingEntry addedEntry = new SavingEntry(timeStamp, depositAmount, selectedDate, "", saving.getId());

            transactions.add(0, addedEntry);
            transactionLoader.refreshList();

            MainActivity.instance.dbHelper.insertSavingInput(addedEntry);

        } else {
            amountField.setError("Please Enter Amount!");
            applyButton.setEnabled(true);
        }

    }

    /**
     * Clears the date when the deposit dialog goes away; both dialogs assign it again when they
     * open.
     */
    private void onDepositDismiss(DialogInterface v) {
        selectedDate = 0;
    }

    /**
     * Copies the stored link as plain text. It is wired only from the details dialog, and only
     * when a link exists.
     */
    private void copyLink(View v) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", saving.getWebLink());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, "Link copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Take-back handler. It follows the same flow as applyDeposit but adds an upper bound and can
     * reopen a completed goal.
     */
    private void applyTakeBack(EditText amountField, Button applyButton, Dialog currentDialog, double timeStamp, View v) {

        String inputAmount = amountField.getText().toString();

        applyButton.setEnabled(false);

        if (!(inputAmount.trim().isEmpty() || inputAmount.trim().equals("."))) {

            double amount = Double.parseDouble(inputAmount);

            // An amount above the balance is refused and the button re-enabled, so the dialog
            // stays open for a correction.
            if (amount > saving.getReceivedAmount()) {
                amountField.setError("Take back amount can not exceed the received amount!");
                applyButton.setEnabled(true);
                return;
            }

            double receivedAmount = saving.getReceivedAmount() - amount;
            int completeDate = saving.getCompleteDate();

            // Completion is rechecked both ways after subtracting. Take a completed goal with
            // total 500 and received 520. Taking back 30 leaves 490, below the total, so
            // completeDate drops to 0 and the screen turns orange. Taking back 20 leaves 500 and
            // keeps the date.
            if (saving.getCompleteDate() == 0 && (receivedAmount >= saving.getTotalAmount())) {
                completeDate = getTodayDate();
            }
            if (saving.getCompleteDate() > 0 && receivedAmount < saving.getTotalAmount()) {
                completeDate = 0;
            }

            saving.setReceivedAmount(receivedAmount);
            saving.setCompleteDate(completeDate);

            MainActivity.instance.dbHelper.updateSavingItem(saving);
            MainActivity.instance.dataChanged = true;

            binding.subtitle.setText(MainActivity.instance.currency + " " + formatMoney(saving.getReceivedAmount()));

            binding.label2.setText(" / " + formatMoney(saving.getTotalAmount()));

            if (saving.getCompleteDate() == 0) {
                binding.label2.setTextColor(ContextCompat.getColor(context, R.color.orange));
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.orange));
                binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.orange)));
            } else {

                binding.label2.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.green));
                binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.green)));
            }

            binding.progressBar.setProgress(toWholeNumber(saving.getReceivedAmount()));

            currentDialog.dismiss();

            // -Math.abs stores the amount as negative whatever sign was typed, which is how a
            // take-back entry differs from a deposit entry.
            SavingEntry addedEntry = new SavingEntry(timeStamp, -Math.abs(amount), selectedDate, "", saving.getId());

            transactions.add(0, addedEntry);
            transactionLoader.refreshList();

            MainActivity.instance.dbHelper.insertSavingInput(addedEntry);

        } else {
            amountField.setError("Please Enter Amount!");
            applyButton.setEnabled(true);
        }

    }

    private void onTakeBackDismiss(DialogInterface v) {
        selectedDate = 0;
    }

    /**
     * Rebuilds the item from the intent extras. Numeric fields default to 0, and the image stays
     * null until it is read from the database by id.
     */
    private void loadSaving() {

        Intent intents = getIntent();

        double id = intents.getDoubleExtra("savingID", 0);
        saving = new SavingItem(
                id,
                intents.getStringExtra("itemName"),
                intents.getStringExtra("itemDescription"),
                intents.getDoubleExtra("totalAmount", 0),
                intents.getDoubleExtra("receivedAmount", 0), null,
                intents.getStringExtra("webLink"),
                intents.getIntExtra("startDate", 0),
                intents.getIntExtra("completeDate", 0),
                intents.getIntExtra("targetDate", 0)
        );

        Log.d("MORGAN", "ViewSavingActivity : " + intents.getIntExtra("completeDate", 0));

        Bitmap bitmap = MainActivity.instance.dbHelper.getSavingItemImage(saving.getId());
        if (bitmap != null) {
            binding.image.setImageBitmap(bitmap);
            saving.setImage(bitmap);
        }

        binding.label1.setText(saving.getName());
        binding.title.setText(saving.getDescription());
        binding.subtitle.setText(MainActivity.instance.currency + " " + formatMoney(saving.getReceivedAmount()));

        binding.label2.setText(" / " + formatMoney(saving.getTotalAmount()));

        // Whitespace-only descriptions count as empty here, so the title row is hidden.
        if (saving.getDescription().trim().isEmpty()) {
            binding.title.setVisibility(View.GONE);
        } else {
            binding.title.setVisibility(View.VISIBLE);
        }

        // Max and progress use the same rounding, so a total and a received amount of 1000.4 both
        // give 1000 and the bar shows full.
        binding.progressBar.setMax(toWholeNumber(saving.getTotalAmount()));
        binding.progressBar.setProgress(toWholeNumber(saving.getReceivedAmount()));

        if (saving.getCompleteDate() == 0) {

            Log.d("MORGAN", "ViewSavingActivity: Complete data is 0");

            binding.label2.setTextColor(ContextCompat.getColor(context, R.color.orange));
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.orange));
            binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.orange)));

            // Catches an item that arrives already funded but without a completion date, such as
            // received 500 against total 500. It is stamped with today, written back and shown
            // green in place of the orange set just above.
            if (saving.getTotalAmount() <= saving.getReceivedAmount()) {
                int todayDate = getTodayDate();
                saving.setCompleteDate(todayDate);

                MainActivity.instance.dbHelper.updateSavingItem(saving);
                MainActivity.instance.dataChanged = true;

                binding.label2.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green));
                binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.green));
                binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.green)));

            }

        } else {

            binding.label2.setTextColor(ContextCompat.getColor(context, R.color.green));
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green));
            binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.green));
            binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.green)));

        }

    }

    /**
     * Deposit dialog: a full-width window with a transparent background, a date field that starts
     * on today and opens the picker, and an Apply button bound to applyDeposit.
     */
    private void showDepositDialog() {

        Dialog goalDialog = new Dialog(context);
        goalDialog.setContentView(R.layout.add_saving_dialog);
        goalDialog.setCancelable(true);
        goalDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        goalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText amountField = goalDialog.findViewById(R.id.amount_field);
        TextView goalDateField = goalDialog.findViewById(R.id.target_date_field);
        Button applyButton = goalDialog.findViewById(R.id.apply_button);

        //Entry date
        DateFormat df = new SimpleDateFormat("dd, MMM yyyy", Locale.getDefault());
        goalDateField.setText(df.format(Calendar.getInstance().getTime()));
        goalDateField.setOnClickListener((v) -> showDatePicker(goalDateField, v));

        //Set Current date
        df = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        // Six-digit yyMMdd form of today; updateDateText may later replace it with the eight-digit
        // form.
        selectedDate = Integer.parseInt(df.format(Calendar.getInstance().getTime()));

        //Get Timestamp
        String timeStamp;
        // The timestamp joins the yyMMdd date and the HHmmss time around a dot, so the date
        // becomes the integer part and the time the fraction; 14:05:09 gives a value ending in
        // .140509. Locale.US keeps the time digits ASCII so Double.parseDouble accepts them, and
        // the date part is already ASCII because it passes through an int. The else branch formats
        // the same pattern in one step.
        if (selectedDate > 0) {
            df = new SimpleDateFormat("HHmmss", Locale.US);
            timeStamp = selectedDate + "." + df.format(Calendar.getInstance().getTime());
        } else {
            df = new SimpleDateFormat("yyMMdd.HHmmss", Locale.getDefault());
            timeStamp = df.format(Calendar.getInstance().getTime());
        }

        double time = Double.parseDouble(timeStamp);

        applyButton.setOnClickListener(v -> applyDeposit(amountField, applyButton, goalDialog, time, v));

        goalDialog.show();

        // The listener is attached after show() and runs whenever the dialog goes away, including
        // after Apply, resetting selectedDate.
        goalDialog.setOnDismissListener(ViewSavingActivity.this::onDepositDismiss);

    }

    /**
     * Read-only details. A target date of 0 shows "Unknown" and a completion date of 0 shows
     * "Still Pending...". The web link becomes tappable for copying only when it is not empty.
     */
    private void showDetailsDialog() {

        Dialog detailsDialog = new Dialog(context);
        detailsDialog.setContentView(R.layout.details_dialog);

        Objects.requireNonNull(detailsDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        detailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        detailsDialog.setCancelable(true);

        TextView name = detailsDialog.findViewById(R.id.names);
        TextView description = detailsDialog.findViewById(R.id.description);
        TextView targetDate = detailsDialog.findViewById(R.id.target_date);
        TextView completeDate = detailsDialog.findViewById(R.id.completed_date);
        TextView createDate = detailsDialog.findViewById(R.id.created_date);
        TextView webLink = detailsDialog.findViewById(R.id.web_link);

        name.setText(saving.getName());
        // Unlike loadSaving, this check does not trim, so a whitespace-only description is still
        // shown here.
        if (saving.getDescription().isEmpty()) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(saving.getDescription());
        }

        targetDate.setText(saving.getTargetDate() == 0 ? "Unknown" : formatDate(saving.getTargetDate()));
        completeDate.setText(saving.getCompleteDate() == 0 ? "Still Pending..." : formatDate(saving.getCompleteDate()));
        createDate.setText(formatDate(saving.getStartDate()));

        if (!saving.getWebLink().isEmpty()) {
            webLink.setText(saving.getWebLink());
            webLink.setOnClickListener(this::copyLink);
        }

        detailsDialog.show();

    }

    /**
     * Take-back dialog. The hint shows the current balance as the maximum. There is no date field,
     * so selectedDate stays today's yyMMdd value, and the timestamp is built the same way as in
     * showDepositDialog.
     */
    private void showTakeBackDialog() {

        Dialog takeBackDialog = new Dialog(context);
        takeBackDialog.setContentView(R.layout.minus_saving_dialog);
        takeBackDialog.setCancelable(true);
        takeBackDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        takeBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String timeStamp;
        EditText amountField = takeBackDialog.findViewById(R.id.amount_field);
        Button applyButton = takeBackDialog.findViewById(R.id.apply_button);

        amountField.setHint("Max : " + formatMoney(saving.getReceivedAmount()));

        //Set Current date
        DateFormat df = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        selectedDate = Integer.parseInt(df.format(Calendar.getInstance().getTime()));

        //Get Timestamp
        if (selectedDate > 0) {
            df = new SimpleDateFormat("HHmmss", Locale.US);
            timeStamp = selectedDate + "." + df.format(Calendar.getInstance().getTime());
        } else {
            df = new SimpleDateFormat("yyMMdd.HHmmss", Locale.getDefault());
            timeStamp = df.format(Calendar.getInstance().getTime());
        }

        double time = Double.parseDouble(timeStamp);

        applyButton.setOnClickListener(v -> applyTakeBack(amountField, applyButton, takeBackDialog, time, v));

        takeBackDialog.show();

        takeBackDialog.setOnDismissListener(ViewSavingActivity.this::onTakeBackDismiss);

    }

    //Refreshes the amount labels and the progress bar
    public void refreshSaving() {

        // Only redraws from the current saving fields. It neither changes completeDate nor writes
        // to the database, and unlike the apply methods it also resets the bar's max.
        binding.subtitle.setText(MainActivity.instance.currency + " " + formatMoney(saving.getReceivedAmount()));

        binding.label2.setText(" / " + formatMoney(saving.getTotalAmount()));

        binding.progressBar.setMax(toWholeNumber(saving.getTotalAmount()));
        binding.progressBar.setProgress(toWholeNumber(saving.getReceivedAmount()));

        if (saving.getCompleteDate() == 0) {

            binding.label2.setTextColor(ContextCompat.getColor(context, R.color.orange));
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.orange));
            binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.orange)));

        } else {

            binding.label2.setTextColor(ContextCompat.getColor(context, R.color.green));
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.green));
            binding.progressBar.setIndicatorColor(ContextCompat.getColor(context, R.color.green));
            binding.footer.setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.green)));

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initViews and loadSaving, which read views through it.
        binding = DataBindingUtil.setContentView(ViewSavingActivity.this, R.layout.activity_view_saving);

        initViews();

        // loadSaving has to come before the ListLoader below, which is built from saving.getId().
        loadSaving();

        // Tapping the header closes the screen; tapping the layout opens the edit, details and
        // delete menu.
        binding.header.setOnClickListener(this::animateAndFinish);
        binding.layout.setOnClickListener(this::animateAndShowMenu);

        transactionLoader = new ListLoader(saving.getId(), ViewSavingActivity.this, ViewSavingActivity.this);
        transactionLoader.start();

        //Listeners
        binding.fab.setOnClickListener(this::onDepositClick);
        // The secondary button opens the take-back dialog, which onTakeBackClick guards against a
        // zero balance.
        binding.secondaryFab.setOnClickListener(this::onTakeBackClick);

    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
