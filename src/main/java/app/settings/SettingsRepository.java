package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.dordalia.R;

import db.FacadeHelper;

import java.io.File;

/** The download manager's settings, kept in the app's default preferences. */
public class SettingsRepository {
    public final Context context;
    public final SharedPreferences prefs;

    public SettingsRepository(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The folder (a uri) finished downloads move to; the default download folder until one is chosen. */
    public String getMoveAfterDownloadIn() {
        String defaultPath = FacadeHelper.getSystemFacade(context).getDefaultPath();
        return prefs.getString(context.getString(R.string.pref_key_move_after_download_in),
                defaultPath == null ? "" : Uri.fromFile(new File(defaultPath)).toString());
    }
}
