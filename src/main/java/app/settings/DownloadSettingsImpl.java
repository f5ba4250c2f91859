/*
 * Reads the save-folder preference from default shared preferences, falling back to a file URI for
 * the file system's default download path.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.dordalia.R;

import java.io.File;

import db.FileSystemProvider;

/**
 * Download preferences in the app's default shared preferences. The save folder falls back to the
 * default download folder.
 */
public class DownloadSettingsImpl implements DownloadSettings {
    public final Context appContext;
    public final SharedPreferences preferences;

    public DownloadSettingsImpl(Context context) {
        // The application context, so this object, which RepositoryProvider keeps for the process,
        // holds no activity.
        this.appContext = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    @Override
    public String getSaveDirPath() {
        // Null when the key was never written.
        String path = preferences.getString(appContext.getString(R.string.pref_key_save_downloads_in), null);
        if (path == null) {
            path = Uri.fromFile(new File(FileSystemProvider.getFileSystem(appContext).getDefaultDownloadPath())).toString();
        }
        return path;
    }
}
