/*
 * While the page is started, it listens to BaseDialogFragment's shared event stream on the main
 * thread. A storage-permission launcher shows the denial dialog when access is refused.
 */
package app.preferences;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.dispatch3.CallbackDispatcher;
import dialogs.BaseDialogFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The download manager's main settings page. The events of its dialogs ("about_dialog",
 * "perm_denied_dialog") go to app.dispatch3.CallbackDispatcher kind 5.
 */
public class SettingsFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    public BaseDialogFragment aboutDialog;
    public BaseDialogFragment permDeniedDialog;
    /**
     * Holds the dialog-event subscription. onStop calls clear rather than dispose, so the
     * container stays usable and onStart can add a new subscription on the next start.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Asks for storage access; a refusal shows the permission-denied dialog, whose negative button asks again. */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // The tag lookup stops a repeated refusal from stacking a second denial dialog
                // over one that is still showing.
                if (!granted && getParentFragmentManager().findFragmentByTag("perm_denied_dialog") == null) {
                    permDeniedDialog = BaseDialogFragment.newInstance(null, null, 0, null, null, null, false);
                    permDeniedDialog.show(getParentFragmentManager(), "perm_denied_dialog");
                }
            });

    @Override
    public void onStart() {
        super.onStart();
        disposables.add(BaseDialogFragment.events.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 5)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each onStart subscription is removed here, so no dialog events reach the dispatcher
        // while the page is stopped.
        disposables.clear();
    }
}
