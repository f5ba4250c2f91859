/*
 * Handles a tap on an episode row in one of two ways, chosen by type. Type 0 starts a download of
 * the episode through the row's ItemActionOwner when downloads are enabled, and shows a message
 * otherwise. Any other type opens the episode popup menu and sends its item clicks to
 * EpisodeMenuListener with the same episode and position. The holder must be of the class the
 * chosen branch casts it to.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;

import episodes.Episode;
import app.listeners2.EpisodeMenuListener;
import app.listeners2.DownloadController;
import util.MessageHelper;

public final class EpisodeItemClickListener implements android.view.View.OnClickListener {
    /**
     * 0 selects the download path; every other value selects the popup menu.
     */
    public final int type;
    /**
     * An ItemActionHandler.ItemActionOwner for type 0, otherwise a
     * DownloadController.InterstitialAdTask.
     */
    public final Object holder;
    public final Episode episode;
    public final int position;

    public EpisodeItemClickListener(RecyclerView.ViewHolder viewHolder, Episode episode, int position, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ItemActionHandler.ItemActionOwner itemActionOwner = (ItemActionHandler.ItemActionOwner) this.holder;
                Episode episode = this.episode;
                int position = this.position;
                // Only a setting value of exactly 1 allows downloads; any other value shows the
                // download-disabled message.
                if (itemActionOwner.handler.settingsManager.getSettings().getEnableDownload() == 1) {
                    itemActionOwner.startDownload(episode, position);
                    return;
                } else {
                    Context context = itemActionOwner.handler.context;
                    MessageHelper.showMessage(context, context.getString(R.string.download_disabled));
                    return;
                }
            default:
                DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.holder;
                Episode menuEpisode = this.episode;
                int menuPosition = this.position;
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.inflate(R.menu.episode_item_popup);
                // The comments entry is hidden only when comments are set to 0; any non-zero value
                // shows it.
                popupMenu.getMenu().findItem(R.id.episode_comments).setVisible(interstitialAdTask.controller.settingsManager.getSettings().getEnableComments() != 0);
                ((MenuBuilder) popupMenu.getMenu()).setOptionalIconsVisible(true);
                // The listener gets the episode and position captured when this click listener was
                // built, not values read at tap time.
                popupMenu.setOnMenuItemClickListener(new EpisodeMenuListener(interstitialAdTask, menuEpisode, menuPosition));
                popupMenu.show();
                return;
        }
    }
}
