/*
 * Handles taps on stream choices. The constructor's kind picks a branch, host, list and dialog are
 * cast to that branch's types, and position indexes the chosen entry in the list. Kind 0 sends the
 * chosen quality's URL to one external casting app, with the configured Referer and User-Agent,
 * and falls back to that app's store page. Kind 2 passes the chosen video to the cast handler, and
 * the other kinds start a stream for the entry at position and hide the dialog.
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
import com.dordalia.ui.animes.AnimeDetailsFragment;

import app.playback.DialogAdapterA;
import app.playback.DialogAdapterB;
import episodes.Episode;
import responses.CommentsResponse;
import sources.MediaSourceGroup;
import media.MediaAdapter;
import quality.QualityOption;
import links.MediaLink;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.Objects;

public final class StreamChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object list;
    /**
     * Index of the chosen entry; a value outside the list makes the click throw
     * IndexOutOfBoundsException.
     */
    public final int position;
    public final Object dialog;

    public StreamChoiceClickListener(Object host, Object list, int position, Object dialog, int kind) {
        this.kind = kind;
        this.host = host;
        this.list = list;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnimeDetailsFragment past = (AnimeDetailsFragment) host;
                ArrayList<QualityOption> list2 = (ArrayList) list;
                int past2 = position;
                History history = (History) dialog;
                Objects.requireNonNull(past);
                // setPackage limits the VIEW intent to that one app, so no chooser appears, and a
                // missing app makes startActivity throw ActivityNotFoundException, which is
                // handled below.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(list2.get(past2).url), "video/*");
                intent.setPackage("com.instantbits.cast.webvideo");
                intent.putExtra("title", history.getTitle());
                intent.putExtra("poster", history.getPosterPath());
                // The same header bundle is attached under both the platform HTTP headers key and
                // a plain "headers" key; the title and poster come from the history entry, not
                // from the quality option.
                Bundle bundle = new Bundle();
                bundle.putString("Referer", past.parent.outer.settingsManager.getSettings().getReferer());
                bundle.putString("User-Agent", past.parent.outer.settingsManager.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    past.parent.outer.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notInstalled) {
                    // Web Video Cast is not installed: open its store page instead
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // A market: URI opens the app's page in an installed store app.
                    intent2.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                    try {
                        past.parent.outer.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                    return;
                }
            case 1:
                ItemActionHandler.ItemActionOwner past3 = (ItemActionHandler.ItemActionOwner) host;
                Episode group = (Episode) list;
                int past4 = position;
                Dialog groupDialog = (Dialog) dialog;
                // Starts the stream for the item at position in the episode's item list, with the
                // outer settings, then hides the dialog.
                ImageLoader.startDownloadStream(past3.outer.context, group.getItems().get(past4).getLink(), group, past3.outer.settingsManager);
                groupDialog.hide();
                return;
            case 2:
                MediaAdapter.CastMediaHandler past5 = (MediaAdapter.CastMediaHandler) host;
                Media media = (Media) list;
                int past6 = position;
                Dialog castDialog = (Dialog) dialog;
                int initFlag = MediaAdapter.CastMediaHandler.INIT_FLAG;
                Objects.requireNonNull(past5);
                // Passes the media, the index and the video at that index, so the handler gets
                // both the position and the link object.
                past5.selectStream(media, past6, media.getVideos().get(past6));
                castDialog.hide();
                return;
            case 3:
                DialogAdapterA past7 = (DialogAdapterA) host;
                Media videoMedia = (Media) list;
                int past8 = position;
                Dialog videoDialog = (Dialog) dialog;
                ImageLoader.playMediaWithMxPlayer(past7.parent.outer.context, videoMedia.getVideos().get(past8).getLink(), videoMedia, past7.parent.outer.downloadSettings);
                MediaLink selectedVideo = videoMedia.getVideos().get(past8);
                videoDialog.hide();
                return;
            default:
                DialogAdapterB past9 = (DialogAdapterB) host;
                // The response's episodes are wrapped in a new MediaSourceGroup on each click, and
                // the item at position is taken from its first group.
                MediaSourceGroup mediaGroup = new MediaSourceGroup(((CommentsResponse) list).getEpisodes());
                int past10 = position;
                Dialog seriesDialog = (Dialog) dialog;
                ImageLoader.startGroupStream(past9.parent.outer.context, mediaGroup.getGroups().get(0).getItems().get(past10).getLink(), mediaGroup.getGroups().get(0), past9.parent.outer.downloadSettings);
                seriesDialog.hide();
                return;
        }
    }
}
