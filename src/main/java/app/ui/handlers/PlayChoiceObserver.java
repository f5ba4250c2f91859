/*
 * Rx observer that, for each emitted Media, either warns, plays at once, shows a countdown dialog,
 * opens the details screen, or shows a notice. The first episode of the first source group decides
 * the warning. After that, media type, the item limit from limitSource, and the dialog and
 * playback modes from settings are checked in a fixed order, and the first match wins.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import app.misc.DebugHelpers;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.ui.dialogs.DialogPositioner;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;


import util.MessageHelper;


import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Decides how to start playback of the emitted Media. The subscribe and completion
 * callbacks do nothing; a failed request shows the error message.
 */
public class PlayChoiceObserver implements Observer {
   public final DetailScreen.FeaturedHolder owner;

    public PlayChoiceObserver(DetailScreen.FeaturedHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        Media media = (Media) o;

        // Only a non-null but empty video list warns, while a null list falls through to playback;
        // an empty source-group or episode list throws IndexOutOfBoundsException instead.
        if (media.getSourceGroups().get(0).getEpisodes().get(0).getVideos() != null && media.getSourceGroups().get(0).getEpisodes().get(0).getVideos().isEmpty()) {
            MessageHelper.showWarning(owner.detailScreen.context);
        } else {

            // With an item limit of 1, media types 1 and 0 take the same path: the current player
            // is released before playSerie starts the new playback.
            if (media.getMediaType() == 1 && DialogUtils.getItemLimit(owner.detailScreen.limitSource) == 1) {

                owner.detailScreen.player.release();
                owner.playSerie(media);

            } else if (media.getMediaType() == 0 && DialogUtils.getItemLimit(owner.detailScreen.limitSource) == 1) {

                owner.detailScreen.player.release();
                owner.playSerie(media);

            } else if (owner.detailScreen.settings.getSettings().getDialogMode() == 1) {

                // Dialog mode 1 is checked before any playback-mode rule, so it wins whenever the
                // limit branches did not match; the dialog fills the screen from the bottom.
                Dialog myDialog = new Dialog(owner.detailScreen.context);
                WindowManager.LayoutParams wlp = ViewUtils.setBackgroundColor(0,WindowUtils.configureWindow(myDialog, 1, R.layout.episode_webview, false));

                DebugHelpers.copyWindowAttributes(myDialog, wlp);
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                // The started timer is stored in detailScreen.countDownTimer, replacing any
                // reference held there, and it receives this observer, the dialog and the media.
                owner.detailScreen.countDownTimer = new CountdownAdDialog(this, 10000, 1000, myDialog, media).start();

                DialogPositioner.show(myDialog, wlp);

            } else {

                // Example: with playback mode 1, media type 0 and limit 0, the details screen
                // opens as a serie; with limit 1 and type 0, an earlier branch would already have
                // played the media.
                if (owner.detailScreen.settings.getSettings().getPlaybackMode() == 1 && media.getMediaType() != 1 && DialogUtils.getItemLimit(owner.detailScreen.limitSource) == 0) {

                    DetailScreen.FeaturedHolder.openDetails(owner, media, "serie");

                } else if (owner.detailScreen.settings.getSettings().getPlaybackMode() == 0 && media.getMediaType() == 0) {

                    owner.playSerie(media);

                } else if (DialogUtils.getItemLimit(owner.detailScreen.limitSource) == 1 && media.getMediaType() == 0) {

                    owner.playSerie(media);

                } else {
                    // Reached, for example, with dialog mode 0, playback mode 0, media type 1 and
                    // a limit other than 1.
                    MessageHelper.showNotice(owner.detailScreen.context);
                }

            }
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.detailScreen.context);
    }

    @Override
    public void onComplete() {

    }

}
