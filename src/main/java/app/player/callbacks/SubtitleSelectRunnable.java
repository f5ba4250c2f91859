/*
 * Applies a subtitle picked from SubtitleListObserver's dialog by rebuilding the current
 * PlaybackRequest. The new request keeps the stream details from the PlayerController and sets the
 * chosen language name and a local srt file path. Playback is then prepared with it, and the
 * language is shown as the controller title.
 */
package app.player.callbacks;

import app.data.model.SubtitleInfo;
import playback.PlaybackRequest;
import player.controls.PlayerController;

import java.util.List;
import java.util.Objects;

public final
class SubtitleSelectRunnable
implements Runnable {
    /**
     * The observer that built the dialog; its player field is the EasyPlexMainPlayer this runnable
     * acts on.
     */
    public final
    SubtitleListObserver player;
    /**
     * The filtered list shown in the dialog, indexed by n.
     */
    public final
    List subtitles;
    /**
     * Tapped position, which must lie within subtitles or get throws IndexOutOfBoundsException.
     */
    public final
    int n;

    @Override
    public final void run() {
        SubtitleListObserver observer = this.player;
        List list = this.subtitles;
        int n = this.n;
        Objects.requireNonNull(observer);
        // Local path of the downloaded subtitle file
        // The file name part is always "1.srt", so every selection points at the same local path
        // whatever the language.
        String subtitlePath = "file://" + observer.player.getExternalFilesDir("data") + "/1.srt";
        String languageName = ((SubtitleInfo)list.get(n)).getLanguageName();
        // The format is fixed to "srt" and many request fields are null, while values such as
        // subtitleTrack, qualityOption and speedIndex are copied from the controller so the rest
        // of the playback state carries over.
        observer.player.currentPlayback = PlaybackRequest.create(((PlayerController)observer.player.getPlayerController()).getMediaKey(), languageName, ((PlayerController)observer.player.getPlayerController()).getTokenKey(), ((PlayerController)observer.player.getPlayerController()).getMediaType(), ((PlayerController)observer.player.getPlayerController()).getServerName(), String.valueOf(((PlayerController)observer.player.getPlayerController()).getThumbUri()), String.valueOf(((PlayerController)observer.player.getPlayerController()).getShareUri()), subtitlePath, null, null, null, null, null, null, null, null, null, ((PlayerController)observer.player.getPlayerController()).subtitleTrack.get(), "srt", ((PlayerController)observer.player.getPlayerController()).getEpisodeUrl(), ((PlayerController)observer.player.getPlayerController()).getSourceName(), ((PlayerController)observer.player.getPlayerController()).bottomSheetBehavior.get(), ((PlayerController)observer.player.getPlayerController()).bottomSheetDialog.get(), ((PlayerController)observer.player.getPlayerController()).getErrorMessage(), ((PlayerController)observer.player.getPlayerController()).getLinkId(), ((PlayerController)observer.player.getPlayerController()).qualityOption.get(), ((PlayerController)observer.player.getPlayerController()).getStreamType(), ((PlayerController)observer.player.getPlayerController()).getLanguage(), ((PlayerController)observer.player.getPlayerController()).speedIndex.get());
        // Calls preparePlayback here, whereas the quality dialog's listener calls startPlayback.
        observer.player.preparePlayback(observer.player.currentPlayback);
        // Throws NullPointerException when subtitleSettings is null, before the title is changed.
        Objects.requireNonNull(((PlayerController)observer.player.getPlayerController()).subtitleSettings);
        ((PlayerController)observer.player.getPlayerController()).setTitle(languageName);
    }

    public SubtitleSelectRunnable(SubtitleListObserver subtitleListObserver, List list, int n) {
        this.player = subtitleListObserver;
        this.subtitles = list;
        this.n = n;
    }

}
