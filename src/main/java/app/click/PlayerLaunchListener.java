/*
 * Handles taps in three modes fixed at construction. Mode 0 opens a stream in an external player
 * package. Mode 1 applies a chosen subtitle server to the running player. The default mode resumes
 * a series item from its watch history. A second constructor builds mode 1 and packs three Strings
 * into fields that the general constructor uses for other types, so each branch casts the fields
 * to match the constructor that made it. In mode 1 the player state read from the PlayerController
 * is copied into a new PlaybackRequest. That request is stored on the adapter and handed to
 * preparePlayback before the subtitle field is updated.
 */
package app.click;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.ui.listeners.CallbackDispatcher;
import responses.CommentsResponse;
import com.dordalia.R;
import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity.StreamHandler;
import player.controls.PlayerController;
import app.dispatch.DispatchRunnable;
import playback.PlaybackRequest;
import ads.SourceListAdapter;
import app.data.model.SubtitleServer;
import app.util.ImageLoader;
import tools.SubtitleDownloadTask;

import java.util.Objects;
import androidx.databinding.ObservableField;

public final class PlayerLaunchListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    /**
     * Typed Object so the mode-1 constructor can store the round string here, where the other
     * modes keep a URL or a History.
     */
    public final Object uri;
    /**
     * Holds a Context in mode 0, the subs string in mode 1 and a Media in the default mode.
     */
    public final Object context;
    /**
     * Holds a Dialog in modes 0 and default, but the title string in mode 1, which has no dialog
     * to close.
     */
    public final Object dialog;

    /**
     * Note the parameter order: uri comes before payload, while the fields are assigned payload
     * first.
     */
    public PlayerLaunchListener(Object owner, Object uri, Object payload, Object context, Dialog d, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.uri = uri;
        this.context = context;
        this.dialog = d;
    }

    /**
     * Always produces mode 1: round goes to uri, subs to context and title to dialog, matching the
     * casts in the mode-1 branch.
     */
    public PlayerLaunchListener(SourceListAdapter.SourceHolder holder, SubtitleServer server, String round, String subs, String title) {
        this.mode = 1;
        this.owner = holder;
        this.payload = server;
        this.uri = round;
        this.context = subs;
        this.dialog = title;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AdFullScreenListener me = (AdFullScreenListener) owner;
                String url = (String) uri;
                Download download = (Download) payload;
                Context context = (Context) this.context;
                Dialog d = (Dialog) dialog;
                // Throws NullPointerException for a null owner before the intent is built.
                Objects.requireNonNull(me);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                Uri videoUri = Uri.parse(url);
                Bundle httpHeaders = new Bundle();
                vlcIntent.setDataAndType(videoUri, "video/*");
                // Targets a different fixed package from the casting listeners; the same
                // user-agent headers follow.
                vlcIntent.setPackage("com.mxtech.videoplayer.ad");
                vlcIntent.putExtra("title", download.getTitle());
                vlcIntent.putExtra("poster", download.getPoster());
                httpHeaders.putString("User-Agent", me.downloadHost.manager.settings.getPreferences().getUserAgent());
                vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", httpHeaders);
                vlcIntent.putExtra("headers", httpHeaders);
                vlcIntent.putExtra("secure_uri", true);
                try {
                    context.startActivity(vlcIntent);
                    // The dialog is hidden only after a successful launch, so when the player is
                    // missing it stays open behind the store page.
                    d.hide();
                } catch (ActivityNotFoundException e) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                    try {
                        context.startActivity(goToMarket);
                    } catch (ActivityNotFoundException ignored) {
                        // No store client on the device either; leave the dialog open.
                    }
                }
                break;
            }
            case 1: {
                // The fields are read back with the types the mode-1 constructor stored.
                SourceListAdapter.SourceHolder holder = (SourceListAdapter.SourceHolder) owner;
                SubtitleServer server = (SubtitleServer) payload;
                String round = (String) uri;
                String subs = (String) context;
                String title = (String) dialog;
                // Throws NullPointerException for a null holder, before the server is read.
                Objects.requireNonNull(holder);
                // getZip() equal to 1 marks an archived subtitle. It is downloaded first, and the
                // rest of the flow is left to the delayed runnable, so this path builds no
                // PlaybackRequest here.
                if (server.getZip() == 1) {
                    // Zipped subtitles: download the archive first, then continue after a short delay
                    String fileName = holder.adapter.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/" + "subs.zip";
                    // The task is given the target path and a CallbackDispatcher made from holder,
                    // round and mode 5; execute starts it with the server's link as its argument.
                    SubtitleDownloadTask task = new SubtitleDownloadTask(fileName, new CallbackDispatcher(holder, round, 5));
                    task.execute(server.getLink());
                    // Names the subtitle language in a long toast, followed by the ready_5sec
                    // string.
                    Toast.makeText(holder.adapter.context, "The " + server.getLang() + holder.adapter.context.getString(R.string.ready_5sec), Toast.LENGTH_LONG).show();
                    ((EasyPlexMainPlayer) holder.adapter.listener).hideWaitOverlay(true);
                    // After 4000 ms, a mode-1 DispatchRunnable runs on the main looper with
                    // holder, round and subs. The delay is a fixed time and is not tied to the
                    // download task finishing.
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(holder, round, subs, 1), 4000);
                    break;
                } else if (((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType().equals("0") && round != null) {
                    // Most slots copy the controller's current state. subs takes the slot that the
                    // else branch fills with the provider name, title is parsed as a Uri to obtain
                    // a file size, and the format, referer, subtitle URL, category, episode name
                    // and link id slots are null.
                    holder.adapter.config = PlaybackRequest.create(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaKey(), subs, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getTokenKey(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getServerName(), String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getThumbUri()), String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getShareUri()), String.valueOf(ImageLoader.getFileSize(holder.adapter.context, Uri.parse(title))), null, null, null, null, null, null, null, null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getAdProgress(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).title.get(), round, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSourceName(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetBehavior.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetDialog.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getErrorMessage(), null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitle.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getStreamType(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getLanguage(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).speedIndex.get());
                    ((EasyPlexMainPlayer) holder.adapter.context).preparePlayback(holder.adapter.config);
                    // Throws NullPointerException if the controller has no subtitleSettings field,
                    // before it is read below.
                    Objects.requireNonNull(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitleSettings);
                    ((EasyPlexMainPlayer) holder.adapter.listener).hideWaitOverlay(true);
                    // Setting subs here updates the controller's observable field after
                    // preparePlayback has been called with the new request.
                    ObservableField mediaTitle = ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitleSettings;
                    mediaTitle.set(subs);
                } else {
                    // Fills the slots the other branch leaves null. The video format string is
                    // parsed with Integer.parseInt, which throws NumberFormatException on a
                    // non-numeric value. The referer and subtitle URL each fill two slots, and the
                    // provider name is kept.
                    holder.adapter.config = PlaybackRequest.create(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaKey(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getProviderName(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getTokenKey(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getMediaType(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getServerName(), String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getThumbUri()), String.valueOf(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getShareUri()), String.valueOf(ImageLoader.getFileSize(holder.adapter.context, Uri.parse(title))), Integer.parseInt(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getVideoFormat()), null, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getReferer(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSubtitleUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getCategory(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSubtitleUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).episodeName.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getReferer(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getAdProgress(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).title.get(), round, ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getEpisodeUrl(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getSourceName(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetBehavior.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).bottomSheetDialog.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getErrorMessage(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getLinkId(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitle.get(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getStreamType(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).getLanguage(), ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).speedIndex.get());
                    ((EasyPlexMainPlayer) holder.adapter.context).preparePlayback(holder.adapter.config);
                    // The same null check as the other branch, which protects the set below.
                    Objects.requireNonNull(((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitleSettings);
                    ((EasyPlexMainPlayer) holder.adapter.listener).hideWaitOverlay(true);
                    // The same subtitle update as the other branch, after preparePlayback.
                    ObservableField mediaTitle2 = ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).subtitleSettings;
                    mediaTitle2.set(subs);
                }
                break;
            }
            default: {
                // Default branch: the general constructor's fields are read as StreamHandler,
                // History, CommentsResponse and Media.
                StreamHandler activity = (StreamHandler) owner;
                History history = (History) uri;
                CommentsResponse info = (CommentsResponse) payload;
                Media movie = (Media) context;
                Dialog dialog2 = (Dialog) dialog;
                // Resumption is delegated to the static helper, using the handler's activity as
                // context.
                SerieDetailsActivity.resumeMovie(activity.activity, history, info, movie);
                // Hidden only after resumeMovie returns; an exception there leaves the dialog
                // showing.
                dialog2.hide();
                break;
            }
        }
    }
}
