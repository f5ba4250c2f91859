/*
 * Dismisses its dialog on click regardless of kind. Each of cases 0 through 16 and the default
 * branch calls dismiss() on the same dialog, and some first copy a static value from a screen or
 * adapter class into a local. Its observable behaviour matches DialogDismissClickListener, except
 * that it lists more kinds before the default branch.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;

import app.home.HomeFragment;
import app.listeners2.DownloadController;
import ads.LiveTvAdapter;
import app.cast.CastMediaAdapter;
import app.ui.handlers.ViewerFragment;
import app.ui.watchlist.MovieAdapter;

public final class SwitchDialogDismissListener implements View.OnClickListener {

    /**
     * Any int is valid. Kinds above 16, and negative kinds, fall to the default branch, which also
     * dismisses.
     */
    public final int kind;

    /**
     * The dialog is held for the listener's lifetime and must be non-null when clicked, since no
     * branch checks it.
     */
    public final Dialog dialog;

    /**
     * Neither argument is validated here, so a bad dialog only fails when the view is clicked.
     */
    public SwitchDialogDismissListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Dialog dialog = this.dialog;
                int i = AnimeDetailsActivity.REQUEST_CODE;
                // Dialog.dismiss() does nothing once the dialog is no longer showing, so clicks
                // after the first are harmless.
                dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 2: {
                this.dialog.dismiss();
                return;
            }
            case 3: {
                Dialog dialog = this.dialog;
                int i = HomeFragment.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 4: {
                this.dialog.dismiss();
                return;
            }
            case 5: {
                this.dialog.dismiss();
                return;
            }
            case 6: {
                Dialog dialog = this.dialog;
                int i = ViewerFragment.AdController.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 7: {
                Dialog dialog = this.dialog;
                int i = MovieAdapter.MovieViewHolder.VIEW_TYPE;
                dialog.dismiss();
                return;
            }
            case 8: {
                Dialog dialog = this.dialog;
                int i = LiveTvAdapter.LiveTvViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 9: {
                Dialog dialog = this.dialog;
                int i = CastMediaAdapter.CastMediaHandler.VIEW_TYPE;
                dialog.dismiss();
                return;
            }
            case 10: {
                Dialog dialog = this.dialog;
                int i = DownloadController.InterstitialAdTask.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 11: {
                this.dialog.dismiss();
                return;
            }
            case 12: {
                this.dialog.dismiss();
                return;
            }
            case 13: {
                Dialog dialog = this.dialog;
                int i = SettingsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 14: {
                Dialog dialog = this.dialog;
                int i = SettingsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 15: {
                Dialog dialog = this.dialog;
                int i = SettingsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 16: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
