/*
 * Handles a click on one row of a quality list. position picks the QualityOption in items, and
 * actionId picks which owner type, media type and ImageLoader helper receive that row's url.
 * Unlike listeners that always take index 0, the clicked row decides the quality here, so position
 * must be within items. Most branches hide the dialog after one call; branch 7 opens the url once
 * per download group, and branch 9 only for the first episode. Two constructors take the media and
 * the list in either order, and a third fixes actionId at 7 for a SerieDetailsHost.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.SerieDetailsHost;

import java.util.ArrayList;

import app.details.StreamConnectCallback;
import episodes.Episode;
import responses.CommentsResponse;
import links.MediaLink;
import quality.QualityOption;
import playback.CastQualityCallback;
import results.ResultCallback;
import app.ui.handlers.CastStreamCallback;
import app.listeners2.SeriesHolder;
import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import settings.SettingsProvider;
import sources.MediaSourceGroup;
import app.util.ImageLoader;

public final class ListItemClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs on click.
    public final int actionId;
    /**
     * owner and media are cast per branch, items holds QualityOption rows, and position indexes
     * the clicked one.
     */
    public final Object owner;
    public final Object media;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;
    /**
     * Primary constructor; each field is final and set only here or in the other constructors.
     */
    public ListItemClickListener(Object owner, ArrayList items, int position, Object media, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.media = media;
        this.dialog = dialog;
    }
    /**
     * Constructor with the media before the list; branch 9 (a series episode's Web Video Cast row)
     * takes the fetched episode list as media.
     */
    public ListItemClickListener(Object owner, Object media, ArrayList items, int position, Dialog dialog, int actionId) {
        this(owner, items, position, media, dialog, actionId);
    }
    @Override
    public final void onClick(View view) {
        // Branch 9 is listed first but matched by value. Id 8 and any id outside 0 to 9 go to the
        // default branch.
        switch (this.actionId) {
            case 9: {
                SerieDetailsHost host = (SerieDetailsHost) this.owner;
                CommentsResponse response = (CommentsResponse) this.media;
                // The first episode of the response is sent with the chosen url, as the other rows of
                // this sheet do; an empty list sends nothing and leaves the dialog showing.
                for (Episode episode : response.getData()) {
                    ImageLoader.castToWebCaster(host.holder.outer, ((QualityOption) this.items.get(this.position)).url, episode, host.holder.outer.settingsManager);
                    this.dialog.hide();
                    break;
                }
                return;
            }
            case 0:
                ItemActionHandler.ItemActionOwner.StreamHolder streamHolder = (ItemActionHandler.ItemActionOwner.StreamHolder) this.owner;
                ArrayList arrayList = this.items;
                int i = this.position;
                Episode downloadGroup = (Episode) this.media;
                Dialog dialog = this.dialog;
                // Branches 0 and 1 differ only in how the context and settings are reached from
                // the owner.
                ImageLoader.openStreamInPlayer(streamHolder.parent.outer.context, ((QualityOption) arrayList.get(i)).url, downloadGroup, streamHolder.parent.outer.settingsProvider);
                dialog.hide();
                return;
            case 1:
                SourceOwner sourceOwner = (SourceOwner) this.owner;
                ArrayList arrayList2 = this.items;
                int i2 = this.position;
                Episode downloadGroup2 = (Episode) this.media;
                Dialog dialog2 = this.dialog;
                ImageLoader.openStreamInPlayer(sourceOwner.holder.outer.context, ((QualityOption) arrayList2.get(i2)).url, downloadGroup2, sourceOwner.holder.outer.settingsProvider);
                dialog2.hide();
                return;
            case 2:
                CastStreamCallback castStreamCallback = (CastStreamCallback) this.owner;
                ArrayList arrayList3 = this.items;
                int i3 = this.position;
                Media media = (Media) this.media;
                Dialog dialog3 = this.dialog;
                // The quality comes from the clicked row, but the Episode is always the
                // first item of the first source group.
                ImageLoader.openStreamInOtherPlayer(castStreamCallback.holder.outer.context, ((QualityOption) arrayList3.get(i3)).url, (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getItems().get(0), castStreamCallback.holder.outer.settingsProvider);
                dialog3.hide();
                return;
            case 3:
                StreamConnectCallback castConnectCallback = (StreamConnectCallback) this.owner;
                ArrayList arrayList4 = this.items;
                int i4 = this.position;
                Media media2 = (Media) this.media;
                Dialog dialog4 = this.dialog;
                // Same as branch 2, reached through a StreamConnectCallback owner.
                ImageLoader.openStreamInOtherPlayer(castConnectCallback.holder.outer.context, ((QualityOption) arrayList4.get(i4)).url, (Episode) ((MediaSourceGroup) media2.getSourceGroups().get(0)).getItems().get(0), castConnectCallback.holder.outer.settingsProvider);
                dialog4.hide();
                return;
            case 4:
                SeriesHolder seriesHolder = (SeriesHolder) this.owner;
                ArrayList arrayList5 = this.items;
                int i5 = this.position;
                Episode downloadGroup3 = (Episode) this.media;
                Dialog dialog5 = this.dialog;
                // Branches 4 and 5 open the row's url as a series stream for the Episode held in
                // media.
                ImageLoader.openSerieStreamInPlayer(seriesHolder.parent.outer.context, ((QualityOption) arrayList5.get(i5)).url, downloadGroup3, seriesHolder.parent.outer.settingsProvider);
                dialog5.hide();
                return;
            case 5:
                StreamPickerCallbackImpl streamPickerCallbackImpl = (StreamPickerCallbackImpl) this.owner;
                ArrayList arrayList6 = this.items;
                int i6 = this.position;
                Episode downloadGroup4 = (Episode) this.media;
                Dialog dialog6 = this.dialog;
                ImageLoader.openSerieStreamInPlayer(streamPickerCallbackImpl.holder.outer.context, ((QualityOption) arrayList6.get(i6)).url, downloadGroup4, streamPickerCallbackImpl.holder.outer.settingsProvider);
                dialog6.hide();
                return;
            case 6:
                StreamSelectCallback streamSelectCallback = (StreamSelectCallback) this.owner;
                ArrayList arrayList7 = this.items;
                int i7 = this.position;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.media;
                Dialog dialog7 = this.dialog;
                // Casts the row's url with the LatestEpisodes entry, using the activity as the
                // context.
                ImageLoader.castToWebCaster(streamSelectCallback.activity, ((QualityOption) arrayList7.get(i7)).url, latestEpisodes, streamSelectCallback.activity.settingsProvider);
                dialog7.hide();
                return;
            case 7:
                SerieDetailsHost serieDetailsHost = (SerieDetailsHost) this.owner;
                ResultCallback resultCallback = (ResultCallback) this.media;
                ArrayList arrayList8 = this.items;
                int i8 = this.position;
                Dialog dialog8 = this.dialog;
                // Opens the same url once per download group and hides the dialog on each pass.
                // Two groups, for example, give two openSerieStreamInPlayer calls with one url.
                // With no groups, nothing opens and the dialog stays shown.
                for (Episode downloadGroup5 : resultCallback.getDownloadGroups()) {
                    ImageLoader.openSerieStreamInPlayer(serieDetailsHost.holder.outer, ((QualityOption) arrayList8.get(i8)).url, downloadGroup5, serieDetailsHost.holder.outer.settingsProvider);
                    dialog8.hide();
                }
                return;
            default:
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.owner;
                ArrayList arrayList9 = this.items;
                int i9 = this.position;
                Media media3 = (Media) this.media;
                Dialog dialog9 = this.dialog;
                SettingsProvider settingsProvider = castQualityCallback.holder.parent.outer.settingsProvider;
                // The row's quality url is paired with the first of the media's links, so getLinks
                // must not be empty.
                ImageLoader.openLink(castQualityCallback.holder.parent.outer.context, ((QualityOption) arrayList9.get(i9)).url, media3, (MediaLink) media3.getLinks().get(0));
                dialog9.hide();
                return;
        }
    }
    /**
     * Fixed to branch 7, so media must be the ResultCallback whose download groups are iterated.
     */
    public ListItemClickListener(SerieDetailsHost owner, ResultCallback media, ArrayList items, int position, Dialog dialog) {
        this.actionId = 7;
        this.owner = owner;
        this.media = media;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }
}
