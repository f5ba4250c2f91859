/*
 * Starts playback with a subtitle file in the player's external data directory, whose fixed names
 * match those the unzip consumers write. In either mode, run casts host to the matching player
 * callback and info to a SubtitleServer, then points mediaTitle at 1.ass, 1.vtt or 1.srt by
 * subtitle type. It builds a PlaybackRequest from the controller's current values, stores it in
 * currentPlayback and hands it to preparePlayback. It then checks the controller's subtitle
 * settings, hides the wait overlay and sets the controller title to the subtitle language. Mode 0
 * fills only the shared request fields, while mode 1 also fills the episode fields.
 */
package app.player.callbacks;

import android.net.Uri;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import player.controls.PlayerController;
import playback.PlaybackRequest;
import app.data.model.SubtitleServer;
import app.util.ImageLoader;

import java.util.Objects;

/**
 * Runnable dispatching on mode: modes 0 and 1 start playback with a downloaded subtitle.
 */
public final class PlayerSetupTask implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 or 1 does nothing.
     */
    public final int mode;
    /**
     * A SubtitleCallback for mode 0 or an EpisodeSubtitleCallback for mode 1; any other type makes
     * run throw ClassCastException.
     */
    public final Object host;
    /**
     * A SubtitleServer in both modes; its type picks the file extension, and its language feeds
     * the request and the title.
     */
    public final Object info;



    public PlayerSetupTask(Object host, Object info, int mode) {
        this.mode = mode;
        this.host = host;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:

                EasyPlexMainPlayer.SubtitleCallback host = (EasyPlexMainPlayer.SubtitleCallback) this.host;
                SubtitleServer info = (SubtitleServer) this.info;

                // Point the subtitle URI at the extracted file matching the subtitle type
                if (info.getType() != null && !info.getType().isEmpty() && info.getType().equals("ass")) {

                    host.player.mediaTitle = "file://" + host.player.getExternalFilesDir("data") + "/1.ass";
                } else if (info.getType() != null && !info.getType().isEmpty() && info.getType().equals("vtt")) {
                    host.player.mediaTitle = "file://" + host.player.getExternalFilesDir("data") + "/1.vtt";
                } else {

                    // Reached for a null, empty or unmatched type. The null checks above keep
                    // equals from throwing, and the match is case-sensitive, so "VTT" or "ASS"
                    // also ends at 1.srt.
                    host.player.mediaTitle = "file://" + host.player.getExternalFilesDir("data") + "/1.srt";
                }
                // These values are read from the controller when the task runs, not when it was
                // created, so the request reflects the controller's state at run time.
                final String mediaKey = ((PlayerController) host.player.getPlayerController()).getMediaKey();
                final String category = ((PlayerController) host.player.getPlayerController()).getMediaType();
                final String mTokenKey = ((PlayerController) host.player.getPlayerController()).getTokenKey();
                // String.valueOf turns a null share URI into the text "null" rather than passing
                // null; the thumbnail URI below works the same way.
                final String shareUri = String.valueOf(((PlayerController) host.player.getPlayerController()).getShareUri());

                final String mServerName = ((PlayerController) host.player.getPlayerController()).getServerName();
                final String thumb = String.valueOf(((PlayerController) host.player.getPlayerController()).getThumbUri());

                // The second argument here is the subtitle language, where mode 1 passes the
                // provider name. Mode 0 passes null for the nine slots that mode 1 fills from the
                // controller: the eight after the resolved subtitle URI and the one after the
                // error message.
                host.player.currentPlayback = PlaybackRequest.create(mediaKey, info.getLang(), mTokenKey, category, mServerName, thumb, shareUri,
                        String.valueOf(ImageLoader.resolve(host.player, Uri.parse(host.player.mediaTitle))), null, null, null, null, null, null,
                        null, null, ((PlayerController) host.player.getPlayerController()).getAdProgress(),
                        ((PlayerController) host.player.getPlayerController()).mediaState.get(), info.getType(),
                        ((PlayerController) host.player.getPlayerController()).getEpisodeUrl(),
                        ((PlayerController) host.player.getPlayerController()).getSourceName(),
                        ((PlayerController) host.player.getPlayerController()).sourceState.get(),
                        ((PlayerController) host.player.getPlayerController()).serverState.get(),
                        ((PlayerController) host.player.getPlayerController()).getErrorMessage(), null,
                        ((PlayerController) host.player.getPlayerController()).qualityState.get(),
                        ((PlayerController) host.player.getPlayerController()).getStreamType(),
                        ((PlayerController) host.player.getPlayerController()).getLanguage(),
                        ((PlayerController) host.player.getPlayerController()).externalState.get());

                // currentPlayback is assigned before this call, so the player's field already
                // holds the request being prepared.
                host.player.preparePlayback(host.player.currentPlayback);
                // If subtitleSettings is null, this throws NullPointerException after playback was
                // already prepared, so the overlay stays up and the title is not set.
                Objects.requireNonNull(((PlayerController) host.player.getPlayerController()).subtitleSettings);
                ((EasyPlexMainPlayer) host.player.playerHost).hideWaitOverlay(true);
                ((PlayerController) host.player.getPlayerController()).setTitle(info.getLang());


                break;
            case 1:

                // Mode 1 repeats the same steps for an EpisodeSubtitleCallback host, with the same
                // file choice for each subtitle type.
                EasyPlexMainPlayer.EpisodeSubtitleCallback host_ = (EasyPlexMainPlayer.EpisodeSubtitleCallback) this.host;
                SubtitleServer info_ = (SubtitleServer) this.info;

                // Point the subtitle URI at the extracted file matching the subtitle type
                if (info_.getType() != null && !info_.getType().isEmpty() && info_.getType().equals("ass")) {

                    host_.player.mediaTitle = "file://" + host_.player.getExternalFilesDir("data") + "/1.ass";
                } else if (info_.getType() != null && !info_.getType().isEmpty() && info_.getType().equals("vtt")) {
                    host_.player.mediaTitle = "file://" + host_.player.getExternalFilesDir("data") + "/1.vtt";
                } else {

                    host_.player.mediaTitle = "file://" + host_.player.getExternalFilesDir("data") + "/1.srt";
                }
                final String mediaKey_ = ((PlayerController) host_.player.getPlayerController()).getMediaKey();
                // The provider name takes the second request slot that mode 0 gives to the
                // subtitle language; the language still becomes the title.
                final String provider = ((PlayerController) host_.player.getPlayerController()).getProviderName();
                final String category_ = ((PlayerController) host_.player.getPlayerController()).getMediaType();
                final String token = ((PlayerController) host_.player.getPlayerController()).getTokenKey();
                final String shareUri_ = String.valueOf(((PlayerController) host_.player.getPlayerController()).getShareUri());

                final String mServer = ((PlayerController) host_.player.getPlayerController()).getServerName();
                final String thumb_ = String.valueOf(((PlayerController) host_.player.getPlayerController()).getThumbUri());

                // Integer.parseInt runs before the request exists. A video format of "2" becomes
                // 2, while null or non-numeric text throws NumberFormatException and leaves
                // currentPlayback unchanged, though mediaTitle is already set.
                host_.player.currentPlayback = PlaybackRequest.create(mediaKey_, provider, token, category_, mServer, thumb_, shareUri_,
                        String.valueOf(ImageLoader.resolve(host_.player, Uri.parse(host_.player.mediaTitle))),
                        Integer.parseInt(((PlayerController) host_.player.getPlayerController()).getVideoFormat()),
                        ((PlayerController) host_.player.getPlayerController()).getPosterUrl(),
                        ((PlayerController) host_.player.getPlayerController()).getReferer(),
                        ((PlayerController) host_.player.getPlayerController()).getMediaId(),
                        ((PlayerController) host_.player.getPlayerController()).getCategory(),
                        ((PlayerController) host_.player.getPlayerController()).getSubtitleUrl(),
                        ((PlayerController) host_.player.getPlayerController()).episodeState.get(),
                        ((PlayerController) host_.player.getPlayerController()).getReferer(),
                        ((PlayerController) host_.player.getPlayerController()).getAdProgress(),
                        ((PlayerController) host_.player.getPlayerController()).mediaState.get(), info_.getType(),
                        ((PlayerController) host_.player.getPlayerController()).getEpisodeUrl(),
                        ((PlayerController) host_.player.getPlayerController()).getSourceName(),
                        ((PlayerController) host_.player.getPlayerController()).sourceState.get(),
                        ((PlayerController) host_.player.getPlayerController()).serverState.get(),
                        ((PlayerController) host_.player.getPlayerController()).getErrorMessage(),
                        ((PlayerController) host_.player.getPlayerController()).getLinkId(),
                        ((PlayerController) host_.player.getPlayerController()).qualityState.get(),
                        ((PlayerController) host_.player.getPlayerController()).getStreamType(),
                        ((PlayerController) host_.player.getPlayerController()).getLanguage(),
                        ((PlayerController) host_.player.getPlayerController()).externalState.get());

                // As in mode 0, the stored request and the prepared one are the same object.
                host_.player.preparePlayback(host_.player.currentPlayback);

                // A null subtitleSettings throws here, after playback has begun preparing, which
                // skips the overlay and title steps.
                Objects.requireNonNull(((PlayerController) host_.player.getPlayerController()).subtitleSettings);
                ((EasyPlexMainPlayer) host_.player.playerHost).hideWaitOverlay(true);
                ((PlayerController) host_.player.getPlayerController()).setTitle(info_.getLang());


                break;
        }
    }
}
