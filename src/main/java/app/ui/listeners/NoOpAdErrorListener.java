/*
 * Supplies one shared, stateless ad-error callback that ignores the reported error text; use
 * INSTANCE rather than creating new copies.
 */
package app.ui.listeners;

import com.appnext.core.callbacks.OnAdError;

public final class NoOpAdErrorListener implements OnAdError {
    public static final NoOpAdErrorListener INSTANCE = new NoOpAdErrorListener();
    @Override
    public final void adError(String str) {
        int i = ItemActionHandler.ItemActionOwner.DEFAULT_FLAG;
    }
}
