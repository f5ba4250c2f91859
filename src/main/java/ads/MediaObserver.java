/*
 * Decides what happens to a media item fetched for a MediaAdapter row. An item without videos
 * shows an error. Otherwise the item's premium flag, the item limit from remote config and the
 * watch-ads-to-unlock setting choose between playing, a watch-to-unlock dialog and a
 * premium-required message. The branches are tested in order and the first match wins, so a
 * premium item with limit 1 plays whatever the unlock setting says. A failure from the source
 * shows the same error as an item with no videos.
 */
package ads;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;

import util.MessageHelper;
import app.misc.DialogHelpers;
import app.ui.bookmarks.DialogClickListener;
import app.ui.dialogs.DialogPositioner;
import app.ui.listeners.MediaClickListener;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;

import android.app.Dialog;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MediaObserver implements Observer {
    
    public final MediaAdapter.MediaViewHolder holder;

    public MediaObserver(MediaAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }
    


    @Override
    public void onError(Throwable e) {
        MessageHelper.showError(holder.adapter.context);

    }

    @Override
    public void onNext(@NotNull Object o) {
        Media item = (Media) o;
        if (item.getVideos().isEmpty()) {
            MessageHelper.showError(holder.adapter.context);

        } else if (item.getPremium() == 1 && DialogUtils.getItemLimit(holder.adapter.remoteConfig) == 1) {
            // A premium item plays directly when getItemLimit returns 1.
            holder.adapter.analyticsConfig.getConfig();

            MediaAdapter.playMedia(holder.adapter, item);
        } else if (holder.adapter.settings.getSettings().getWatchAdsToUnlock() == 1 && item.getPremium() != 1 && DialogUtils.getItemLimit(holder.adapter.remoteConfig) == 0) {
            
            // Reached when unlock-by-ads is 1, the item is not premium and the limit is 0. The
            // watch-ads view is wired to DialogClickListener with the item, and the go-pro text is
            // wired to MediaClickListener.
            Dialog dialog = new Dialog(holder.adapter.context);
            WindowManager.LayoutParams windowAttributes = WindowUtils.withBackground(0, ViewUtils.prepareDialog(dialog, 1, R.layout.watch_to_unlock, false));
            DialogHelpers.applyLayout(dialog, windowAttributes);
            // The size is set after applyLayout and before showDialog, so showDialog receives
            // wrap-content attributes.
            windowAttributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new DialogClickListener(holder, item, dialog, 7));
            dialog.findViewById(R.id.text_view_go_pro).setOnClickListener(new MediaClickListener(holder, dialog, 7));
            DialogPositioner.showDialog(dialog, 9, dialog.findViewById(R.id.bt_close), windowAttributes);
        } else if (holder.adapter.settings.getSettings().getWatchAdsToUnlock() == 0 && item.getPremium() == 0) {
            // A free item with unlock-by-ads at 0 plays whatever the limit is.
            MediaAdapter.playMedia(holder.adapter, item);


        } else if (DialogUtils.getItemLimit(holder.adapter.remoteConfig) == 1 && item.getPremium() == 0) {
            // A free item with limit 1 plays even when unlock-by-ads is 1.
            MediaAdapter.playMedia(holder.adapter, item);

        } else {
            // Everything else ends here, such as a premium item with limit 0, or a free item with
            // unlock-by-ads 1 and a limit other than 0 or 1.
            MessageHelper.showPremiumRequired(holder.adapter.context);
           
        }

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }


    @Override
    public void onComplete() {

    }
    
}
