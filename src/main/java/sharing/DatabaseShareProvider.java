package sharing;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Serves the app's database files to the app a backup is shared with. It is androidx's
 * FileProvider, declared in the manifest under the authority "<package>.provider"; the paths it
 * may serve are the databases folder only (res/xml/database_paths.xml).
 */
public class DatabaseShareProvider extends FileProvider {

    /**
     * Gives a content Uri whose stream is the current file of the named database.
     */
    public Uri getStream(Context context, String databaseName) {
        File databaseFile = context.getDatabasePath(databaseName);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", databaseFile);
    }
}
