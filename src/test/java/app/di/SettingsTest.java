/*
 * Starts the app from its splash screen through AppStart and exercises the Settings tab: the
 * dark-mode and decimal switches, the currency picker, the privacy and terms pages, the rate,
 * share, feedback and developer rows, the database backup and restore, and the premium purchase.
 * The helpers select a tab by index, call AppStart.settle so posted work and the Home loader
 * finish, and return the fragment of the wanted type. Stored values are checked in the "UserData"
 * preferences and the database, and some tests launch the app a second time to show that a value
 * survives a restart. The static BillingClient.paidForTests flag decides whether a purchase pays.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import com.mynameismidori.currencypicker.CurrencyPicker;

import bucket.list.life.goals.AppStart;
import bucket.list.life.goals.BackupActivity;
import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.PrivacyPolicyActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.SplashActivity;
import database.LifeGoalsDatabaseHelper;
import model.BucketList;
import model.SavingItem;

/** The Settings tab, the backup and the premium purchase, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The flag is static and so outlives a test; clearing it after each test keeps a paid run from
     * carrying into the next one.
     */
    @After
    public void unpay() {
        BillingClient.paidForTests = false;
    }

    /**
     * Selecting the tab starts a fragment transaction, and settle runs it. The method returns the
     * first attached fragment that is an instance of the type, or fails the test with the type's
     * name when none is attached.
     */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        main.tabLayout.getTabAt(index).select();
        AppStart.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Settings is the tab at index 3, the fourth tab.
     */
    private static View settings(MainActivity main) {
        return tab(main, 3, SettingsFragment.class).getView();
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so a row that has lost its
        // listener fails here rather than at a later assert.
        assertTrue(root.findViewById(id).performClick());
        AppStart.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void darkModeAndDecimalsSwitchPersistAndFormat() {
        MainActivity main = AppStart.launch();
        View view = settings(main);
        SwitchMaterial dark = view.findViewById(R.id.drm);
        SwitchMaterial decimals = view.findViewById(R.id.dcm);
        assertFalse(dark.isChecked());
        assertTrue(decimals.isChecked());
        // With decimals on, the format keeps two places: 1234.56 shows as "1,234.56".
        assertEquals("1,234.56", main.numberFormat.format(1234.56));

        decimals.performClick();
        // The default of true makes this pass only if false was really stored. With decimals off,
        // 1234.56 rounds to "1,235".
        assertFalse(AppStart.prefs().getBoolean("DecimalFormat", true));
        assertEquals("1,235", MainActivity.instance.numberFormat.format(1234.56));
        dark.performClick();
        // settle runs what the mode change posted before DarkMode and the default night mode are
        // checked.
        AppStart.settle();
        assertEquals(1, AppStart.prefs().getInt("DarkMode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Started again, the app keeps both and the switches show them.
        MainActivity again = AppStart.launch();
        // Night mode and the whole-number format are in place on the new MainActivity before its
        // Settings tab is opened.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("1,235", again.numberFormat.format(1234.56));
        view = settings(again);
        dark = view.findViewById(R.id.drm);
        decimals = view.findViewById(R.id.dcm);
        assertTrue(dark.isChecked());
        assertFalse(decimals.isChecked());

        decimals.performClick();
        assertEquals("1,234.56", MainActivity.instance.numberFormat.format(1234.56));
        dark.performClick();
        AppStart.settle();
        // The default of 1 makes this pass only if 0 was really stored, so the switch writes the
        // value back rather than removing it.
        assertEquals(0, AppStart.prefs().getInt("DarkMode", 1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void pickedCurrencyIsStoredShownAndUsedBySavings() {
        // A saving item is stored before launch so the Savings tab has a row that shows the
        // currency.
        new LifeGoalsDatabaseHelper(RuntimeEnvironment.getApplication())
                .insertSavingItem(new SavingItem(1, "Car", "", 1000, 0, null, "", 0, 0, 0));
        MainActivity main = AppStart.launch();
        View view = settings(main);
        // Before any pick, the label shows the dollar sign.
        assertEquals("($)", text(view, R.id.currencyLabel));

        click(view, R.id.cgc);
        CurrencyPicker picker = (CurrencyPicker) main.getSupportFragmentManager().findFragmentByTag("CURRENCY_PICKER");
        assertNotNull(picker);
        // The picker's list is the second child of its root view.
        ListView list = (ListView) ((android.view.ViewGroup) picker.getView()).getChildAt(1);
        int euro = -1;
        // The loop keeps the last row that contains "(EUR)". If no row does, euro stays -1,
        // getItemAtPosition returns null for a negative position, and the toString call fails the
        // test.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains("(EUR)")) euro = i;
        }
        assertTrue(list.getItemAtPosition(euro).toString().startsWith("Euro"));
        list.performItemClick(null, euro, euro);
        AppStart.settle();

        // The stored value is the symbol, not the code "EUR". The picker closes once a row is
        // chosen.
        assertEquals("€", AppStart.prefs().getString("Currency", null));
        assertEquals("(€)", text(view, R.id.currencyLabel));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("CURRENCY_PICKER"));

        // Savings is the tab at index 2. The extra settle lets the RecyclerView bind its rows
        // before a child is read.
        RecyclerView savings = tab(main, 2, SavingsFragment.class).getView().findViewById(R.id.recyclerView);
        AppStart.settle();
        // Amounts carry the symbol and a space in front.
        assertTrue(text(savings.getChildAt(0), R.id.receivedText).startsWith("€ "));
        // A new start reads the stored symbol.
        assertEquals("(€)", text(settings(AppStart.launch()), R.id.currencyLabel));
    }

    @Test
    public void privacyAndTermsLoadTheirPages() throws Exception {
        MainActivity main = AppStart.launch();
        View view = settings(main);
        // Each pair holds an asset file name and its title, in the same order as the rows in rows.
        String[][] pages = {{"privacy", "Privacy Policy"}, {"terms", "Terms & Conditions"}};
        int[] rows = {R.id.ppc, R.id.tnc};
        for (int i = 0; i < 2; i++) {
            click(view, rows[i]);
            PrivacyPolicyActivity page = AppStart.follow(main, PrivacyPolicyActivity.class);
            WebView web = page.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + pages[i][0] + ".html", shadowOf(web).getLastLoadedUrl());
            assertEquals(pages[i][1], text(page.getWindow().getDecorView(), R.id.title));
            // The asset's own heading must match the title, with the ampersand escaped, so "Terms
            // & Conditions" is looked up as "Terms &amp; Conditions".
            try (InputStream in = page.getAssets().open(pages[i][0] + ".html")) {
                String html = new String(in.readAllBytes(), "UTF-8");
                assertTrue(html.contains("<h1>" + pages[i][1].replace("&", "&amp;") + "</h1>"));
            }
            page.findViewById(R.id.back).performClick();
            // The main looper runs 200 ms of posted work so the back tap can finish the page
            // before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void rateShareFeedbackAndDeveloperRowsOpenTheirTargets() {
        MainActivity main = AppStart.launch();
        View view = settings(main);

        // getNextStartedActivity removes each intent as it reads it, so each check sees only the
        // row just tapped.
        click(view, R.id.ra);
        assertEquals("market://details?id=bucket.list.life.goals", shadowOf(main).getNextStartedActivity().getDataString());
        click(view, R.id.dpc);
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(main).getNextStartedActivity().getDataString());
        click(view, R.id.shs);
        // Share goes through a chooser, and the wrapped intent in EXTRA_INTENT carries the store
        // link as its text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=bucket.list.life.goals", share.getStringExtra(Intent.EXTRA_TEXT));

        click(view, R.id.sf);
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Sending closes the feedback dialog and starts a chooser around an ACTION_SEND mail with
        // this subject.
        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        assertFalse(feedback.isShowing());
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Life Goals CS Required", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backupWithoutPremiumOpensThePurchase() {
        MainActivity main = AppStart.launch();
        View view = settings(main);
        // Without premium the banner is shown, and follow fails unless the backup row started
        // BuyPremiumActivity.
        assertEquals(View.VISIBLE, view.findViewById(R.id.premiumBanner).getVisibility());
        click(view, R.id.cb);
        AppStart.follow(main, BuyPremiumActivity.class);
    }

    @Test
    public void backupSharesTheDatabaseAndRestoreReplacesIt() throws Exception {
        // The premium flag is written before launch so the app reads it on start. The banner is
        // then gone.
        AppStart.setPremium();
        MainActivity main = AppStart.launch();
        View view = settings(main);
        assertEquals(View.GONE, view.findViewById(R.id.premiumBanner).getVisibility());
        click(view, R.id.cb);
        BackupActivity backup = AppStart.follow(main, BackupActivity.class);
        File database = backup.getDatabasePath("LifeGoalsDatabase");

        // The chooser wraps a SEND intent whose stream is a content URI. Reading it through the
        // resolver must give exactly the bytes of the database file.
        click(backup.getWindow().getDecorView(), R.id.backup_layout);
        Intent chooser = shadowOf(backup).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream shared = backup.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(database.toPath()), shared.readAllBytes());
        }

        // A backup of today's data, then a list added after it: the restore takes the list away.
        File saved = new File(backup.getFilesDir(), "saved.db");
        // The copy is a snapshot taken before list 99 is added, so restoring it must remove that
        // list again.
        Files.copy(database.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        int lists = main.dbHelper.getListSummaries().size();
        main.dbHelper.insertList(new BucketList(99, "Travel", null, 1));
        assertEquals(lists + 1, main.dbHelper.getListSummaries().size());

        // Without readable storage the picker does not open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Restore first asks for confirmation. With storage reported as removed, confirming shows
        // a toast and starts no picker.
        click(backup.getWindow().getDecorView(), R.id.restore_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("External storage is not readable", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(backup).getNextStartedActivity());

        // With storage mounted, confirming opens the document picker. receiveResult then hands
        // back the snapshot's file URI as if the user had picked it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(backup.getWindow().getDecorView(), R.id.restore_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        Intent pick = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
        AppStart.settle();

        assertEquals("Database has been restored! Please restart the app!", ShadowToast.getTextOfLatestToast());
        // New helpers read the restored file: the list count is back to what it was before the
        // insert, and list 99 is gone.
        assertEquals(lists, new LifeGoalsDatabaseHelper(backup).getListSummaries().size());
        assertNull(new LifeGoalsDatabaseHelper(backup).getListById(99));
    }

    /**
     * The banner opens BuyPremiumActivity, and its price reads "$4.99" after a settle. Tapping the
     * price shows a progress dialog and disables close until the flow ends. The final settle runs
     * the flow, so the caller only sees its outcome.
     */
    private static BuyPremiumActivity openPurchase(MainActivity main) {
        click(settings(main), R.id.premiumBanner);
        BuyPremiumActivity buy = AppStart.follow(main, BuyPremiumActivity.class);
        AppStart.settle();
        TextView price = buy.findViewById(R.id.price);
        assertEquals("$4.99", price.getText().toString());
        price.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(buy.findViewById(R.id.closeLayout).isEnabled());
        AppStart.settle();
        return buy;
    }

    @Test
    public void purchaseShowsThePriceAndEndsUnpaid() {
        MainActivity main = AppStart.launch();
        BuyPremiumActivity buy = openPurchase(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(buy.findViewById(R.id.closeLayout).isEnabled());
        assertEquals(0, AppStart.prefs().getInt("PremiumUser", 0));
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void paidPurchaseWritesPremiumAndRestartsAtSplash() {
        BillingClient.paidForTests = true;
        MainActivity main = AppStart.launch();
        BuyPremiumActivity buy = openPurchase(main);
        // A paid purchase stores PremiumUser 1 and shows a thanks dialog.
        assertEquals(1, AppStart.prefs().getInt("PremiumUser", 0));

        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        thanks.findViewById(R.id.save).performClick();
        // One second of main-looper time lets the posted restart run. Both screens finish, and the
        // purchase screen starts SplashActivity, which goes on to a MainActivity that is premium.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
        assertTrue(buy.isFinishing());
        SplashActivity splash = AppStart.follow(buy, SplashActivity.class);
        assertTrue(AppStart.follow(splash, MainActivity.class).isPremium);
    }
}
