/*
 * Handles a pick in a quality list dialog: the clicked index selects a QualityOption from list,
 * and that option's URL is passed on. The mode set at construction decides where the URL goes.
 * Mode 0 shows the download options sheet for a QualitySelectCallback's holder. Mode 1 hands the
 * URL and a Media to a DownloadQualityPicker's player. Any other value, including 2 from the
 * three-argument constructor, builds a new playback request from the player activity's current
 * state and starts the chosen URL. owner, item and list are untyped, so each branch casts them to
 * what it expects.
 */
package app.ui.adapters;

import android.content.DialogInterface;

import playback.PlaybackRequest;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import ads.DownloadQualityPicker;
import ads.QualitySelectionCallback;

import player.controls.PlayerController;

import links.MediaLink;

import quality.QualityOption;


import java.util.ArrayList;
import timber.log.Timber;

public final class QualityPickerListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;

    public final Object item;
    public final ArrayList list;

    /**
     * The caller must pass owner, item and list types that match mode, or onClick throws
     * ClassCastException.
     */
    public QualityPickerListener(Object arg, Object arg2, ArrayList arg3, int arg4) {
        mode = arg4;

        owner = arg;
        item = arg2;
        list = arg3;
    }

    /**
     * Fixes mode 2, which the switch handles in its default branch.
     */
    public QualityPickerListener(QualitySelectionCallback callback, ArrayList qualities, MediaLink link) {
        mode = 2;
        owner = callback;
        list = qualities;
        item = link;
    }

    @Override
    public final void onClick(DialogInterface arg1, int arg2) {
        switch (mode) {

            case 0:
                QualitySelectCallback dh = (QualitySelectCallback) owner;
                MediaLink mediaLink = (MediaLink) item;
                ArrayList lst = list;
                // For example, with rows "1080p" and "720p", tapping the second passes
                // list.get(1).url to the options sheet together with the original link.
                DownloadAdapter.DownloadViewHolder.showDownloadOptions(dh.holder, mediaLink,
                        ((QualityOption) lst.get(arg2)).url);
                // Logs the chosen URL at debug level with an empty argument array.
                Timber.d(((QualityOption) lst.get(arg2)).url, new Object[0x0]);
                break;

            case 1:
                Media media = (Media) this.item;
                ArrayList list = this.list;

                DownloadQualityPicker downloadQualityPicker = (DownloadQualityPicker) owner;
                // The chosen URL and the media go to the picker's player field through
                // onLinkSelected.
                downloadQualityPicker.player.onLinkSelected(media,
                        ((QualityOption) list.get(arg2)).url);
                break;

            default:
                QualitySelectionCallback vh = (QualitySelectionCallback) owner;
                ArrayList qualities = this.list;
                MediaLink selectedLink = (MediaLink) item;
                // Each value is read fresh from the player controller of the activity reached
                // through vh.adapterCallback.outer.context. That context must be the main player
                // activity, or the cast throws.
                String mediaId = ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getMediaId();
                String mediaName = ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getMediaName();
                String mediaType = ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getMediaType();
                String subtitleUrl = ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getSubtitleUrl();
                String episodeNumber = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getEpisodeNumber());
                String seasonName = ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getSeasonName();
                // Only the URL at the clicked index and the selected link's type come from this
                // dialog. Every other argument, including the episode id passed twice, copies the
                // current playback, and the null positions stay unset. The request is stored in
                // outer.mediaItem before it is passed to preparePlayback.
                vh.adapterCallback.outer.mediaItem = PlaybackRequest.create(mediaId, mediaName, subtitleUrl, mediaType, seasonName,
                        ((QualityOption) qualities.get(arg2)).url, episodeNumber, null, null, null,
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getEpisodeId(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getSeasonId(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getEpisodeName(), null,
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).showName.get(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getEpisodeId(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getPosterPath(),
                        selectedLink.getLinkType(), null,
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getBackdropPath(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getMediaGenre(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).episodeLabel.get(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).seasonLabel.get(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getStreamFormat(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getStreamQuality(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).posterUrl.get(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getRequestHeader(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).getRequestUserAgent(),
                        ((PlayerController) ((EasyPlexMainPlayer) vh.adapterCallback.outer.context).getPlayerController()).mediaStatus.get());
                EasyPlexMainPlayer basePlayerManager = ((EasyPlexMainPlayer) vh.adapterCallback.outer.context);
                basePlayerManager.preparePlayback(vh.adapterCallback.outer.mediaItem);
                ((EasyPlexMainPlayer) vh.adapterCallback.outer.playerHost).hideBufferingView(true);
                break;

        }
    }
}
