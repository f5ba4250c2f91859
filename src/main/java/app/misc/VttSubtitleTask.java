/*
 * Applies a locally stored subtitle picked from a list to the running player. run() copies the
 * player controller's current media, server, episode, stream and speed values into a fresh
 * PlaybackRequest. The request's subtitle points at the 1.vtt file in the player's external "data"
 * directory and carries the tag "vtt". run() saves the request as currentPlayback and prepares it,
 * then titles the controller with the chosen subtitle's language name.
 */
package app.misc;

import android.net.Uri;

import app.player.callbacks.SubtitlePickerSubscriber;
import app.data.model.SubtitleInfo;
import player.controls.PlayerController;
import app.util.ImageLoader;
import playback.PlaybackRequest;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;
import java.util.Objects;

/**
 * The constructor sets kind 1.
 */
public final class VttSubtitleTask implements Runnable {
    /**
     * With only a default branch in run(), this value never affects what runs.
     */
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object tracks;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                SubtitlePickerSubscriber subscriber = (SubtitlePickerSubscriber) owner;
                // tracks must hold SubtitleInfo items and index must be in range, or get throws
                // IndexOutOfBoundsException.
                List subtitles = (List) tracks;
                int index = this.index;
                Objects.requireNonNull(subscriber);
                String subtitleUri = "file://" + subscriber.player.getExternalFilesDir("data") + "/1.vtt";
                String languageName;
                // The language name serves both as a request argument and as the title set at the
                // end.
                String title = languageName = ((SubtitleInfo)subtitles.get(index)).getLanguageName();
                String mediaKey = ((PlayerController)subscriber.player.getPlayerController()).getMediaKey();
                String mediaType = ((PlayerController)subscriber.player.getPlayerController()).getMediaType();
                String tokenKey = ((PlayerController)subscriber.player.getPlayerController()).getTokenKey();
                // A null Uri becomes the text "null" through String.valueOf rather than throwing.
                String shareUri = String.valueOf(((PlayerController)subscriber.player.getPlayerController()).getShareUri());
                String serverName = ((PlayerController)subscriber.player.getPlayerController()).getServerName();
                String thumbUri = String.valueOf(((PlayerController)subscriber.player.getPlayerController()).getThumbUri());
                EasyPlexMainPlayer activity = subscriber.player;
                // Positions not taken from the controller are null apart from the fixed "vtt" tag
                // and 0.0f; the subtitle slot receives the file URI resolved by
                // ImageLoader.resolveUri.
                activity.currentPlayback = PlaybackRequest.create(mediaKey, languageName, tokenKey, mediaType, serverName, thumbUri, shareUri, String.valueOf(ImageLoader.resolveUri(activity, Uri.parse(subtitleUri))), null, null, null, null, null, null, null, null, null, ((PlayerController)subscriber.player.getPlayerController()).mediaField.get(), "vtt", ((PlayerController)subscriber.player.getPlayerController()).getEpisodeUrl(), ((PlayerController)subscriber.player.getPlayerController()).getSourceName(), ((PlayerController)subscriber.player.getPlayerController()).seasonField.get(), ((PlayerController)subscriber.player.getPlayerController()).episodeField.get(), ((PlayerController)subscriber.player.getPlayerController()).getErrorMessage(), null, 0.0f, ((PlayerController)subscriber.player.getPlayerController()).getStreamType(), ((PlayerController)subscriber.player.getPlayerController()).getLanguage(), ((PlayerController)subscriber.player.getPlayerController()).speedIndex.get());
                EasyPlexMainPlayer activityAgain = subscriber.player;
                // The request is stored before this call, so preparePlayback gets the one just
                // built.
                activityAgain.preparePlayback(activityAgain.currentPlayback);
                // Throws NullPointerException when titleHolder is null, by which point playback is
                // already prepared.
                Objects.requireNonNull(((PlayerController)subscriber.player.getPlayerController()).titleHolder);
                ((PlayerController)subscriber.player.getPlayerController()).setTitle(title);
                return;
            }
        }
    }

    public VttSubtitleTask(SubtitlePickerSubscriber owner, List tracks, int index) {
        kind = 1;
        this.owner = owner;
        this.tracks = tracks;
        this.index = index;
    }
}
