/*
 * Builds a new playback request that copies every field of the player's current controller and
 * adds a local srt subtitle in the chosen language. It replaces the player's current request with
 * it, prepares playback from it, then sets the controller title to the language name. The task is
 * constructed with the picker, the subtitle list and the chosen index.
 */
package app.player.callbacks;

import app.data.model.SubtitleInfo;
import app.util.SubtitleFiles;
import playback.PlaybackRequest;
import player.controls.PlayerController;

import java.util.List;
import java.util.Objects;

/**
 * Runs on the main looper once OptionClickListener's download is unpacked. It rebuilds the current
 * playback request with the downloaded srt attached, then prepares the player with it.
 */
public final class SubtitleLoadTask implements Runnable {
    public final SubtitlePickerSubscriber owner;
    public final List<SubtitleInfo> subtitles;
    public final int index;

    public SubtitleLoadTask(SubtitlePickerSubscriber owner, List<SubtitleInfo> subtitles, int index) {
        this.owner = owner;
        this.subtitles = subtitles;
        this.index = index;
    }

    @Override
    public final void run() {
        SubtitlePickerSubscriber subscriber = owner;
        List<SubtitleInfo> subsInfo = subtitles;
        int which = index;
        // The path is fixed as data/1.srt under the external files directory whatever the index,
        // so the chosen entry supplies only the language name. The file must already be unpacked
        // there when run() executes.
        String subFile = "file://" + subscriber.player.getExternalFilesDir("data") + "/1.srt";
        String lang = subsInfo.get(which).getLanguageName();
        // The language goes in as the second argument, the resolved subtitle URI in the eighth,
        // and "srt" marks the subtitle type. The remaining values come from the controller's
        // getters and observable fields, with 0.0F in the float position.
        subscriber.player.currentPlayback = PlaybackRequest.create(((PlayerController) subscriber.player.getController()).getMediaKey(), lang, ((PlayerController) subscriber.player.getController()).getMediaType(), ((PlayerController) subscriber.player.getController()).getTokenKey(), ((PlayerController) subscriber.player.getController()).getServerName(), String.valueOf(((PlayerController) subscriber.player.getController()).getThumbUri()), String.valueOf(((PlayerController) subscriber.player.getController()).getShareUri()), SubtitleFiles.resolvedUri(subFile, subscriber.player), null, null, null,
                null, null, null, null, null, null, ((PlayerController) subscriber.player.getController()).serverLabel.get(),
                "srt",
                ((PlayerController) subscriber.player.getController()).getReleaseYear(),
                ((PlayerController) subscriber.player.getController()).getRuntime(),
                ((PlayerController) subscriber.player.getController()).mediaLanguage.get(),
                ((PlayerController) subscriber.player.getController()).imdbExternalId.get(),
                ((PlayerController) subscriber.player.getController()).getGenreName(),
                null, 0.0F,
                ((PlayerController) subscriber.player.getController()).getRequestHeaders(),
                ((PlayerController) subscriber.player.getController()).getCookies(),
                ((PlayerController) subscriber.player.getController()).linkKey.get());
        // Playback is prepared from the new request, so the stream restarts with the subtitle
        // attached.
        subscriber.player.preparePlayback(subscriber.player.currentPlayback);
        // A null subtitleHandler throws NullPointerException here, after playback has already been
        // prepared but before the title is set.
        Objects.requireNonNull(((PlayerController) subscriber.player.getController()).subtitleHandler);
        ((PlayerController) subscriber.player.getController()).setTitle(lang);
    }
}
