/*
 * Handles a tap on one option of a dialog: either hand a stream URL to an external video player
 * app, or start an episode download. The constructor chosen sets kind and fills four untyped
 * slots, which onClick casts back to the types its branch expects. The first constructor serves
 * kinds 0 and 1 with a listener, URL, Download and Context, and the second fixes kind 2 with a
 * download controller, episode, URL and stream link. Player launches target one app by package
 * name and fall back to that app's store listing when it is not installed.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.Download;

import java.util.Objects;

import app.listeners2.DownloadController;
import episodes.Episode;
import episodes.StreamLink;

public final class ExternalPlayerClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * Holds a Download for kinds 0 and 1, or an Episode for kind 2.
     */
    public final Object download;
    /**
     * Holds the Context used to launch activities for kinds 0 and 1, or a StreamLink for kind 2.
     */
    public final Object context;

    /**
     * An AdFullScreenListener for kinds 0 and 1, through which the player branches read the user
     * agent, or a DownloadController for kind 2.
     */
    public final Object host;

    public final int kind;
    public final String uri;

    /**
     * mode is expected to be 0 or 1. Any other value sends onClick to the default branch, whose
     * casts of these slots to DownloadController, Episode and StreamLink throw ClassCastException.
     */
    public ExternalPlayerClickListener(final AdFullScreenListener target, final String uri, final Download payload, final Context context, final Dialog dialog, final int mode) {
        this.kind = mode;

        this.host = target;
        this.uri = uri;
        this.download = payload;
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Always builds a download action; kind 2 routes onClick to the default branch.
     */
    public ExternalPlayerClickListener(final DownloadController downloadController, final Episode episode, final String streamingUrl, final StreamLink streamLink, final Dialog dialog) {
        this.kind = 2;
        this.host = downloadController;
        this.download = episode;
        this.uri = streamingUrl;
        this.context = streamLink;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                // Web Video Cast; falls back to its store page when it is not installed
                final AdFullScreenListener listener = (AdFullScreenListener) this.host;
                final String streamingUrl = this.uri;
                final Download download = (Download) this.download;
                final Context context = (Context) this.context;
                final Dialog downloadOptionsDialog = this.dialog;


                // A null listener throws here, before any intent is built.
                Objects.requireNonNull(listener);
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(streamingUrl), "video/*");
                intent.setPackage("com.instantbits.cast.webvideo");
                intent.putExtra("title", download.getTitle());
                intent.putExtra("poster", download.getPoster());
                // The user agent from settings goes into one header bundle, which is attached
                // under two extra keys: the platform HTTP-headers key and a plain headers key.
                final Bundle bundle = new Bundle();
                bundle.putString("User-Agent", listener.holder.owner.settingsManager.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    final Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    // A market: URI opens the app's store listing in whichever store app handles
                    // it.
                    intent2.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                    try {
                        context.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                }
                // The dialog is hidden whether the player, the store or nothing opened. hide keeps
                // the dialog instance for reuse, unlike dismiss.
                downloadOptionsDialog.hide();
                return;
            }
            case 1: {
                // VLC; falls back to its store page when it is not installed
                final AdFullScreenListener quotesCategoryActivity2 = (AdFullScreenListener) this.host;
                final Download download2 = (Download) this.download;
                final Context context2 = (Context) this.context;
                final Dialog quotesCategoryActivity3 = this.dialog;

                Objects.requireNonNull((Object) quotesCategoryActivity2);
                final String streamingUrl2 = this.uri;
                final Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setDataAndType(Uri.parse(streamingUrl2), "video/*");
                intent3.setPackage("org.videolan.vlc");
                intent3.putExtra("title", download2.getTitle());
                intent3.putExtra("poster", download2.getPoster());
                final Bundle bundle2 = new Bundle();
                bundle2.putString("User-Agent", quotesCategoryActivity2.holder.owner.settingsManager.getSettings().getUserAgent());
                intent3.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle2);
                intent3.putExtra("headers", bundle2);
                intent3.putExtra("secure_uri", true);
                try {
                    context2.startActivity(intent3);
                    // Unlike kind 0, the dialog is hidden only after the player launches, so a
                    // store fallback or a failed launch leaves it showing.
                    quotesCategoryActivity3.hide();


                } catch (ActivityNotFoundException ex2) {
                    final Intent intent4 = new Intent(Intent.ACTION_VIEW);
                    intent4.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    try {
                        context2.startActivity(intent4);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }

                }
                return;

            }
            default: {
                final DownloadController diFragment = (DownloadController) this.host;
                final Episode episode = (Episode) this.download;
                final String streamingUrl3 = this.uri;
                final StreamLink streamLink = (StreamLink) this.context;
                final Dialog promocodeDialog = this.dialog;
                // Hands the episode, URL and link to the controller; the dialog is then dismissed
                // rather than hidden.
                diFragment.startDownload(episode, streamingUrl3, streamLink);
                promocodeDialog.dismiss();
            }
        }

    }


}
