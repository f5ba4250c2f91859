package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.storage.AppDatabase;

import app.storage.StorageHelper;
import db.FileSystemFacadeImpl;

/**
 * The add-download dialog's download folders: the folder in use (params.path), the folder saved in
 * the preferences, the storage default, the database of the folder list, and the name and free
 * space of the shown folder (refreshed by DeferredAction kind 1).
 */
public class CommentsRepository {
    public final Params params = new Params();
    public final Pref pref;
    public final StorageHelper storage = new StorageHelper();
    public final FileSystemFacadeImpl fileSystem;
    public final DirectoryState directoryState = new DirectoryState();
    public final AppDatabase database;

    public CommentsRepository(Context context) {
        this.pref = new Pref(context);
        this.fileSystem = new FileSystemFacadeImpl(context);
        this.database = AppDatabase.getInstance(context);
    }

    /** The folder a new download is saved to. */
    public static class Params {
        public String path;
    }

    /** The download folder the user saved in the settings. */
    public static class Pref {
        public final Context context;
        public final SharedPreferences preferences;

        public Pref(Context context) {
            this.context = context.getApplicationContext();
            this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        }

        /** The saved folder, or null when the user saved none. */
        public String getSavedPath() {
            return preferences.getString(context.getString(R.string.pref_key_save_downloads_in), null);
        }
    }

    /** Name and free space of the shown folder, announced field by field to bound views. */
    public static class DirectoryState extends BaseObservable {
        public String dirName;
        public long dirFreeSpace;
    }

    /** A folder pick of the dialog; it refreshes the directory state of this model. */
    public class Callback {
        public final CommentsRepository outer = CommentsRepository.this;
    }
}
