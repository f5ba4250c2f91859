package settings;

import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.dordalia.R;

import app.misc.CallbackAdapter;
import app.preferences.StorageSettingsFragment;
import za.DownloadSettingsImpl;

/**
 * The download-folder settings screen. Tapping "save downloads in" or "move finished downloads to"
 * (CallbackAdapter) remembers the tapped key in selectedKey and opens the folder picker, folderLauncher; the picked
 * folder comes back to the result listener that StorageSettingsFragment registers folderLauncher
 * with (BookmarkResultListener kind 1).
 */
public class DownloadSettingsFragment extends StorageSettingsFragment {
    public static final int page = 0;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_storage, rootKey);
        String key = getString(R.string.pref_key_move_after_download_in);
        Preference moveIn = findPreference(key);
        // The picker opens at the folder chosen before, if any.
        String dir = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(key, null);
        moveIn.setOnPreferenceClickListener(new CallbackAdapter(this, dir == null ? null : Uri.parse(dir), 0));
        // ... and for new downloads at the folder they are saved in
        Preference saveIn = findPreference(getString(R.string.pref_key_save_downloads_in));
        saveIn.setOnPreferenceClickListener(new CallbackAdapter(this, Uri.parse(new DownloadSettingsImpl(requireContext()).getSaveDirPath()), 0));
    }
}
