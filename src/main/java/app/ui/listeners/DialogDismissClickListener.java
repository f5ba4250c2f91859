/*
 * Dismisses the stored dialog when the view is clicked. Every branch, kinds 0 through 13 and the
 * default, calls dismiss() on the same dialog, so the kind passed in does not change the outcome.
 * Several branches first copy a static value from a screen or adapter class into a local. Unlike
 * the hide() calls elsewhere in these listeners, dismiss() ends the dialog's display instead of
 * keeping it hidden.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.home.HomeFragment;
import app.listeners2.DownloadController;
import ads.EpisodeAdapter;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Any int is accepted. Values outside 0 to 13, negatives included, reach the default branch,
     * which also dismisses.
     */
    public final int kind;

    /**
     * Nothing is validated here. The dialog must be non-null by click time, because every branch
     * calls dismiss() on it without a check.
     */
    public DialogDismissClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Dialog dialog = this.dialog;
                int i = AnimeDetailsActivity.REQUEST_CODE;
                // Repeated clicks are harmless, since Dialog.dismiss() does nothing once the
                // dialog is no longer showing.
                dialog.dismiss();
                return;
            }
            case 1: {
                Dialog dialog = this.dialog;
                int i = HomeFragment.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                int i = HomeFragment.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 3: {
                this.dialog.dismiss();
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
                int i = EpisodeAdapter.MediaViewHolder.VIEW_TYPE;
                dialog.dismiss();
                return;
            }
            case 7: {
                Dialog dialog = this.dialog;
                int i = DownloadController.InterstitialAdTask.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 8: {
                this.dialog.dismiss();
                return;
            }
            case 9: {
                this.dialog.dismiss();
                return;
            }
            case 10: {
                Dialog dialog = this.dialog;
                int i = SerieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 11: {
                Dialog dialog = this.dialog;
                int i = SettingsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 12: {
                Dialog dialog = this.dialog;
                int i = StreamingetailsActivity.DEFAULT_INDEX;
                dialog.dismiss();
                return;
            }
            case 13: {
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
