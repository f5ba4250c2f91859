/*
 * Handles activity results for two hosts chosen by kind: a browser screen receiving the outcome of
 * a bookmark edit, and a storage settings fragment receiving a picked folder URI. For the browser,
 * the result intent's action decides whether a snackbar is shown and whether the browser's
 * bookmarked flag is updated against the URL in its view model. For the fragment, the URI goes
 * through the file-system helper, is saved under the selected preference key and becomes that
 * preference's summary.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.google.android.material.snackbar.Snackbar;

import app.preferences.StorageSettingsFragment;
import app.settings.SettingsRepository;
import app.settings.SettingsRepositoryImpl;

import db.StorageFacade;

import java.util.Objects;

/**
 * Kind 0 reports the outcome of a bookmark edit and kind 1 stores a chosen storage folder. Any
 * other kind does nothing.
 */
public final class BookmarkResultListener implements ActivityResultCallback {

  public final int kind;
  /**
   * Cast per kind, to BrowserActivity for kind 0 and StorageSettingsFragment for kind 1; a
   * mismatch throws ClassCastException on the first result.
   */
  public final Object target;

  public BookmarkResultListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onActivityResult(Object input) {
    Object obj = target;
    switch (kind) {
      case 0:
        BrowserActivity browser = (BrowserActivity) obj;
        ActivityResult activityResult = (ActivityResult) input;
        int browserFlag = BrowserActivity.FLAG_NONE;
        Objects.requireNonNull(browser);
        Intent intent = activityResult.getData();
        // -1 is Activity.RESULT_OK; a cancelled result, or one without data, leaves the browser
        // untouched.
        if (activityResult.getResultCode() == -1 && intent != null) {
          String action = intent.getAction();
          if (action != null) {
            // May be null, so each branch below checks it before reading its url.
            BrowserBookmark bookmark = intent.getParcelableExtra("bookmark");
            String message = null;
            // Starts true so the apply-changes branch only has to clear it; no other branch reads
            // it.
            boolean bookmarked = true;
            switch (action) {
              case "result_action_delete_bookmark_failed":
                // Quantity 1 selects the singular plural form, since one bookmark was involved.
                message = browser.getResources().getQuantityString(R.plurals.browser_bookmark_delete_failed, 1);
                break;
              case "result_action_apply_changes_failed":
                message = browser.getString(R.string.browser_bookmark_change_failed);
                break;
              case "result_action_apply_changes":
                // The page stays bookmarked only if the edited bookmark still points at the
                // current URL; e.g. changing the open page's bookmark to another address turns the
                // flag off. A successful edit shows no snackbar.
                if (bookmark == null || !bookmark.url.equals(browser.viewModel.url.get())) {
                  bookmarked = false;
                }
                browser.bookmarked = bookmarked;
                break;
              case "result_action_delete_bookmark":
                message = browser.getResources().getQuantityString(R.plurals.browser_bookmark_deleted, 1);
                // Deleting a bookmark for some other page leaves the flag as it was.
                if (bookmark != null && bookmark.url.equals(browser.viewModel.url.get())) {
                  browser.bookmarked = false;
                }
                break;
              default:
                break;
            }
            if (message != null) {
              // -1 is Snackbar.LENGTH_SHORT. message stays null for a successful edit and for
              // unknown actions, so those show nothing.
              Snackbar.make(browser.coordinatorLayout, message, -1).show();
              return;
            }
            return;
          }
          return;
        }
        return;
      case 1:
        StorageSettingsFragment fragment = (StorageSettingsFragment) obj;
        // A null URI means the picker closed without a choice.
        Uri uri = (Uri) input;
        int storageFlag = StorageSettingsFragment.FLAG_NONE;
        Objects.requireNonNull(fragment);
        if (uri != null) {
          // Without a recorded key the result can't be matched to a preference, so it is dropped.
          String key = fragment.selectedKey;
          if (key != null) {
            Preference preference = fragment.findPreference(key);
            if (preference != null) {
              ((StorageFacade) fragment.fileSystem).helper.forUri(uri).prepare(uri);
              // Only the two known folder keys are persisted, each under its own preference; for
              // any other selected key the summary is still updated but nothing is stored.
              if (fragment.selectedKey.equals(fragment.getString(R.string.pref_key_save_downloads_in))) {
                SettingsRepository settingsRepository = fragment.settingsRepository;
                String dir = uri.toString();
                SettingsRepositoryImpl settings = (SettingsRepositoryImpl) settingsRepository;
                settings.preferences.edit().putString(settings.appContext.getString(R.string.pref_key_save_downloads_in), dir)
                    .apply();
              } else if (fragment.selectedKey.equals(fragment.getString(R.string.pref_key_move_after_download_in))) {
                SettingsRepository settingsRepository = fragment.settingsRepository;
                String dir = uri.toString();
                SettingsRepositoryImpl settings = (SettingsRepositoryImpl) settingsRepository;
                settings.preferences.edit().putString(settings.appContext.getString(R.string.pref_key_move_after_download_in), dir)
                    .apply();
              }
              // The summary shows the helper's display name for the folder, not the raw URI
              // string.
              preference.setSummary(((StorageFacade) fragment.fileSystem).helper.forUri(uri).getDisplayName(uri));
              break;
            } else {
              return;
            }
          } else {
            return;
          }
        } else {
          return;
        }
    }
  }
}
