/*
 * Runs one of two deferred actions chosen by kind, with target, argument and extra cast to types
 * that depend on that kind. Kind 0 passes a String and a List to the listener held in a
 * ListenerHolder. Kind 1 takes a subtitle type and a subtitle value and writes a local subtitle
 * file URI into the source adapter's title. It then builds a PlaybackRequest from the player
 * controller's current state, hands it to the player, hides the wait overlay and records the
 * subtitle as current. The constructor only stores values, so every cast and its failure happens
 * when run is called.
 */
package app.dispatch;

import android.net.Uri;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.SourceListAdapter;
import app.util.ImageLoader;
import playback.PlaybackRequest;
import player.controls.PlayerController;

import java.util.List;
import java.util.Objects;
import androidx.databinding.ObservableField;

public final class DispatchRunnable implements Runnable {

    /**
     * Receiver of the action: a ListenerHolder for kind 0, a SourceListAdapter.SourceHolder for
     * kind 1.
     */
    public final Object target;
    /**
     * Event name for kind 0; for kind 1 the subtitle type, compared against "ass" and "vtt", and
     * it may be null.
     */
    public final Object argument;
    /**
     * List of event values for kind 0; for kind 1 the subtitle value, passed into the request and
     * stored as the current subtitle.
     */
    public final Object extra;
    public final int kind;

    /**
     * Kind 0 forwards a listener event, 1 applies a subtitle selection, and any other value does
     * nothing.
     */
    public DispatchRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Casts follow the kind, so a holder of the wrong type throws ClassCastException here
        // rather than at construction.
        switch (kind) {
            case 0 -> {
                ListenerHolder exoInstreamVideoPrerollBanner = (ListenerHolder) target;
                String str = (String) argument;
                List list = (List) extra;
                // Forwards without checks, so a null listener field throws NullPointerException.
                exoInstreamVideoPrerollBanner.listener.onEvent(str, list);
            }
            case 1 -> {
                SourceListAdapter.SourceHolder holder = (SourceListAdapter.SourceHolder) target;
                String type = (String) argument;
                String subs = (String) extra;
                int viewType = SourceListAdapter.SourceHolder.VIEW_TYPE;

                if (type != null && !type.isEmpty() && type.equals("ass")) {
                    holder.adapter.title = "file://" + holder.adapter.context.getExternalFilesDir("data") + "/1.ass";
                } else if (type != null && !type.isEmpty() && type.equals("vtt")) {
                    holder.adapter.title = "file://" + holder.adapter.context.getExternalFilesDir("data") + "/1.vtt";
                } else {
                    holder.adapter.title = "file://" + holder.adapter.context.getExternalFilesDir("data") + "/1.srt";
                }

                // The shorter request is built only when the controller's media type is "0" and a
                // type was given; a null type or any other media type goes to the longer request
                // with episode and season data. Every value is read fresh from the controller
                // through getPlayerController on the activity, so holder.adapter.context must be
                // an EasyPlexMainPlayer.
                if (((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType().equals("0") && type != null) {
                    // Here the passed subtitle value is the second argument. The eighth is
                    // String.valueOf of ImageLoader.load on the subtitle file URI held in title,
                    // and the episode and season slots stay null. The request is stored on the
                    // adapter before it is handed to preparePlayback.
                    holder.adapter.config = PlaybackRequest.create(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaId(),
                            subs,
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getQuality(),
                            String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getVideoUrl()),
                            String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeNumber()),
                            String.valueOf(ImageLoader.load(holder.adapter.context, Uri.parse(holder.adapter.title))),
                            null, null, null, null, null, null, null, null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getPosterUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).premium.get(), type, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getBackdropUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getGenre(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetBehavior.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetDialog.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getCoverUrl(), null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).drmEnabled.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getUserAgent(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getHeaders(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).speedIndex.get());
                    ((EasyPlexMainPlayer) holder.adapter.context).preparePlayback(holder.adapter.config);
                    // Throws NullPointerException when the controller has no playerListener, which
                    // stops the overlay from being hidden; the adapter's listener must itself be
                    // an EasyPlexMainPlayer for the cast below.
                    Objects.requireNonNull(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).playerListener);
                    ((EasyPlexMainPlayer) holder.adapter.listener).hideWaitOverlay(true);
                } else {
                    // Here the controller's own subtitle name replaces the passed value. The
                    // episode id is parsed as an int, so a non-numeric or null id throws
                    // NumberFormatException before any playback is prepared.
                    holder.adapter.config = PlaybackRequest.create(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaId(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSubtitleName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getQuality(),
                            String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getVideoUrl()),
                            String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeNumber()),
                            String.valueOf(ImageLoader.load(holder.adapter.context, Uri.parse(holder.adapter.title))),
                            Integer.parseInt(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeId()),
                            null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSeasonId(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSeriesName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSeriesName(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).episodeTitle.get(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSeasonId(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getPosterUrl(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).premium.get(),
                            type,
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getBackdropUrl(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getGenre(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetBehavior.get(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetDialog.get(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getCoverUrl(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getShowId(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).drmEnabled.get(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getUserAgent(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getHeaders(),
                            ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).speedIndex.get());
                    ((EasyPlexMainPlayer) holder.adapter.context).preparePlayback(holder.adapter.config);
                    // Same null check and overlay step as the other branch, run only after
                    // preparePlayback.
                    Objects.requireNonNull(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).playerListener);
                    ((EasyPlexMainPlayer) holder.adapter.listener).hideWaitOverlay(true);
                }
                // Runs after either branch, so the subtitle is recorded as current only once the
                // request has been prepared and the overlay hidden. An exception above leaves the
                // previous value in place.
                ObservableField observableField = ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).currentSubtitle;
                observableField.set(subs);
            }
        }
    }
}
