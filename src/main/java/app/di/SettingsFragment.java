/*
 * Builds the settings screen and wires each row to an action. Preferences come from MainActivity's
 * "UserData" file. The dark mode and decimal switches start from stored values and write changes
 * back; currency and decimal changes also update MainActivity's shared fields and set its
 * pendingRefresh flag, which the savings screen consumes on resume. Other rows start activities or
 * open the share sheet, a feedback dialog, the currency picker or a rating prompt. The premium
 * banner is hidden for premium users and otherwise opens the purchase screen.
 */
package app.di;

import com.mynameismidori.currencypicker.CurrencyPicker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import app.rating.AppRatingPrompt;

import bucket.list.life.goals.BackupActivity;
import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.PrivacyPolicyActivity;
import bucket.list.life.goals.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.text.DecimalFormat;
import java.util.Objects;

public class SettingsFragment extends Fragment {
    private Context context;
    private SharedPreferences prefs;
    /**
     * 1 means dark and 0 light; a missing preference reads as 0.
     */
    private int darkMode;
    boolean decimalFormatEnabled;
    private TextView currencyLabel;
    private LinearLayout premiumBanner;

    private void bindViews(View root) {
        premiumBanner = root.findViewById(R.id.premiumBanner);
        currencyLabel = root.findViewById(R.id.currencyLabel);
        // The currency symbol in parentheses, for example "($)"; onCurrencySelected rewrites it
        // the same way.
        currencyLabel.setText("(" + MainActivity.instance.currency + ")");
    }

    private void openBackup(View view) {
        // Non-premium users are sent to the purchase screen instead of the backup screen.
        if (MainActivity.instance.isPremium) {
            startActivity(new Intent(context, BackupActivity.class));
        } else {
            startActivity(new Intent(context, BuyPremiumActivity.class));
        }
    }

    private void rateApp(View view) {
        new AppRatingPrompt(context, "bucket.list.life.goals");
    }



    private void openPrivacyPolicy(View view) {
        // Both this row and the terms row open PrivacyPolicyActivity; the boolean extra decides
        // which text it shows.
        startActivity(new Intent(context, PrivacyPolicyActivity.class).putExtra("isPrivacy", true));
    }

    private void openTermsOfService(View view) {
        startActivity(new Intent(context, PrivacyPolicyActivity.class).putExtra("isPrivacy", false));
    }

    private void openDeveloperPage(View view) {
        String url = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void shareApp(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=bucket.list.life.goals");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, null));
    }

    private void sendFeedbackEmail(Dialog dialog, View view) {
        // The dialog closes before the chooser opens, so it is gone when the user returns.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Life Goals CS Required");
        startActivity(Intent.createChooser(intent, ""));
    }

    private void showFeedbackDialog(View view) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_feedback_dialog);
        dialog.setCancelable(true);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button sendFeedbackButton = dialog.findViewById(R.id.sendFeedbackButton);
        sendFeedbackButton.setOnClickListener(v -> sendFeedbackEmail(dialog, v));

        dialog.show();
    }

    /**
     * The preference is written before the night mode changes. setDefaultNightMode can recreate
     * running activities, and they then read the new value.
     */
    private void onDarkModeChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = prefs.edit();
        if (isChecked) {
            editor.putInt("DarkMode", 1);
            editor.apply();
            darkMode = 1;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            editor.putInt("DarkMode", 0);
            editor.apply();
            darkMode = 0;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private void onDecimalFormatChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("DecimalFormat", isChecked);
        editor.apply();

        // With decimals, 1234.56 prints as "1,234.56"; without them, as "1,235". Grouping commas
        // appear in both cases.
        DecimalFormat format = isChecked ? new DecimalFormat("#,##0.00") : new DecimalFormat("#,##0");
        MainActivity.instance.numberFormat = format;
        // Tells the savings screen to reload in place on its next resume, so amounts use the new
        // pattern.
        MainActivity.instance.pendingRefresh = true;
    }

    private void openPremium(View view) {
        startActivity(new Intent(context, BuyPremiumActivity.class));
    }

    private void onCurrencySelected(CurrencyPicker picker, String name, String code, String symbol, int flagDrawableResID) {
        // For INR, the picker's symbol is replaced with "₹" before it is stored.
        if (code.equals("INR")) {
            symbol = "₹";
        }

        MainActivity activity = MainActivity.instance;
        activity.currency = symbol;

        // Saved through MainActivity's own prefs field, not this fragment's prefs.
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("Currency", symbol);
        editor.apply();

        currencyLabel.setText("(" + symbol + ")");
        // Makes the savings screen reload with the new symbol on its next resume.
        MainActivity.instance.pendingRefresh = true;
        picker.dismiss();
    }

    private void showCurrencyPicker(View view) {
        CurrencyPicker picker = CurrencyPicker.newInstance("Select Currency");
        picker.setListener((name, code, symbol, flagDrawableResId) -> onCurrencySelected(picker, name, code, symbol, flagDrawableResId));
        picker.show(getParentFragmentManager(), "CURRENCY_PICKER");
    }

    /**
     * This only hides the banner; it never shows it again, and it runs once per view creation.
     */
    private void hidePremiumBanner() {
        if (MainActivity.instance.isPremium) {
            premiumBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_settings_list, container, false);
        context = getContext();

        prefs = MainActivity.instance.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        darkMode = prefs.getInt("DarkMode", 0);
        // The decimal format defaults to on when nothing is stored.
        decimalFormatEnabled = prefs.getBoolean("DecimalFormat", true);

        bindViews(root);
        hidePremiumBanner();

        root.findViewById(R.id.cb).setOnClickListener(this::openBackup);
        root.findViewById(R.id.ra).setOnClickListener(this::rateApp);
        root.findViewById(R.id.shs).setOnClickListener(this::shareApp);
        root.findViewById(R.id.sf).setOnClickListener(this::showFeedbackDialog);

        SwitchMaterial darkModeSwitch = root.findViewById(R.id.drm);
        // The switch is set before its listener is attached, so restoring the stored value writes
        // nothing and does not change the night mode.
        darkModeSwitch.setChecked(darkMode == 1);
        darkModeSwitch.setOnCheckedChangeListener(this::onDarkModeChanged);

        SwitchMaterial decimalSwitch = root.findViewById(R.id.dcm);
        // Set before the listener is attached, so the restored state does not raise
        // pendingRefresh.
        decimalSwitch.setChecked(decimalFormatEnabled);
        decimalSwitch.setOnCheckedChangeListener(this::onDecimalFormatChanged);

        premiumBanner.setOnClickListener(this::openPremium);
        root.findViewById(R.id.cgc).setOnClickListener(this::showCurrencyPicker);
        root.findViewById(R.id.ppc).setOnClickListener(this::openPrivacyPolicy);
        root.findViewById(R.id.tnc).setOnClickListener(this::openTermsOfService);
        root.findViewById(R.id.dpc).setOnClickListener(this::openDeveloperPage);

        return root;
    }
}
