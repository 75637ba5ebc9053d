/*
 * Backs up and restores the app's SQLite database file. A backup either shares a stream from
 * DatabaseShareProvider through a system chooser or, in exportDatabase, copies the live database
 * into the cache directory and from there into a document Uri the user picked. A restore runs
 * confirmation dialog, then document picker, then restoreDatabase, which stages the picked
 * document as cache/newbackup.db; replaceDatabase then closes the helper and moves that file over
 * the live database file. The shared databaseHelper supplies the database name, must be closed
 * before the file is overwritten, and is opened and closed again afterwards.
 */
package bucket.list.life.goals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import database.LifeGoalsDatabaseHelper;
import sharing.DatabaseShareProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class BackupActivity extends AppCompatActivity {
    /**
     * Points at the activity itself once onCreate runs; it is null before that, so toasts from the
     * callbacks depend on onCreate having finished.
     */
    Context appContext;

    LifeGoalsDatabaseHelper databaseHelper;
    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * result API requires; launchFilePicker launches it and its callback feeds the picked document
     * into restoreDatabase. The launcher is raw-typed, so the result arrives as Object and is
     * cast.
     */
    ActivityResultLauncher filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object input) {
            handleFilePickResult((ActivityResult) input);
        }

        // Only RESULT_OK proceeds, so a cancelled picker does nothing and shows nothing. A null
        // result intent and a document that cannot be opened each end in a toast. restoreDatabase
        // takes over the opened stream and closes it.
        public void handleFilePickResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == RESULT_OK) {
                Intent data = activityResult.getData();
                try {
                    if (data != null) {
                        Uri dataUri = data.getData();
                        InputStream inputStream = BackupActivity.this.getContentResolver().openInputStream(dataUri);
                        BackupActivity.this.restoreDatabase(inputStream);
                    } else {
                        Toast.makeText(BackupActivity.this.appContext, "result null", Toast.LENGTH_SHORT).show();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(BackupActivity.this.appContext, "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    });
    /**
     * Both launchers are registered in onCreate; this one routes to onBackupLocationPicked and
     * restoreLauncher routes to onRestoreFilePicked.
     */
    ActivityResultLauncher saveBackupLauncher;
    ActivityResultLauncher restoreLauncher;

    /**
     * Copies the whole of source into destination with one channel transfer from position 0 for
     * source's size; opening the FileOutputStream truncates or creates destination first.
     */
    public static void transferFile(File source, File destination, boolean deleteSource) throws IOException {
        FileInputStream inputStream = new FileInputStream(source);
        FileOutputStream outputStream = new FileOutputStream(destination);
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = inputStream.getChannel();
            outputChannel = outputStream.getChannel();
            // Errors from opening the channels or from the transfer go to the caller after the
            // finally block below has run.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (Exception e) {
            // Copy errors reach the caller; the channels are still closed below.
            throw e;
        } finally {
            // The nested try/finally closes the output channel even when closing the input channel
            // throws.
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
            } finally {
                if (outputChannel != null) {
                    outputChannel.close();
                }
            }
            // Because the delete sits in finally, a source passed with deleteSource true is
            // removed even when the copy threw; its boolean result is ignored.
            if (deleteSource) {
                source.delete();
            }
        }
    }

    /**
     * Moves data in 1024-byte chunks until read returns -1; a 2500-byte stream takes reads of
     * 1024, 1024 and 452 bytes and then stops. Both streams are closed on every exit, including
     * failure, so callers must not reuse them.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A read or write error is printed and rethrown, while errors during closing are
            // swallowed below.
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Same chunk loop as copyStream, but this method creates the destination file itself and
     * closes the caller's input stream too; close errors are printed and not rethrown.
     */
    private void writeStreamToFile(InputStream inputStream, File destinationFile) throws IOException {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * appContext is set before the helper because the helper is built from it, and both launchers
     * are registered here, before the activity starts, as the result API requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        this.appContext = this;
        this.databaseHelper = new LifeGoalsDatabaseHelper(this.appContext);
        findViewById(R.id.closeLayout).setOnClickListener((View v) -> {
            closeWithAnimation(v);
        });
        this.saveBackupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>) this::onBackupLocationPicked);
        this.restoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>) this::onRestoreFilePicked);
        findViewById(R.id.backup_layout).setOnClickListener((View v) -> {
            onBackupClicked(v);
        });
        findViewById(R.id.restore_layout).setOnClickListener((View v) -> {
            showRestoreDialog(v);
        });
    }

    /**
     * Starts the slide animation on the tapped view and finishes the activity 100 ms later on the
     * main looper, so the animation has begun before the activity is torn down.
     */
    private void closeWithAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.appContext, R.anim.slide_right_to_left_out_in);
        view.startAnimation(animation);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 100L);
    }

    /**
     * Opens the system document picker for any MIME type, but only when external storage reports a
     * mounted state; otherwise it only shows a toast.
     */
    private void launchFilePicker() {
        if (isExternalStorageReadable()) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            this.filePickerLauncher.launch(intent);
        } else {
            Toast.makeText(this, "External storage is not readable", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True for both a read-write and a read-only mount; any other state gives false.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * exportDatabase shows its own failure toast, so a false result returns here with no further
     * message; the success toast and log line only follow a full copy.
     */
    private void onBackupLocationPicked(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                Uri fileUri = data.getData();
                if (!exportDatabase(fileUri)) return;
                Toast.makeText(this.appContext, "Backup has been saved!", Toast.LENGTH_SHORT).show();
                Log.i("FILE SELECT", "Save backup in: " + fileUri.getPath());
                return;
            }
            Toast.makeText(this.appContext, "result Data Null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the callback of filePickerLauncher: only RESULT_OK proceeds, a null intent or
     * an unopenable document ends in a toast, and the opened stream goes to restoreDatabase.
     */
    private void onRestoreFilePicked(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent data = activityResult.getData();
            try {
                if (data != null) {
                    Uri selectedFileUri = data.getData();
                    InputStream inputStream = getContentResolver().openInputStream(selectedFileUri);
                    restoreDatabase(inputStream);
                } else {
                    Toast.makeText(this.appContext, "result null", Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this.appContext, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any IOException raised while building or starting the share intent ends in a generic error
     * toast.
     */
    private void onBackupClicked(View view) {
        try {
            shareBackup();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Continue leads to launchFilePicker; Cancel only dismisses the dialog, so no data changes
     * until a file is actually picked.
     */
    private void showRestoreDialog(View view) {
        new AlertDialog.Builder(this.appContext).setTitle("When you restore your previous backup files, you will lost your current app data. Do you want to continue?").setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                onRestoreConfirmed(dialogInterface, i);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                onRestoreCancelled(dialogInterface, i);
            }
        }).show();
    }

    private void onRestoreConfirmed(DialogInterface dialogInterface, int i) {
        launchFilePicker();
    }

    private static void onRestoreCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Resolves the live database file through getDatabasePath and copies it to the cache directory
     * under the same name (for a name N, to cacheDir/N). That copy is then read through a file Uri
     * and streamed into the picked Uri by copyStream, which closes both streams. Any exception
     * along the way, including one from a missing database, gives a toast and false.
     */
    private boolean exportDatabase(Uri uri) {
        try {
            File cacheDir = getCacheDir();
            String databasePath = getApplicationContext().getDatabasePath(this.databaseHelper.getDatabaseName()).toString();
            Uri fileUri = Uri.fromFile(copyDatabaseIfExists(databasePath, cacheDir.getPath() + "/" + this.databaseHelper.getDatabaseName()));
            InputStream inputStream = getContentResolver().openInputStream(fileUri);
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            copyStream(inputStream, outputStream);
            return true;
        } catch (Exception e) {
            Toast.makeText(this.appContext, "Failed", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Stages the picked document in cache/newbackup.db, then replaceDatabase moves it over the
     * live database and deletes the staging file. Opening a writable database afterwards makes the
     * helper open the new file once; it is closed again at once. Any failure only shows a toast.
     */
    private void restoreDatabase(InputStream inputStream) {
        try {
            String cachePath = getCacheDir().getPath();
            File tempFile = new File(cachePath + "/newbackup.db");
            writeStreamToFile(inputStream, tempFile);
            replaceDatabase(this, tempFile, this.databaseHelper.getDatabaseName());
            this.databaseHelper.getWritableDatabase().close();
        } catch (Exception e) {
            Toast.makeText(this.appContext, "Failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an ACTION_SEND intent with a binary MIME type and whatever
     * DatabaseShareProvider.getStream returns as EXTRA_STREAM, letting the user pick the target
     * app from a chooser.
     */
    private void shareBackup() throws IOException {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/octet-stream");
        shareIntent.putExtra(Intent.EXTRA_STREAM, new DatabaseShareProvider().getStream(this, this.databaseHelper.getDatabaseName()));
        startActivity(Intent.createChooser(shareIntent, "Backup via:"));
    }

    /**
     * Returns the copied destination, or null without copying when the source file does not exist.
     */
    public File copyDatabaseIfExists(String sourcePath, String destPath) throws IOException {
        File sourceFile = new File(sourcePath);
        File destinationFile = new File(destPath);
        if (sourceFile.exists()) {
            transferFile(sourceFile, destinationFile, false);
            return destinationFile;
        }
        return null;
    }

    /**
     * The helper is closed first so that no open connection is using the file while it is
     * overwritten. When newDbFile is missing, nothing is copied and no toast appears; otherwise
     * the staging file is consumed by the move.
     */
    public void replaceDatabase(Context context, File newDbFile, String targetDbName) throws IOException {
        this.databaseHelper.close();
        File targetDbFile = new File(context.getDatabasePath(targetDbName).getPath());
        if (newDbFile.exists()) {
            transferFile(newDbFile, targetDbFile, true);
            Toast.makeText(this, "Database has been restored! Please restart the app!", Toast.LENGTH_LONG).show();
        }
    }
}
