package adcallbacks;

import com.appnext.core.callbacks.OnAdClicked;

import app.player.callbacks.EmptyAdClickListener;

/**
 * The player's shared Appnext click callback under the name the source dialog uses; it forwards to
 * {@link EmptyAdClickListener}.
 */
public final class AppnextClickedCallback implements OnAdClicked {
    public static final AppnextClickedCallback INSTANCE = new AppnextClickedCallback();

    @Override
    public final void adClicked() {
        EmptyAdClickListener.instance.adClicked();
    }
}
