/*
 * Sends a tapped dialog button to one of three casting or playback actions, chosen by the int mode
 * fixed at construction, and then hides the dialog. The Object fields are cast differently in each
 * mode, so a caller must pass the types the chosen mode expects, or onClick throws
 * ClassCastException. Mode 0 launches the stream in an external player package through an
 * ACTION_VIEW intent. Mode 1 passes the first quality's URL to ImageLoader.sendToWebCast. Every
 * other mode opens the link with ImageLoader.openInPlayer.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cast.CastManager;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import app.ui.handlers.DetailScreen.FeaturedHolder.ItemHolder;
import links.MediaLink;
import quality.QualityOption;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Objects;

public final class CastLaunchListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 and 1 are explicit, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int mode;
    /**
     * Cast in onClick to AdFullScreenListener, ItemHolder or CastManager.CastMediaHandler,
     * depending on mode.
     */
    public final Object owner;
    public final Object payload;
    public final Object media;
    public final Object extra;
    public final Dialog dialog;

    /**
     * Stores the arguments unchanged: quality becomes payload and category becomes extra, and each
     * mode reads them with its own types.
     */
    public CastLaunchListener(Object owner, Object quality, Media media, Object category, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = quality;
        this.media = media;
        this.extra = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AdFullScreenListener me = (AdFullScreenListener) owner;
                String url = (String) payload;
                Download download = (Download) media;
                Context context = (Context) extra;
                Dialog d = dialog;
                // Throws NullPointerException for a null owner before any intent is built.
                Objects.requireNonNull(me);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                Uri videoUri = Uri.parse(url);
                Bundle httpHeaders = new Bundle();
                // setPackage limits resolution to that one package, so no chooser appears, and the
                // generic video MIME type lets that player accept the URI.
                vlcIntent.setDataAndType(videoUri, "video/*");
                vlcIntent.setPackage("com.instantbits.cast.webvideo");
                vlcIntent.putExtra("title", download.getTitle());
                vlcIntent.putExtra("poster", download.getPoster());
                // The user agent from the app's preferences goes with the request, so the external
                // player fetches the stream with the same header the app uses.
                httpHeaders.putString("User-Agent", me.downloadHost.manager.settings.getPreferences().getUserAgent());
                // The same header bundle is attached under two keys, the platform HTTP_HEADERS key
                // and a plain "headers" key, so a player that reads either one finds it.
                vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", httpHeaders);
                vlcIntent.putExtra("headers", httpHeaders);
                vlcIntent.putExtra("secure_uri", true);
                try {
                    context.startActivity(vlcIntent);
                } catch (ActivityNotFoundException e) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                // Runs on every path: the player opened, the store page opened, or nothing opened.
                d.hide();
                break;
            }
            case 1: {
                ItemHolder me = (ItemHolder) owner;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) payload;
                Media movie = (Media) media;
                MediaLink category = (MediaLink) extra;
                Dialog d = dialog;
                // Only qualities.get(0) is used; an empty list throws IndexOutOfBoundsException
                // before the dialog is hidden.
                ImageLoader.sendToWebCast(me.featured.screen.context, qualities.get(0).url, movie, category);
                d.hide();
                break;
            }
            default: {
                CastManager.CastMediaHandler me = (CastManager.CastMediaHandler) owner;
                String link = (String) payload;
                Media movie = (Media) media;
                Dialog d = dialog;
                // The context and settings both come from the handler's manager, not from this
                // listener's fields.
                ImageLoader.openInPlayer(me.manager.context, link, movie, me.manager.settings);
                d.hide();
                break;
            }
        }
    }
}
