/*
 * Main screen and holder of app-wide state. Other screens reach that state through the static
 * instance: the database helper, the "UserData" preferences, the current list id, currency, number
 * format, theme color and several public flags. onCreate loads these from preferences and sets up
 * a four-page ViewPager2 that can only be moved through its TabLayout. The tabs are labelled by
 * configureTab, and the selected tab's icon and text are tinted with the theme color on the first
 * tab or the accent color on the others.
 */
package bucket.list.life.goals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.TabsPagerBinding;
import database.LifeGoalsDatabaseHelper;
import model.Category;
import adapter.GoalsPagerAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    TabsPagerBinding binding;
    public TabLayout tabLayout;
    private Context context;
    public int themeColor;
    public SharedPreferences prefs;
    /**
     * Set in onCreate; EditSavingActivity reads dbHelper and dataChanged through it, so that
     * screen needs this activity to have been created first.
     */
    public static MainActivity instance;
    public LifeGoalsDatabaseHelper dbHelper;
    public ArrayList<Category> items;
    /**
     * listId is parsed from the "ListID" preference string, which SplashActivity writes from a
     * double.
     */
    public double listId, selectedCategoryId;
    public String currency = "$";
    public boolean isPremium = false, pendingSync = false, pendingRefresh = false, pendingExport = false, dataChanged = false;
    /**
     * Grouped with two decimals, for example 1234.56 becomes "1,234.56". onCreate swaps in "#,##0"
     * when the DecimalFormat preference is false, giving "1,235".
     */
    public NumberFormat numberFormat = new DecimalFormat("#,##0.00");

    /**
     * Maps stored theme numbers 0 to 4 to their color resources. Any other value, including
     * negatives, gets theme5.
     */
    private int themeColorFor(int theme){

        int themeColor;

        if(theme == 0){
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent);
        } else if(theme == 1){
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme1);
        } else if(theme == 2){
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme2);
        } else if(theme == 3){
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme3);
        } else if(theme == 4){
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme4);
        } else {
            themeColor = androidx.core.content.ContextCompat.getColor(context, R.color.theme5);
        }

        return themeColor;
    }

    /**
     * Gives positions 0 to 3 their labels and icons; any other position is left without either.
     */
    private static void configureTab(TabLayout.Tab tab, int index){

        switch (index){
            case 0:
                tab.setText("Home");
                tab.setIcon(R.drawable.ic_home);
                break;

            case 1:
                tab.setText("Categories");
                tab.setIcon(R.drawable.ic_category);
                break;

            case 2:
                tab.setText("Savings");
                tab.setIcon(R.drawable.ic_transaction);
                break;

            case 3:
                tab.setText("Settings");
                tab.setIcon(R.drawable.ic_settings);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        context = this;
        instance = this;
        dbHelper = new LifeGoalsDatabaseHelper(context);
        items =  new ArrayList<>();

        prefs = getSharedPreferences("UserData", MODE_PRIVATE);
        // The "0" default keeps parseDouble from failing when the preference is missing.
        listId = Double.parseDouble(prefs.getString("ListID", "0"));
        themeColor = themeColorFor(prefs.getInt("theme", 0));
        currency = prefs.getString("Currency", "$");

        boolean decimalFormat = prefs.getBoolean("DecimalFormat", true);
        if(!decimalFormat) numberFormat = new DecimalFormat("#,##0");

        // Only the stored value 1 marks a premium user; anything else leaves isPremium false.
        if(prefs.getInt("PremiumUser", 0) == 1) isPremium = true;

        tabLayout = findViewById(R.id.tabs);
        // Paging by swipe is turned off, so pages change only through the tabs. An offscreen limit
        // of 4 is more than the three other pages, so all four pages can stay alive.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.setAdapter(new GoalsPagerAdapter(MainActivity.this));

        new TabLayoutMediator(tabLayout, binding.pager, MainActivity::configureTab).attach();
        // Tints the first tab's icon at startup the same way onTabSelected does for position 0.
        Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon().setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        tabLayout.setTabTextColors(androidx.core.content.ContextCompat.getColor(context, R.color.grey50), themeColor);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected icons get the secondary text color, whichever tab was selected.
                Objects.requireNonNull(tab.getIcon()).setColorFilter(
                        androidx.core.content.ContextCompat.getColor(context, R.color.light_text_secondary), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position comes from the layout, and tab 0 is the only one tinted with the
                // theme color.
                int selected = tabLayout.getSelectedTabPosition();
                if(selected == 0){
                    Objects.requireNonNull(tab.getIcon()).setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    tabLayout.setTabTextColors(androidx.core.content.ContextCompat.getColor(context, R.color.grey50), themeColor);
                } else {
                    Objects.requireNonNull(tab.getIcon()).setColorFilter(
                            androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                    tabLayout.setTabTextColors(
                            androidx.core.content.ContextCompat.getColor(context, R.color.grey50),
                            androidx.core.content.ContextCompat.getColor(context, R.color.colorAccent));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
