package com.mynameismidori.currencypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the dialog of the currency picker library that SettingsFragment uses. No registry
 * serves that library, so this file gives only what the caller uses: the factory with a title, the
 * listener, and the DialogFragment that is shown with a FragmentManager and dismissed by the
 * caller. It lists the currencies java.util.Currency knows,
 * each with its name, code and symbol, and hands the picked one to the listener. It has no flag
 * images, so the flag drawable id it passes is 0.
 */
public class CurrencyPicker extends DialogFragment {

    private CurrencyPickerListener listener;
    private final List<Currency> currencies = new ArrayList<>();

    /** Creates the picker with the title it shows above the list. */
    public static CurrencyPicker newInstance(String title) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getContext());
        title.setText(requireArguments().getString("title"));
        title.setTextSize(20);
        title.setPadding(40, 30, 40, 30);
        root.addView(title);

        // Sorted by name, as a user looks them up.
        currencies.clear();
        currencies.addAll(Currency.getAvailableCurrencies());
        currencies.sort((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));

        List<String> rows = new ArrayList<>();
        for (Currency currency : currencies) {
            rows.add(currency.getDisplayName() + " (" + currency.getCurrencyCode() + ")  " + currency.getSymbol());
        }

        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this::onCurrencyClicked);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private void onCurrencyClicked(AdapterView<?> parent, View view, int position, long id) {
        Currency currency = currencies.get(position);
        if (listener != null) {
            listener.onSelectCurrency(currency.getDisplayName(), currency.getCurrencyCode(), currency.getSymbol(), 0);
        }
    }
}
