/*
 * Routes a click on a dialog button to one of four actions chosen by kind. The general constructor
 * stores four untyped arguments in order, while the two typed constructors fix kind at 2 and 3 and
 * put their arguments in the slots that onClick casts back. Kind 0 opens a media source group,
 * kind 1 sends a URL to an external video player, kind 2 launches media through ImageLoader, and
 * any other kind records an ad event with the first stream link. Each slot must hold the type its
 * kind expects, or the cast in onClick throws ClassCastException.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.click.VlcLauncher;
import links.MediaLink;
import sources.MediaSourceGroup;
import app.playback.AdEvents;
import app.playback.CastQualityCallback;
import quality.QualityOption;
import app.ui.handlers.DetailScreen;
import app.util.ImageLoader;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Only 0, 1 and 2 have their own cases, so every other value
     * reaches the default branch, including the 3 set by the stream-link constructor.
     */
    public final int kind;

    /**
     * These are untyped argument slots whose meaning depends on kind, and onClick casts them back
     * without checking.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Dialog dialog;

    /**
     * Stores the arguments in slot order, which matches how kinds 0 and 1 read first through
     * fourth.
     */
    public ActionClickListener(Object arg1, Object arg2, Object arg3, Object arg4, Dialog arg5, int i) {
        this.kind = i;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.dialog = arg5;
    }

    /**
     * Fixes kind 2 and stores media in fourth, where case 2 casts it back.
     */
    public ActionClickListener(DetailScreen.FeaturedHolder holder, String title, Media media, MediaLink link, Dialog dialog) {
        this.kind = 2;
        this.first = holder;
        this.second = title;
        this.fourth = media;
        this.third = link;
        this.dialog = dialog;
    }

    /**
     * Fixes kind 3, which falls to the default branch. The list goes to third and must hold at
     * least one QualityOption, because that branch reads element 0.
     */
    public ActionClickListener(CastQualityCallback callback, Media media, History history, ArrayList streamLinks, Dialog dialog) {
        this.kind = 3;
        this.first = callback;
        this.fourth = media;
        this.second = history;
        this.third = streamLinks;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AnimeDetailsActivity.StreamObserver holder = (AnimeDetailsActivity.StreamObserver) this.first;
                History history = (History) this.second;
                MediaSourceGroup group = (MediaSourceGroup) this.third;
                Media media = (Media) this.fourth;
                Dialog dialog = this.dialog;
                // Opening is delegated to the activity that owns the observer. The dialog is then
                // hidden rather than dismissed, so the instance stays alive.
                AnimeDetailsActivity.openMedia(holder.owner, history, group, media);
                dialog.hide();
                return;
            }
            case 1: {
                VlcLauncher launcher = (VlcLauncher) this.first;
                String url = (String) this.second;
                Download download = (Download) this.third;
                Context context = (Context) this.fourth;
                Dialog dialog = this.dialog;
                // A null launcher fails here, before any intent is built, since the User-Agent
                // lookup below dereferences it.
                Objects.requireNonNull(launcher);
                Intent vlcIntent = new Intent("android.intent.action.VIEW");
                vlcIntent.setDataAndType(Uri.parse(url), "video/*");
                // Setting the package limits the VIEW intent to that single app. When it is not
                // installed, startActivity throws ActivityNotFoundException instead of showing a
                // chooser.
                vlcIntent.setPackage("org.videolan.vlc");
                vlcIntent.putExtra("title", download.getTitle());
                vlcIntent.putExtra("poster", download.getPoster());
                // One bundle carrying the configured User-Agent is put under two keys: the
                // platform HTTP headers extra and a plain headers key.
                Bundle bundle = new Bundle();
                bundle.putString("User-Agent", launcher.holder.owner.settings.getSettings().getUserAgent());
                vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                vlcIntent.putExtra("headers", bundle);
                vlcIntent.putExtra("secure_uri", true);
                try {
                    context.startActivity(vlcIntent);
                    // The dialog is hidden only when the player launched; on failure it stays
                    // open.
                    dialog.hide();
                } catch (ActivityNotFoundException e) {
                    // Falls back to the store listing for the same package through a market URI.
                    // If nothing handles that either, the exception is swallowed and the click has
                    // no visible effect.
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    try {
                        context.startActivity(marketIntent);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                return;
            }
            case 2: {
                DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) this.first;
                String title = (String) this.second;
                Media media = (Media) this.fourth;
                Dialog dialog = this.dialog;
                DetailScreen owner = holder.owner;
                // Uses the owning screen's context and settings, so the holder's owner must be set
                // before the click.
                ImageLoader.launch(owner.context, title, media, owner.settings);
                dialog.hide();
                return;
            }
            default: {
                CastQualityCallback callback = (CastQualityCallback) this.first;
                Media media = (Media) this.fourth;
                History history = (History) this.second;
                ArrayList streamLinks = (ArrayList) this.third;
                Dialog dialog = this.dialog;
                // Records an ad event at position 0 using the URL of the first QualityOption. An
                // empty list throws IndexOutOfBoundsException before the dialog is hidden.
                AdEvents.AdEventDetails.record(callback.owner.outer, media, 0, history, ((QualityOption) streamLinks.get(0)).url);
                dialog.hide();
                return;
            }
        }
    }
}
