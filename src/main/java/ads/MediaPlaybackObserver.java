/*
 * Decides what happens when a media item arrives from an RxJava stream. It can show a lock
 * message, play the item, open the watch-to-unlock dialog or show an error. The checks run in a
 * fixed order over four inputs: the first episode's lock message, the item's lock type, the remote
 * config's item limit and the watch-to-unlock mode. The first match wins. onError shows the same
 * error message, and subscription and completion are ignored.
 */
package ads;

import android.app.Dialog;
import android.view.WindowManager;

import app.ui.handlers.PlayClickListener;
import app.ui.listeners.ActionClickListener3;
import app.util.DialogUtils;
import common.DialogSetup;
import common.WindowStyle;
import compat.WindowParams;

import util.MessageHelper;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MediaPlaybackObserver implements Observer<Media> {

    public final MediaAdapter2.MediaViewHolder listener;
    public final Media media;

    public MediaPlaybackObserver(MediaAdapter2.MediaViewHolder listener, Media media) {

        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Media it) {
        // This needs at least one source group with at least one episode, or get(0) throws. A
        // non-empty lock message ends handling with a message.
        if (it.getSourceGroups().get(0).getEpisodes().get(0).getLockMessage() != null
                && !it.getSourceGroups().get(0).getEpisodes().get(0).getLockMessage().isEmpty()) {
            MessageHelper.showMessage(listener.adapter.context);
        } else {

            // Lock type 1 with item limit 1 marks userPrefs as shown before playing.
            if (it.getLockType() == 1 && DialogUtils.getItemLimit(listener.adapter.remoteConfig) == 1) {

                listener.adapter.userPrefs.markShown();
                listener.playMedia(it);

            } else if (listener.adapter.adConfig.getConfig().getWatchToUnlockMode() == 1 && it.getLockType() != 1 && DialogUtils.getItemLimit(listener.adapter.remoteConfig) == 0) {

                // Reached when watch-to-unlock mode is 1, the emitted item is not lock type 1,
                // and the item limit is 0. The other branches test the emitted item as well.
                Dialog dialog = new Dialog(listener.adapter.context);
                // The dialog is set up as in LiveTvAdapter.showUnlockDialog, but the watch button
                // gets a PlayClickListener for the emitted item.
                WindowManager.LayoutParams params = WindowStyle.setBackgroundColor(0x00000000,
                        DialogSetup.configureWindow(dialog, 1, R.layout.watch_to_unlock, false));
                WindowParams.copyWindowAttributes(dialog, params);
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new PlayClickListener(listener, it, dialog, 1));
                dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new ActionClickListener3(listener, dialog, 12));
                DialogUtils.setupCloseButton(dialog, 10, dialog.findViewById(R.id.bt_close), params);
            } else if (listener.adapter.adConfig.getConfig().getWatchToUnlockMode() == 0 &&
                    it.getLockType() == 0) {

                listener.playMedia(it);

            } else if (DialogUtils.getItemLimit(listener.adapter.remoteConfig) == 1 && it.getLockType() == 0) {
                listener.playMedia(it);
            } else {
                // Reached, for example, with lock type 2, unlock mode 0 and item limit 0.
                MessageHelper.showErrorMessage(listener.adapter.context);
            }
        }
    }

    /**
     * A failed fetch shows an error message to the user.
     */
    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(listener.adapter.context);
    }

    @Override
    public void onComplete() {

    }
}
