package com.mynameismidori.currencypicker;

/**
 * Stand-in for the currency picker library's listener (see CurrencyPicker): receives the picked
 * currency.
 */
public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
