package settings;

import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.dordalia.R;

import app.misc.CallbackAdapter;
import app.preferences.StorageSettingsFragment;
import db.FileSystemProvider;
import db.StorageFacade;
import app.settings.DownloadSettingsImpl;

/**
 * The download-folder settings screen. Tapping "save downloads in" or "move finished downloads to"
 * (CallbackAdapter) remembers the tapped key in selectedKey and opens the folder picker, folderLauncher, at the
 * entry's folder; the picked folder comes back to the result listener that StorageSettingsFragment registers
 * folderLauncher with (BookmarkResultListener kind 1).
 */
public class DownloadSettingsFragment extends StorageSettingsFragment {
    public static final int page = 0;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_storage, rootKey);
        // Each entry shows its folder as a picked one is shown
        for (String key : new String[]{getString(R.string.pref_key_move_after_download_in), getString(R.string.pref_key_save_downloads_in)}) {
            Preference folder = findPreference(key);
            Uri dir = folder(key);
            if (dir != null) {
                folder.setSummary(((StorageFacade) FileSystemProvider.getFileSystem(requireContext())).helper.forUri(dir).getDisplayName(dir));
            }
            folder.setOnPreferenceClickListener(new CallbackAdapter(this, null, 0));
        }
    }

    /** The entry's folder, where its picker opens: the one chosen before, if any; for new downloads the one they are saved in. */
    public Uri folder(String key) {
        String dir = key.equals(getString(R.string.pref_key_save_downloads_in)) ? new DownloadSettingsImpl(requireContext()).getSaveDirPath()
                : PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(key, null);
        return dir == null ? null : Uri.parse(dir);
    }
}
