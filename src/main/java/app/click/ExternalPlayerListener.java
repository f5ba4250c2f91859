/*
 * Runs one of three actions, chosen by the mode set at construction, for a dialog button that
 * sends a stream URL out of the app, then hides the dialog. The URL field is typed String, while
 * the other fields are cast per mode. Mode 0 launches the URL in a fixed external player package
 * and falls back to that package's store page. Mode 1 casts through ImageLoader.sendToCast with
 * the details activity's settings. Every other mode sends the URL to web casting with a MediaLink.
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
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import links.MediaLink;
import app.util.ImageLoader;

import java.util.Objects;

public final class ExternalPlayerListener implements View.OnClickListener {
        public final int mode;
        public final Object owner;
        public final String url;
        public final Object media;
        public final Object extra;
        public final Dialog dialog;

        /**
         * extra is read as a Context in mode 0 and as a MediaLink in the default branch; mode 1
         * ignores it.
         */
        public ExternalPlayerListener(Object owner, String url, com.dordalia.data.local.entity.Media media, Object extra, Dialog dialog, int mode) {
            this.mode = mode;
            this.owner = owner;
            this.url = url;
            this.media = media;
            this.extra = extra;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            switch (mode) {
                case 0: {
                    AdFullScreenListener me = (AdFullScreenListener) owner;
                    String url = this.url;
                    Download download = (Download) media;
                    Context context = (Context) extra;
                    Dialog d = dialog;
                    // Throws NullPointerException for a null owner before the intent is built.
                    Objects.requireNonNull(me);
                    Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                    Uri videoUri = Uri.parse(url);
                    Bundle httpHeaders = new Bundle();
                    vlcIntent.setDataAndType(videoUri, "video/*");
                    // The fixed package skips the chooser; if it is missing, startActivity throws
                    // ActivityNotFoundException.
                    vlcIntent.setPackage("com.instantbits.cast.webvideo");
                    vlcIntent.putExtra("title", download.getTitle());
                    vlcIntent.putExtra("poster", download.getPoster());
                    // The stream is requested with the user agent from the app's preferences, the
                    // one the owner's download manager settings hold.
                    httpHeaders.putString("User-Agent", me.downloadHost.manager.settings.getPreferences().getUserAgent());
                    // One bundle is sent under both header keys, so players that read either key
                    // get the user agent.
                    vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", httpHeaders);
                    vlcIntent.putExtra("headers", httpHeaders);
                    vlcIntent.putExtra("secure_uri", true);
                    try {
                        context.startActivity(vlcIntent);
                    } catch (ActivityNotFoundException e) {
                        // Used only when the player package is absent; if no store app is present
                        // either, the second exception is swallowed.
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                        goToMarket.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                        try {
                            context.startActivity(goToMarket);
                        } catch (ActivityNotFoundException ignored) {
                            // no store app either: nothing opens
                        }
                    }
                    // The dialog is hidden after either launch attempt, even when nothing opened.
                    d.hide();
                    break;
                }
                case 1: {
                    MovieDetailsActivity me = (MovieDetailsActivity) owner;
                    String url = this.url;
                    Media media = (Media) this.media;
                    Dialog d = dialog;
                    // The settings come from the activity's appSettings field, not from extra.
                    ImageLoader.sendToCast(me, url, media, me.appSettings);
                    d.hide();
                    break;
                }
                default: {
                    CastManager.CastMediaHandler me = (CastManager.CastMediaHandler) owner;
                    String url = this.url;
                    com.dordalia.data.local.entity.Media media = (com.dordalia.data.local.entity.Media) this.media;
                    MediaLink extra = (MediaLink) this.extra;
                    Dialog d = dialog;
                    // The owner is used only to reach the manager's context.
                    ImageLoader.sendToWebCast(me.manager.context, url, media, extra);
                    d.hide();
                    break;
                }
            }
        }
    }
