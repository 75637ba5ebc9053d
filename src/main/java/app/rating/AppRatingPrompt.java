package app.rating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of a package so the user can rate it. Creating it opens the page.
 */
public class AppRatingPrompt {

    public AppRatingPrompt(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
