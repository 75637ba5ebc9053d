/*
 * Startup router. It applies the stored dark-mode choice and makes sure a "ListID" preference
 * exists. On first run it creates a "Life Goals" list in the database and stores its id. In every
 * case it then opens MainActivity and finishes itself.
 */
package bucket.list.life.goals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import database.LifeGoalsDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Encodes the current time as a double of the form yyMMdd.HHmmss, so 14:30:05 becomes the
     * fraction .143005. Locale.US keeps ASCII digits and a '.' separator, which parseDouble needs.
     * The value serves as the new list's id.
     */
    private double currentTimestamp(){
        return Double.parseDouble(new SimpleDateFormat("yyMMdd.HHmmss", Locale.US).format(Calendar.getInstance().getTime()));
    }

    private void createFirstList(SharedPreferences prefs){

        double timestamp = currentTimestamp();

        model.BucketList firstList = new model.BucketList(
                timestamp,
                "Life Goals",
                null,
                0
        );

        LifeGoalsDatabaseHelper dbHelper = new LifeGoalsDatabaseHelper(this);
        dbHelper.insertList(firstList);

        SharedPreferences.Editor editor = prefs.edit();
        // The whole part is at most six digits, below 10^7, so String.valueOf writes plain decimal
        // digits that MainActivity can read back with parseDouble.
        editor.putString("ListID", String.valueOf(timestamp));
        editor.apply();

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences prefs = getSharedPreferences("UserData", MODE_PRIVATE);

        // A stored value of 0, or no value, means light mode; any other value means dark mode.
        // This runs before super.onCreate so the mode applies before the activity is created.
        if(prefs.getInt("DarkMode", 0) == 0){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // An empty or missing "ListID" means first run, so the default list is created before
        // MainActivity reads that id.
        if(prefs.getString("ListID", "").isEmpty()){
            createFirstList(prefs);
        } else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        super.onCreate(savedInstanceState);
    }

}
