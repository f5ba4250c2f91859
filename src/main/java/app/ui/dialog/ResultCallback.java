/*
 * Receives activity results and routes them by resultType. Type 0 handles a directory chosen for
 * the add-download fragment. Every other type handles the result returned to the bookmarks
 * browser. The directory branch stores the new path in the view model's params only after it has
 * taken permissions on it. The bookmarks branch turns a known result action into a short Snackbar
 * message.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.google.android.material.snackbar.Snackbar;

import dialogs.BaseDialogFragment;
import storage.DefaultFileSystem;
import timber.log.Timber;

public final class ResultCallback implements ActivityResultCallback {
    public final int resultType;
    public final Object target;

    public ResultCallback(Object obj, int resultType) {
        this.resultType = resultType;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Only 0 is tested explicitly, so any other resultType runs the bookmarks branch and casts
        // the target to BrowserBookmarksActivity.
        switch (this.resultType) {
            case 0:
                AddDownloadFragment addDownloadFragment = (AddDownloadFragment) this.target;
                Uri uri = (Uri) obj;
                // A null Uri is ignored and leaves dirPath unchanged.
                if (uri != null) {
                    try {
                        ((DefaultFileSystem) addDownloadFragment.viewModel.fs).fsResolver.resolve(uri).takePermissions(uri);
                        AppNextErrorCallback appNextErrorCallback = addDownloadFragment.viewModel.params;
                        appNextErrorCallback.dirPath = uri;
                        // Fires a data-binding property change so that views bound to the params
                        // object refresh after the new dirPath is stored.
                        appNextErrorCallback.notifyPropertyChanged(6);
                        return;
                    } catch (Exception e) {
                        Object[] objArr = new Object[0];
                        Timber.d("Unable to open directory: " + Log.getStackTraceString(e), objArr);
                        // getChildFragmentManager throws IllegalStateException on a fragment that
                        // is not attached, so a detached fragment only logs the failure.
                        if (addDownloadFragment.isAdded()) {
                            FragmentManager childFragmentManager = addDownloadFragment.getChildFragmentManager();
                            // Checking for an existing dialog with this tag keeps repeated
                            // failures from stacking several copies of the error dialog.
                            if (childFragmentManager.findFragmentByTag("open_dir_error_dialog") == null) {
                                BaseDialogFragment.newInstance(addDownloadFragment.getString(R.string.error), addDownloadFragment.getString(R.string.unable_to_open_folder), 0, addDownloadFragment.getString(R.string.ok), null, null, true).show(childFragmentManager, "open_dir_error_dialog");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                BrowserBookmarksActivity browserBookmarksActivity = (BrowserBookmarksActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent2 = activityResult.getData();
                // -1 is Activity.RESULT_OK. Any other result code, or a result without data,
                // produces no message.
                if (activityResult.getResultCode() != -1 || intent2 == null) {
                    return;
                }
                String action = intent2.getAction();
                if (action != null) {
                    String str = null;
                    // An action that matches none of the three cases leaves str null, so no
                    // Snackbar is shown.
                    switch (action) {
                        case "result_action_apply_changes_failed":
                            str = browserBookmarksActivity.getString(R.string.browser_bookmark_change_failed);
                            break;
                        case "result_action_delete_bookmark_failed":
                            // Passing a quantity of 1 selects the singular form of the plural
                            // resource.
                            str = browserBookmarksActivity.getResources().getQuantityString(R.plurals.browser_bookmark_delete_failed, 1);
                            break;
                        case "result_action_delete_bookmark":
                            str = browserBookmarksActivity.getResources().getQuantityString(R.plurals.browser_bookmark_deleted, 1);
                            break;
                    }
                    if (str != null) {
                        // -1 is Snackbar.LENGTH_SHORT. The message is anchored to the activity's
                        // coordinator layout.
                        Snackbar.make(browserBookmarksActivity.binding.coordinatorLayout, str, -1).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
