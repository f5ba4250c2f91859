package app.preferences;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.PreferenceFragmentCompat;

import app.listeners.BookmarkResultListener;
import app.ui.dialog.AddDownloadFragment;
import app.settings.SettingsRepository;
import app.settings.SettingsRepositoryImpl;

import db.FileSystem;
import db.FileSystemProvider;

/**
 * The storage settings page (settings.DownloadSettingsFragment) as its folder picker sees it: the
 * tapped folder preference, the picker (the app's file manager), and the file system and settings the picked folder
 * (app.listeners.BookmarkResultListener kind 1) is prepared in and stored to.
 */
public abstract class StorageSettingsFragment extends PreferenceFragmentCompat {
    public static final int FLAG_NONE = 0;

    /** The key of the folder preference whose picker is open. */
    public String selectedKey;
    public FileSystem fileSystem;
    public SettingsRepository settingsRepository;
    public final ActivityResultLauncher<Uri> folderLauncher =
            registerForActivityResult(new AddDownloadFragment.PickFolder(), new BookmarkResultListener(this, 1));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileSystem = FileSystemProvider.getFileSystem(requireContext());
        settingsRepository = new SettingsRepositoryImpl(requireContext());
    }
}
