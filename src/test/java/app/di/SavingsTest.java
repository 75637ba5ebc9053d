/*
 * Robolectric tests for the Savings tab and the screens it opens: adding a saving, viewing it,
 * deposits and take-backs, the history list, and edit and delete from the header menu. The
 * MainActivity controller is kept in a field, so a test can pause Main before a click starts
 * another activity and resume it afterwards to see the tab reload. Loading happens on the
 * fragment's savingsLoader thread and the view screen's transactionLoader thread, so helpers join
 * those threads and then run the main looper before reading views. openSavingsTab must come first
 * in each test because it sets that controller, and the database is read back through
 * MainActivity.instance.dbHelper.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import bucket.list.life.goals.AddSavingActivity;
import bucket.list.life.goals.AppStart;
import bucket.list.life.goals.EditSavingActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.SplashActivity;
import bucket.list.life.goals.ViewSavingActivity;
import database.LifeGoalsDatabaseHelper;
import model.SavingEntry;
import model.SavingItem;

/** The Savings tab, adding a saving, its deposits, history, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

    /**
     * Null until openSavingsTab runs; add, back and openFirst all pause or resume through it.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app as AppStart does, keeping MainActivity's controller to pause and resume it. */
    private SavingsFragment openSavingsTab() {
        // Starts SplashActivity and takes the intent it launched, so MainActivity receives the
        // same intent and extras as in a normal start.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get())
                .getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        AppStart.settle();
        // Tab index 2 is Savings. Running the looper lets the fragment be attached before the
        // fragment list is searched.
        main.get().tabLayout.getTabAt(2).select();
        run();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SavingsFragment) return idle((SavingsFragment) f);
        }
        throw new AssertionError("no Savings fragment");
    }

    private static SavingsFragment idle(SavingsFragment tab) {
        // Waits for the loader thread, then runs the looper so the results it posted reach the
        // views.
        join(tab.savingsLoader);
        run();
        return tab;
    }

    private static void join(Thread t) {
        try {
            // The wait is capped at 5000 ms. If the thread is still running, the test carries on
            // and its assertions fail rather than hang.
            t.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the screen posted, the 100 ms click delays included. */
    private static void run() {
        // Advances the main looper clock by 300 ms and runs the tasks due in that window; anything
        // posted with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens Add from the tab, fills name, total and any target date, taps Save and returns the screen. */
    private AddSavingActivity add(SavingsFragment tab, String name, String total, int... target) {
        // Main is paused before the tap, as it would be under the new screen, so back can resume
        // it and trigger a reload.
        main.pause();
        tab.getView().findViewById(R.id.addStuffBtn).performClick();
        run();
        AddSavingActivity add = AppStart.follow(main.get(), AddSavingActivity.class);
        ((EditText) add.findViewById(R.id.stat1)).setText(name);
        ((EditText) add.findViewById(R.id.inputState)).setText(total);
        // The target is passed as year, month, day, with a zero-based month: 2026, 5, 30 is later
        // stored as 20260630.
        if (target.length > 0) AppStart.pickDate(add.findViewById(R.id.caption), target[0], target[1], target[2]);
        // The screen is returned so callers can check isFinishing: it finishes on success and
        // stays open when a field is refused.
        add.findViewById(R.id.actionButton).performClick();
        return add;
    }

    private SavingsFragment back(SavingsFragment tab) {
        main.resume();
        return idle(tab);
    }

    private ViewSavingActivity openFirst(SavingsFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        main.pause();
        // Taps the first laid-out row, then waits for the view screen's history loader before
        // returning.
        list.getChildAt(0).performClick();
        ViewSavingActivity view = AppStart.follow(main.get(), ViewSavingActivity.class);
        join(view.transactionLoader);
        run();
        return view;
    }

    private static SavingItem stored() {
        ArrayList<?> items = MainActivity.instance.dbHelper.getSavingItems();
        // Returns the first stored saving, or null when there is none; the tests that use it
        // create at most one saving.
        return items.isEmpty() ? null : (SavingItem) items.get(0);
    }

    private static int inputs(double savingId) {
        return MainActivity.instance.dbHelper.getSavingInputs(savingId).size();
    }

    /** Opens the deposit (fab) or take-back dialog a second apart, as entry ids are stamped to the second. */
    private static Dialog dialog(ViewSavingActivity view, int button) throws InterruptedException {
        // Waits just over a second so the entry added next gets a different id from the one
        // before.
        Thread.sleep(1100);
        view.findViewById(button).performClick();
        run();
        return ShadowDialog.getLatestDialog();
    }

    private static void apply(Dialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.amount_field)).setText(amount);
        dialog.findViewById(R.id.apply_button).performClick();
        run();
    }

    @Test
    public void addedSavingIsListedWithReceivedAndTotal() {
        SavingsFragment tab = openSavingsTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layoutEmpty).getVisibility());

        // A valid name and total finish the Add screen.
        assertTrue(add(tab, "New bike", "250").isFinishing());
        tab = back(tab);

        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("New bike", text(row, R.id.nameText));
        // The received amount has a dollar sign and two spaces; the total follows as " /  " and
        // two decimals.
        assertEquals("$  0.00", text(row, R.id.receivedText));
        assertEquals(" /  250.00", text(row, R.id.totalText));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.layoutEmpty).getVisibility());
        SavingItem saved = stored();
        assertEquals(250, saved.getTotalAmount(), 0);
        // The saving starts with one zero entry in its history.
        assertEquals(1, inputs(saved.getSavingId()));
    }

    /** A row bound again to a saving without an image, as a scrolled list reuses it, hides the image. */
    @Test
    public void reusedRowHidesTheImageOfTheSavingBefore() {
        LifeGoalsDatabaseHelper db = new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication());
        // The first saving has a 4x4 bitmap and the second has none, so only row 0 shows an image
        // at first.
        db.insertSavingItem(new SavingItem(1, "Camera", "", 500, 0,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "", 20250101, 0, 0));
        db.insertSavingItem(new SavingItem(2, "Tent", "", 200, 0, null, "", 20250101, 0, 0));
        RecyclerView list = openSavingsTab().getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        View image = row.itemView.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(row, 1);
        assertEquals("Tent", text(row.itemView, R.id.nameText));
        assertEquals(View.GONE, image.getVisibility());
    }

    /** Arabic formats dates with its own digits; saving and entry ids still come out numbers. */
    @Test
    @Config(qualifiers = "ar-rEG")
    public void savingAndDepositUnderArabicDigitsAreStored() throws Exception {
        SavingsFragment tab = openSavingsTab();
        assertTrue(add(tab, "Trip", "100").isFinishing());
        ViewSavingActivity view = openFirst(back(tab));
        // The deposit of 40 adds a second entry after the initial zero one, and the received
        // amount becomes 40.
        apply(dialog(view, R.id.fab), "40");
        assertEquals(40, stored().getReceivedAmount(), 0);
        assertEquals(2, inputs(stored().getSavingId()));
    }

    @Test
    public void blankNameOrTotalIsRefused() {
        SavingsFragment tab = openSavingsTab();
        // A name made only of spaces is refused: the activity stays open and the Save button is
        // still visible.
        AddSavingActivity add = add(tab, "  ", "100");
        assertFalse(add.isFinishing());
        assertEquals("Please Enter Item Name!", ((EditText) add.findViewById(R.id.stat1)).getError());
        assertEquals(View.VISIBLE, add.findViewById(R.id.actionButton).getVisibility());

        // An empty total, a lone dot and zero each get the same error, and the loop checks that
        // none of them finishes the screen.
        for (String total : new String[] {"", ".", "0"}) {
            ((EditText) add.findViewById(R.id.stat1)).setText("Car");
            ((EditText) add.findViewById(R.id.inputState)).setText(total);
            add.findViewById(R.id.actionButton).performClick();
            assertFalse(add.isFinishing());
            assertEquals("Please enter the Required Amount!",
                    ((EditText) add.findViewById(R.id.inputState)).getError());
        }
        // No saving was stored by any refused attempt.
        assertNull(stored());
    }

    @Test
    public void depositsAndTakeBacksChangeReceivedHistoryAndRows() throws Exception {
        SavingsFragment tab = openSavingsTab();
        add(tab, "Trip", "100");
        tab = back(tab);
        ViewSavingActivity view = openFirst(tab);
        double id = stored().getSavingId();
        // The subtitle on the view screen shows the received amount.
        TextView received = view.findViewById(R.id.subtitle);
        RecyclerView history = view.findViewById(R.id.saving_transactions);
        assertEquals("Trip", text(view.getWindow().getDecorView(), R.id.stat1));
        assertEquals("$  0.00", received.getText().toString());
        assertEquals(1, history.getAdapter().getItemCount());

        // Nothing received yet: the take-back dialog does not open.
        view.findViewById(R.id.secondaryFab).performClick();
        assertEquals("No enough money to take back!", ShadowToast.getTextOfLatestToast());

        Dialog deposit = dialog(view, R.id.fab);
        // An empty amount sets an error and the dialog stays open, so the same dialog is reused
        // below.
        apply(deposit, "");
        assertEquals("Please Enter Amount!", ((EditText) deposit.findViewById(R.id.amount_field)).getError());
        // A date picked in the dialog (yyyyMMdd) and the default one (yyMMdd) both show right.
        AppStart.pickDate(deposit.findViewById(R.id.target_date_field), 2025, 1, 20);
        apply(deposit, "40");
        assertEquals("$  40.00", received.getText().toString());
        assertEquals(2, history.getAdapter().getItemCount());
        // Month 1 is February because months are zero-based, and the newest entry is at position
        // 0.
        assertEquals("20 February 2025", text(history.findViewHolderForAdapterPosition(0).itemView, R.id.date_text));
        assertEquals(40, stored().getReceivedAmount(), 0);

        Dialog takeBack = dialog(view, R.id.secondaryFab);
        // 50 exceeds the 40 received, so the take-back is refused and the same dialog takes the
        // next amount.
        apply(takeBack, "50");
        assertEquals("Take back amount can not exceed the received amount!",
                ((EditText) takeBack.findViewById(R.id.amount_field)).getError());
        apply(takeBack, "15");
        // 40 - 15 = 25 received, three entries in all, and the newest is stored as -15.
        assertEquals("$  25.00", received.getText().toString());
        assertEquals(25, stored().getReceivedAmount(), 0);
        assertEquals(3, inputs(id));
        assertEquals(-15, ((SavingEntry) MainActivity.instance.dbHelper.getSavingInputs(id).get(0)).getAmount(), 0);
        // A history row puts the minus before the dollar sign, while the entry dialog below shows
        // "$ -15.00".
        assertEquals("-$ 15.00", text(history.findViewHolderForAdapterPosition(0).itemView, R.id.amount_text));
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date()),
                text(history.findViewHolderForAdapterPosition(0).itemView, R.id.date_text));
        assertEquals(0, stored().getAchievedDate());

        // Reaching the total completes it: green text, bar and footer, and a stored date.
        apply(dialog(view, R.id.fab), "75");
        int green = ContextCompat.getColor(view, R.color.green);
        assertEquals("$  100.00", received.getText().toString());
        assertEquals(green, received.getCurrentTextColor());
        assertEquals(green, ((ColorDrawable) view.findViewById(R.id.footer).getBackground()).getColor());
        assertTrue(stored().getAchievedDate() > 0);
        // Main's dataChanged flag is set, so Main knows the saving has changed.
        assertTrue(MainActivity.instance.dataChanged);

        // Deleting the take-back row from the history gives the 15 back.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        assertEquals("$ -15.00", ((TextView) entry.findViewById(R.id.amount_text)).getText().toString());
        entry.findViewById(R.id.delete_button).performClick();
        // Off until the entry is gone, so a second tap cannot delete the next one too.
        assertFalse(entry.findViewById(R.id.delete_button).isEnabled());
        run();
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals(3, inputs(id));
        // Removing the -15 entry leaves 100 + 15 = 115 received and three entries.
        assertEquals(115, stored().getReceivedAmount(), 0);
        assertEquals("$  115.00", received.getText().toString());

        // The list on the tab follows once Main resumes.
        tab = back(tab);
        View row = ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        // The completed saving's total shows in green on the tab row too.
        assertEquals(green, ((TextView) row.findViewById(R.id.totalText)).getCurrentTextColor());
    }

    private static void menu(ViewSavingActivity view, int item) {
        view.findViewById(R.id.header).performClick();
        run();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup.getMenu().findItem(item));
        // The item is passed straight to the popup's click listener instead of being tapped in a
        // shown menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        run();
    }

    @Test
    public void editFromTheMenuIsStored() {
        SavingsFragment tab = openSavingsTab();
        // Month 5 is June, so the stored target date is 20260630.
        add(tab, "Laptop", "900", 2026, 5, 30);
        ViewSavingActivity view = openFirst(back(tab));

        menu(view, R.id.view_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Laptop", ((TextView) details.findViewById(R.id.names)).getText().toString());
        // No achieved date yet, so the details show the pending text.
        assertEquals("Still Pending...", ((TextView) details.findViewById(R.id.completed_date)).getText().toString());
        details.dismiss();

        menu(view, R.id.edit_saving);
        // Choosing Edit finishes the view screen and opens EditSavingActivity.
        assertTrue(view.isFinishing());
        EditSavingActivity edit = AppStart.follow(view, EditSavingActivity.class);
        EditText name = edit.findViewById(R.id.stat1);
        EditText total = edit.findViewById(R.id.inputState);
        assertEquals("Laptop", name.getText().toString());
        // The total is prefilled from the stored double, hence 900.0.
        assertEquals("900.0", total.getText().toString());

        total.setText("0");
        edit.findViewById(R.id.actionButton).performClick();
        // The edit screen rejects zero with its own wording, different from the Add screen's.
        assertEquals("Required amount can not be zero !", total.getError());
        assertFalse(edit.isFinishing());

        name.setText("Gaming laptop");
        total.setText("1200");
        ((EditText) edit.findViewById(R.id.inputBottom)).setText("https://example.com/laptop");
        edit.findViewById(R.id.actionButton).performClick();
        assertTrue(edit.isFinishing());
        SavingItem saved = stored();
        assertEquals("Gaming laptop", saved.getItemName());
        assertEquals(1200, saved.getTotalAmount(), 0);
        assertEquals("https://example.com/laptop", saved.getWebLink());
        // The target date picked on Add survives the edit, and 0 received of 1200 leaves the
        // saving unachieved.
        assertEquals(20260630, saved.getTargetDate());
        assertEquals(0, saved.getAchievedDate());

        // Reopened from the tab, the details show the new link and a tap copies it.
        view = openFirst(back(tab));
        assertEquals("Gaming laptop", text(view.getWindow().getDecorView(), R.id.stat1));
        menu(view, R.id.view_details);
        // Tapping the link in the details copies it to the clipboard and shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.web_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/laptop", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFromTheMenuRemovesSavingAndInputs() throws Exception {
        SavingsFragment tab = openSavingsTab();
        add(tab, "Phone", "300");
        ViewSavingActivity view = openFirst(back(tab));
        double id = stored().getSavingId();
        // The deposit gives two entries, so the delete has both a saving and its entries to
        // remove.
        apply(dialog(view, R.id.fab), "20");
        assertEquals(2, inputs(id));

        menu(view, R.id.delete_saving);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the alert's positive button deletes. The saving and every one of its entries go,
        // and the view screen finishes.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run();
        assertTrue(view.isFinishing());
        assertNull(stored());
        assertEquals(0, inputs(id));

        tab = back(tab);
        // Back on the tab with no savings left, the empty layout shows again.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.layoutEmpty).getVisibility());
    }
}
