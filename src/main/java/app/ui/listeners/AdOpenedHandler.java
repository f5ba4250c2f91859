/*
 * Appnext ad-opened callback whose behaviour depends on kind, with the two shared instances
 * covering kinds 0 and 1. Opening an ad only reads a static flag and changes no state.
 */
package app.ui.listeners;

import com.appnext.core.callbacks.OnAdOpened;

import app.ui.handlers.EpisodesAdapter;

public final class AdOpenedHandler implements OnAdOpened {
    public static final AdOpenedHandler DEFAULT_HANDLER = new AdOpenedHandler(0);
    public static final AdOpenedHandler ALT_HANDLER = new AdOpenedHandler(1);
    public final int kind;

    public AdOpenedHandler(int kind) {
        this.kind = kind;
    }

    @Override // com.appnext.core.callbacks.OnAdOpened
    public final void adOpened() {
        // Kind 0 reads the chat details holder's flag. Every other kind reads the episodes item
        // holder's flag, and both values are discarded.
        switch (this.kind) {
            case 0:
                int flag = ChatScreen.DetailsAdapterHolder.INIT_FLAG;
                return;
            default:
                int flag2 = EpisodesAdapter.ItemViewHolder.INIT_FLAG;
                return;
        }
    }
}
