/*
 * Handles a tap on one entry of a stream-choice dialog. actionType picks one of eleven branches,
 * and each branch casts the four Object fields to the types it expects, passes the chosen URL to a
 * launch helper or callback, and hides the dialog. In most branches items is a list of
 * QualityOption, position indexes it, and media supplies the episode or title. The branch for
 * actionType 7 instead reads the link from the Media passed as items. A mismatched actionType and
 * argument set fails with ClassCastException at the first cast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsFragment;

import episodes.Episode;
import links.MediaLink;
import quality.QualityOption;
import sources.MediaSourceGroup;
import responses.CommentsResponse;
import app.playback.AdEvents;
import app.playback.SourceSelectionCallback;
import app.playback.StreamSourceCallback;
import app.ui.handlers.DetailScreen;
import app.util.ImageLoader;
import app.ui.handlers.MediaOwner;
import app.ui.handlers.QualityListCallback;
import app.details.StreamConnectCallback;
import app.ui.handlers.MediaQualityCallback;
import app.ui.streaming.StreamingAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 9 have their own case and every other value runs
     * the default branch.
     */
    public final int actionType;
    public final Object target;
    public final Object items;
    public final int position;
    /**
     * Episode source for the branch: a History, LatestEpisodes, Media or CommentsResponse,
     * depending on actionType.
     */
    public final Object media;
    public final Dialog dialogRef;

    /**
     * General constructor; the caller must pair actionType with a target, items and media of the
     * types that branch casts to.
     */
    public MediaActionClickListener(Object target, Object items, int position, Object media, Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.items = items;
        this.position = position;
        this.media = media;
        this.dialogRef = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                // Open the selected stream in MX Player, or its store page when it is not installed
                AnimeDetailsFragment fragment = (AnimeDetailsFragment) target;
                ArrayList urls = (ArrayList) items;
                int idx = (int) position;
                History history = (History) media;
                Dialog dialog = (Dialog) dialogRef;
                Objects.requireNonNull(fragment);
                // The URL comes from the QualityOption at idx and gets a generic video MIME type.
                // Because the intent is limited to one package, startActivity throws
                // ActivityNotFoundException when that package is absent, and the catch below
                // handles that.
                Intent vlcIntent = new Intent("android.intent.action.VIEW");
                vlcIntent.setDataAndType(Uri.parse(((QualityOption) urls.get(idx)).url), "video/*");
                vlcIntent.setPackage("com.mxtech.videoplayer.ad");
                vlcIntent.putExtra("title", history.getTitle());
                vlcIntent.putExtra("poster", history.getPosterPath());
                // The user agent from settings goes in a Bundle that is attached under two extra
                // keys: the platform HTTP-headers key and a plain "headers" key.
                Bundle headers = new Bundle();
                headers.putString("User-Agent", fragment.host.outer.settingsManager.get().getUserAgent());
                vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
                vlcIntent.putExtra("headers", headers);
                vlcIntent.putExtra("secure_uri", true);
                try {
                    fragment.host.outer.startActivity(vlcIntent);
                    // The dialog is hidden only after the launch succeeds; on the store fallback
                    // it stays open.
                    dialog.hide();
                } catch (ActivityNotFoundException ex) {
                    Intent market = new Intent("android.intent.action.VIEW");
                    market.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                    fragment.host.outer.startActivity(market);
                }  break;
            case 1:
                QualityListCallback callback = (QualityListCallback) target;
                ArrayList list1 = (ArrayList) items;
                int pos1 = (int) position;
                LatestEpisodes episodes = (LatestEpisodes) media;
                Dialog dialog1 = (Dialog) dialogRef;
                // Hands the chosen URL and the LatestEpisodes item to the caster, together with
                // the owner's context and settings.
                ImageLoader.castToWebCaster(callback.host.outer.context, ((QualityOption) list1.get(pos1)).url, episodes, callback.host.outer.settingsManager);
                dialog1.hide();  break;
            case 2:
                MediaOwner wrapper = (MediaOwner) target;
                ArrayList list2 = (ArrayList) items;
                int pos2 = (int) position;
                Media m1 = (Media) media;
                Dialog dialog2 = (Dialog) dialogRef;
                // Uses the first episode of the first season, so getSeasons and that group's
                // episodes must be non-empty, or get throws IndexOutOfBoundsException.
                ImageLoader.playWithVlc(wrapper.host.outer.context, ((QualityOption) list2.get(pos2)).url,
                        (Episode) ((MediaSourceGroup) m1.getSeasons().get(0)).getEpisodes().get(0), wrapper.host.outer.settingsManager);
                dialog2.hide();  break;
            case 3:
                DetailScreen.FeaturedHolder.MediaHolder holder = (DetailScreen.FeaturedHolder.MediaHolder) target;
                ArrayList list3 = (ArrayList) items;
                int pos3 = (int) position;
                Media m2 = (Media) media;
                Dialog dialog3 = (Dialog) dialogRef;
                ImageLoader.startEpisode(holder.parent.outer.context, ((QualityOption) list3.get(pos3)).url,
                        (Episode) ((MediaSourceGroup) m2.getSeasons().get(0)).getEpisodes().get(0), holder.parent.outer.settingsManager);
                dialog3.hide();  break;
            case 4:
                StreamConnectCallback playCb = (StreamConnectCallback) target;
                Media mediaItem = (Media) media;
                ArrayList selectedList1 = (ArrayList) items;
                int selPos = (int) position;
                Dialog playDialog = (Dialog) dialogRef;
                // Instead of a launch helper, this branch reports the choice to the callback's
                // listener with the media, the chosen URL and the media's stream id.
                playCb.listener.onStreamSelected(
                        mediaItem,
                        ((QualityOption) selectedList1.get(selPos)).url,
                        mediaItem.getStreamId()
                );

                playDialog.hide();
                 break;
            case 5:
                MediaQualityCallback menuCb = (MediaQualityCallback) target;
                ArrayList urlList2 = (ArrayList) items;
                int index = (int) position;
                Media episodeCarrier = (Media) media;
                Dialog theDialog = (Dialog) dialogRef;
                // The same first-season, first-episode rule applies as in the branch for
                // actionType 2.
                ImageLoader.launchEpisode(
                        menuCb.host.outer.context,
                        ((QualityOption) urlList2.get(index)).url,
                        (Episode) ((MediaSourceGroup) episodeCarrier.getSeasons().get(0)).getEpisodes().get(0),
                        menuCb.host.outer.settingsManager
                );
                theDialog.hide();
                 break;
            case 6:
                StreamingAdapter.ViewHolder.MediaDownloadContext downloadCb = (StreamingAdapter.ViewHolder.MediaDownloadContext) target;
                ArrayList linksList = (ArrayList) items;
                Media mediaModel = (Media) media;
                int clickIdx = (int) position;
                Dialog dialogDownload = (Dialog) dialogRef;
                // The media's videos list must have an entry at clickIdx, or this get throws
                // before anything opens.
                MediaLink selectedLink = (MediaLink) mediaModel.getVideos().get(clickIdx);
                ImageLoader.openStream(
                        downloadCb.parent.outer.context,
                        ((QualityOption) linksList.get(0)).url,
                        mediaModel,
                        downloadCb.parent.outer.settingsManager
                );
                dialogDownload.hide();
                 break;
            case 7:
                AdEvents.AdEventDetails.DialogAdapterA dialogAdapter = (AdEvents.AdEventDetails.DialogAdapterA) target;
                // Here items is a Media rather than a list; position indexes its videos, and that
                // entry's link is what startPlayback receives.
                Media mediaObj = (Media) items;
                int counter = (int) position;
                History hist = (History) media;
                Dialog myDialog = (Dialog) dialogRef;
                AdEvents.AdEventDetails.startPlayback(
                        dialogAdapter.parent,
                        mediaObj,
                        counter,
                        hist,
                        ((MediaLink) mediaObj.getVideos().get(counter)).getLink()
                );
                myDialog.hide();
                 break;
            case 8:
                StreamSourceCallback srcCb = (StreamSourceCallback) target;
                ArrayList finalLinks = (ArrayList) items;
                int pos9 = (int) position;
                CommentsResponse cData = (CommentsResponse) media;
                Dialog dlg = (Dialog) dialogRef;
                // The episode is the first one in the CommentsResponse, so its episode list must
                // be non-empty.
                ImageLoader.launchEpisode(
                        srcCb.host.parent.outer.context,
                        ((QualityOption) finalLinks.get(pos9)).url,
                        (Episode) cData.getEpisodes().get(0),
                        srcCb.host.parent.outer.settingsManager
                );
                dlg.hide();
                 break;
            case 9:
                // This branch and the default call the same helper with the same argument shapes;
                // only the callback type of target differs.
                app.playback.QualityListCallback opt7 = (app.playback.QualityListCallback) target;
                ArrayList files7 = (ArrayList) items;
                int idx7 = (int) position;
                CommentsResponse src7 = (CommentsResponse) media;
                Dialog dlg7 = (Dialog) dialogRef;
                ImageLoader.startEpisode(
                        opt7.host.parent.outer.context,
                        ((QualityOption) files7.get(idx7)).url,
                        (Episode) src7.getEpisodes().get(0),
                        opt7.host.parent.outer.settingsManager
                );
                dlg7.hide();
                 break;
            // Every actionType not matched above, including negatives, lands here and treats
            // target as a SourceSelectionCallback.
            default:
                SourceSelectionCallback sumoSelect = (SourceSelectionCallback) target;
                ArrayList endpoints = (ArrayList) items;
                int variant = (int) position;
                CommentsResponse relatedData = (CommentsResponse) media;
                Dialog outerDialog = (Dialog) dialogRef;

                ImageLoader.startEpisode(
                        sumoSelect.host.parent.outer.context,
                        ((QualityOption) endpoints.get(variant)).url,
                        (Episode) relatedData.getEpisodes().get(0),
                        sumoSelect.host.parent.outer.settingsManager
                );
                outerDialog.hide();
                 break;
        }
    }

    /**
     * Fixes actionType to 6; here media comes before position, unlike in the general constructor.
     */
    public MediaActionClickListener(StreamingAdapter.ViewHolder.MediaDownloadContext target, ArrayList items, Media media, int position, Dialog dialog) {
        this.actionType = 6;
        this.target = target;
        this.items = items;
        this.media = media;
        this.position = position;
        this.dialogRef = dialog;
    }

    /**
     * Fixes actionType to 4 with media placed before items; it stores the same field values the
     * general constructor would.
     */
    public MediaActionClickListener(StreamConnectCallback target, Media media, ArrayList items, int position, Dialog dialog) {
        this.actionType = 4;
        this.target = target;
        this.media = media;
        this.items = items;
        this.position = position;
        this.dialogRef = dialog;
    }
}
