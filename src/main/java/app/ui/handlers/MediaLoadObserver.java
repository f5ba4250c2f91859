/*
 * Decides what happens after a Media item has been loaded for a featured card. The options are
 * playing it at once, showing a webview dialog with a timer, showing a rewarded ad, or reporting
 * it unavailable. The choice depends on the item's premium flag, the item limit read from the
 * screen's adConfig, and the screen's settings flags, which are tested in a fixed order. Failures
 * and items without media links both end in the generic error message.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import util.MessageHelper;
import app.misc.DebugHelpers;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MediaLoadObserver implements Observer {
    public final DetailScreen.FeaturedHolder owner;

    public MediaLoadObserver(DetailScreen.FeaturedHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable e) {
        MessageHelper.showErrorMessage(owner.screen.context);
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    /**
     * The incoming object is cast to Media unchecked, so any other emission type throws
     * ClassCastException.
     */
    @Override
    public void onNext(Object data) {
        final var loaded = (Media) data;
        // Both a null list and an empty list count as having nothing to play, and stop before any
        // ad or settings logic runs.
        if (loaded.getMediaLinks() == null || loaded.getMediaLinks().isEmpty()) {
            MessageHelper.showErrorMessage(owner.screen.context);
            return;
        }
        // When the item limit is 1, premium 1 and premium 0 are handled the same way: the ad
        // controller is shown and the movie plays right away.
        if (loaded.getPremium() == 1 && DialogUtils.getItemLimit(owner.screen.adConfig) == 1) {
            owner.screen.adController.show();
            owner.playMovie(loaded);
        } else if (loaded.getPremium() == 0 && DialogUtils.getItemLimit(owner.screen.adConfig) == 1) {
            owner.screen.adController.show();
            owner.playMovie(loaded);
        } else if (owner.screen.settings.getSettings().getEpisodeWebview() == 1) {
            final var dialog = new Dialog(owner.screen.context);
            WindowManager.LayoutParams mDialogWindowAttributes = WindowUtils.backgroundColorWrapper(0,
                    ViewUtils.configureWindow(dialog, 1, R.layout.episode_webview, false));
            DebugHelpers.copyWindowAttributes(dialog, mDialogWindowAttributes);
            mDialogWindowAttributes.gravity = Gravity.BOTTOM;
            mDialogWindowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialogWindowAttributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            // MovieAdTimer gets this observer, the dialog and the loaded item, with 10000 ms and
            // 1000 ms as its two durations. The started timer is stored on the screen.
            owner.screen.countDownTimer = new MovieAdTimer(this, 10000L, 1000L, dialog, loaded).start();

            dialog.show();
            // The custom attributes (bottom gravity, full width and height) are applied after
            // show().
            dialog.getWindow().setAttributes(mDialogWindowAttributes);

        } else if (owner.screen.settings.getSettings().getEnableRewardedAds() == 1 && loaded.getPremium() != 1 && DialogUtils.getItemLimit(owner.screen.adConfig) == 0) {
            DetailScreen.FeaturedHolder.showRewardAd(owner, loaded, "movie");

        } else if (owner.screen.settings.getSettings().getEnableRewardedAds() == 0 && loaded.getPremium() == 0) {
            owner.playMovie(loaded);
        } else if (DialogUtils.getItemLimit(owner.screen.adConfig) == 1 && loaded.getPremium() == 0) {

            owner.playMovie(loaded);
        } else {
            MessageHelper.showUnavailableMessage(owner.screen.context);
        }

    }

    @Override
    public void onComplete() {

    }
}
