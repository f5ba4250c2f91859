/*
 * Appnext error callback that toasts the error text, using the context of whichever holder it was
 * built with.
 */
package app.ui.handlers;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.core.callbacks.OnAdError;

public final class AdErrorToast implements OnAdError {
    public final int type;
    /**
     * Type 0 requires a DetailScreen.FeaturedHolder and every other type requires a
     * ViewerFragment.AdController, even though the constructor accepts any
     * RecyclerView.ViewHolder.
     */
    public final Object holder;

    public AdErrorToast(RecyclerView.ViewHolder viewHolder, int i) {
        this.type = i;
        this.holder = viewHolder;
    }

    @Override // com.appnext.core.callbacks.OnAdError
    public final void adError(String error) {
        switch (this.type) {
            case 0:
                // Concatenating with an empty string turns a null error into the text null instead
                // of throwing.
                Toast.makeText(((DetailScreen.FeaturedHolder) this.holder).detailScreen.context, "" + error, 0).show();
                return;
            default:
                Toast.makeText(((ViewerFragment.AdController) this.holder).viewer.context, "" + error, 0).show();
                return;
        }
    }
}
