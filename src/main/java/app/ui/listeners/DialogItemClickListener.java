/*
 * Starts a download of one chosen video from a dialog and then hides that dialog. kind decides how
 * host and item are read: 0 as an episode holder and episode, 1 as a movie activity and a ready
 * link string, 2 as a cast media handler and media, and any other value as DialogAdapterA and
 * media. Each branch reaches context and settings through the host's fields or enclosing instances
 * and calls an ImageLoader download method. The caller must pass host and item types that match
 * kind, or the casts throw ClassCastException on click.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

import app.playback.AdEvents.AdEventDetails.DialogAdapterA;

import app.cast.CastMediaAdapter;
import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;
import settings.SettingsProvider;
import links.MediaLink;

public final class DialogItemClickListener implements View.OnClickListener {
    /**
     * Branch selector; only 0, 1 and 2 are named, and every other value takes the default branch.
     */
    public final int kind;
    public final Dialog dialog;
    public final Object host;
    /**
     * Position in the item's getVideos() list. Every branch reads that entry, so it must be in
     * range even for kind 1, which downloads the link passed as item.
     */
    public final int index;
    public final Object item;

    public DialogItemClickListener(Object host, Object item, int index, Dialog dialog, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ChatScreen.DetailsAdapterHolder detailsHolder = (ChatScreen.DetailsAdapterHolder)host;
                Episode episode = (Episode)item;
                int position = index;
                Dialog shownDialog = dialog;
                // Kind 0 downloads the link of the StreamLink at index, using the enclosing
                // screen's context and settings.
                ImageLoader.downloadEpisodeItem(detailsHolder.this$0.context,
                        ((StreamLink) episode.getVideos().get(position)).getLink(), episode, detailsHolder.this$0.settings);
                // hide() makes the dialog invisible without dismissing it, so the same dialog
                // object can be shown again.
                shownDialog.hide();
                break;
            }
            case 1: {
                MovieNotificationLaunchActivity movieNotificationLaunchActivity = (MovieNotificationLaunchActivity)host;
                // Here item is the link itself, not a media object; media and settings come from
                // the activity's own fields.
                String videoLink = (String)item;
                int position = index;
                Dialog shownDialog = dialog;
                Media media = movieNotificationLaunchActivity.media;
                SettingsProvider settingsManager = movieNotificationLaunchActivity.settingsManager;
                MediaLink video = (MediaLink) media.getVideos().get(position);
                ImageLoader.downloadMedia(movieNotificationLaunchActivity, videoLink, media, settingsManager);
                shownDialog.hide();
                break;
            }
            case 2: {
                CastMediaAdapter.CastMediaHandler castMediaHandler = (CastMediaAdapter.CastMediaHandler)host;
                Media movie = (Media)item;
                int position = index;
                Dialog shownDialog = dialog;
                Context context = castMediaHandler.this$0.context;
                // The link and the video entry are both read from the same position of the movie's
                // list.
                String link = ((MediaLink) movie.getVideos().get(position)).getLink();
                SettingsProvider settingsManager = castMediaHandler.this$0.settingsManager;
                MediaLink video = (MediaLink) movie.getVideos().get(position);
                ImageLoader.downloadMedia(context, link, movie, settingsManager);
                shownDialog.hide();
                break;
            }
            default: {
                DialogAdapterA dialogAdapter = (DialogAdapterA)host;
                Media m = (Media)item;
                int position = index;
                Dialog shownDialog = dialog;
                // Context and settings are reached through two enclosing instances, the adapter's
                // outer class and then that class's outer class.
                Context context = dialogAdapter.this$1.this$0.context;
                String link = ((MediaLink) m.getVideos().get(position)).getLink();
                SettingsProvider settingsManager = dialogAdapter.this$1.this$0.settingsManager;
                // Unlike the other kinds, this one also hands over the chosen MediaLink.
                ImageLoader.downloadMediaLink(context, link, m, (MediaLink) m.getVideos().get(position));
                shownDialog.hide();
                break;
            }
        }
    }
}
