/*
 * Turns a tap on a dialog row into one playback, download or cast action, picked by an integer
 * kind set at construction. Each branch casts the untyped owner, item and dialog fields to the
 * types that branch expects. It then takes a stream address from the selected link or quality
 * entry and hands it to a helper or to an external player activity. Most branches then hide or
 * dismiss the dialog, but the branch for kind 1 leaves it open. A listener built with objects that
 * do not match its kind's casts throws ClassCastException on the first tap.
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
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.animes.AnimeLinkAdapter;

import java.util.ArrayList;
import java.util.Objects;

import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;
import app.util.ImageLoader;
import quality.QualityOption;
import app.ui.handlers.DetailScreen;
import responses.CommentsResponse;
import ads.EpisodeListAdapter;
import app.listeners2.DownloadController;

public final class DialogActionListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 each have their own branch, and every other value
     * falls to the download branch.
     */
    public final int kind;
    public final Object owner;
    public final int index;
    /**
     * Payload whose type depends on kind: an Episode, a Media, a list of quality options or a
     * source group.
     */
    public final Object item;
    /**
     * Usually the Dialog to close after the action, but for kind 1 it holds a History that
     * supplies the title and poster.
     */
    public final Object dialog;

    public DialogActionListener2(final Object owner, final Object item, final int index, final Object dialog, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final DownloadController.InterstitialAdTask task = (DownloadController.InterstitialAdTask) this.owner;
                final Episode server = (Episode) this.item;
                final int pos = this.index;
                final Dialog dialog = (Dialog) this.dialog;
                // The index selects one StreamLink of this episode; an index outside its link list
                // throws before the dialog is hidden.
                ImageLoader.downloadStream(task.outer.context, ((StreamLink) server.getLinks().get(pos)).getUrl(), server, task.outer.settingsManager);
                dialog.hide();
                return;
            }
            case 4: {
                final EpisodeListAdapter.EpisodeViewHolder.DownloadHolder downloadHolder = (EpisodeListAdapter.EpisodeViewHolder.DownloadHolder) this.owner;
                final Media media = (Media) this.item;
                final int pos2 = this.index;
                final Dialog dialog2 = (Dialog) this.dialog;
                // Only the first episode of the first source group is used, so pos2 indexes that
                // episode's links; a media with no source groups or no episodes throws
                // IndexOutOfBoundsException.
                ImageLoader.downloadStream(downloadHolder.parent.outer.context,
                        ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getLinks().get(pos2)).getUrl(),
                        (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), downloadHolder.parent.outer.settingsManager);
                dialog2.hide();
                return;
            }
            case 3: {
                final DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.owner;
                final Media media2 = (Media) this.item;
                final int pos3 = this.index;
                final Dialog dialog3 = (Dialog) this.dialog;
                // Same first-episode lookup as kind 4, but the link goes to the cast helper
                // instead of the downloader.
                ImageLoader.castToWebCaster(holder.outer.context,
                        ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSourceGroups().get(0)).getEpisodes().get(0)).getLinks().get(pos3)).getUrl(),
                        (Episode) ((MediaSourceGroup) media2.getSourceGroups().get(0)).getEpisodes().get(0), holder.outer.settingsManager);
                dialog3.hide();
                return;
            }
            case 2: {
                final ItemActionHandler.ItemActionOwner itemActionOwner = (ItemActionHandler.ItemActionOwner) this.owner;
                final Episode server2 = (Episode) this.item;
                final int pos4 = this.index;
                final Dialog dialog4 = (Dialog) this.dialog;
                final int viewType = ItemActionHandler.ItemActionOwner.VIEW_TYPE;
                itemActionOwner.onEpisodeClicked(server2, pos4);
                // Dismiss rather than hide, so this dialog is torn down instead of kept for reuse.
                dialog4.dismiss();
                return;
            }
            case 1: {
                final AnimeLinkAdapter animeLinkAdapter = (AnimeLinkAdapter) this.owner;
                final ArrayList values = (ArrayList) this.item;
                final int index = this.index;
                final History history = (History) this.dialog;
                Objects.requireNonNull(animeLinkAdapter);
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(((QualityOption) values.get(index)).url), "video/*");
                intent.setPackage("com.instantbits.cast.webvideo");
                intent.putExtra("title", history.getTitle());
                intent.putExtra("poster", history.getPosterPath());
                // Headers go both under the platform HTTP headers extra and under a plain
                // "headers" key, so a player reading either key finds them; Referer and the player
                // User-Agent both come from the current settings.
                final Bundle bundle = new Bundle();
                bundle.putString("Referer", animeLinkAdapter.parent.outer.settingsManager.getSettings().getReferer());
                bundle.putString("User-Agent", animeLinkAdapter.parent.outer.settingsManager.getSettings().getPlayerUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    animeLinkAdapter.parent.outer.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    // Falls back to the missing player's store page through a market: URI; if no
                    // app handles that either, the inner catch swallows the error and the tap does
                    // nothing.
                    final Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                    try {
                        animeLinkAdapter.parent.outer.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                return;
            }
            case 0: {
                final AnimeDetailsActivity.StreamObserver streamObserver = (AnimeDetailsActivity.StreamObserver) this.owner;
                final MediaSourceGroup item = (MediaSourceGroup) this.item;
                final int index2 = this.index;
                final Dialog dialog5 = (Dialog) this.dialog;
                Objects.requireNonNull(streamObserver);
                final Intent intent3 = new Intent("android.intent.action.VIEW");
                // Same first-episode rule as kinds 3 and 4, with index2 picking the link.
                intent3.setDataAndType(Uri.parse(((StreamLink) ((Episode) item.getEpisodes().get(0)).getLinks().get(index2)).getUrl()), "video/*");
                intent3.setPackage("org.videolan.vlc");
                intent3.putExtra("title", ((Episode) item.getEpisodes().get(0)).getName());
                intent3.putExtra("poster", ((Episode) item.getEpisodes().get(0)).getPoster());
                final Bundle bundle2 = new Bundle();
                // Only a User-Agent header is sent here, taken from getUserAgent rather than the
                // player agent used for kind 1.
                bundle2.putString("User-Agent", streamObserver.outer.settingsManager.getSettings().getUserAgent());
                intent3.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle2);
                intent3.putExtra("headers", bundle2);
                intent3.putExtra("secure_uri", true);
                try {
                    streamObserver.outer.startActivity(intent3);
                    // The dialog is hidden only after the player starts; when the store fallback
                    // runs, it stays on screen.
                    dialog5.hide();
                }
                catch (ActivityNotFoundException ex2) {
                    final Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    try {
                        streamObserver.outer.startActivity(intent4);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                return;
            }
        }
    }
}
