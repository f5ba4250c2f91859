/*
 * Reacts on the player screen when subtitles or a string result arrive. For kinds 3 and 2 it
 * rebuilds the current PlaybackRequest from the player controller's values plus the first subtitle
 * entry, stores it, prepares playback, hides the wait overlay and sets the controller title to the
 * subtitle's language. Kind 3 loads the subtitle from the server's link, while kind 2 points at a
 * local file in the app's external "data" folder and passes null for several fields. Kind 1
 * forwards a string to a listener.
 */
package app.dispatch3;

import android.net.Uri;

import app.dispatch.ListenerHolder;
import app.data.model.SubtitleServer;
import playback.PlaybackRequest;
import app.util.ImageLoader;
import player.controls.PlayerController;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Runs one of several actions on two captured objects, chosen by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Kinds 1 to 3 pick a case; any other value does nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match kind: 3 needs a SubtitleUrlListener and a List of
     * SubtitleServer, 2 a SubtitleFileListener and such a list, 1 a ListenerHolder and a String.
     */
    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind){
            case 3: {
                // Only the list's first entry is used; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                EasyPlexMainPlayer.SubtitleUrlListener easydl = (EasyPlexMainPlayer.SubtitleUrlListener)this.first;
                List<SubtitleServer> subSub = (List<SubtitleServer>) this.second;
                EasyPlexMainPlayer p = easydl.outer;
                String mediaKey = ((PlayerController) p.getController()).getMediaKey();
                // The provider name is used as the title of the new request; kind 2 puts the
                // subtitle language in that position.
                String title = ((PlayerController) p.getController()).getProviderName();
                String tokenKey = ((PlayerController) p.getController()).getTokenKey();
                String mediaType = ((PlayerController) p.getController()).getMediaType();
                String uri = String.valueOf(((PlayerController) p.getController()).getShareUri());
                String instanceID = ((PlayerController) p.getController()).getServerName();

                // The subtitle value is what ImageLoader.load returns for the first server's link,
                // turned into a String. The video format goes through Integer.parseInt, so a null
                // or non-numeric format throws NumberFormatException before anything is stored.
                p.currentPlayback = PlaybackRequest.create(mediaKey, title, mediaType, tokenKey, instanceID,
                        String.valueOf(((PlayerController) p.getController()).getThumbUri()), uri,
                        String.valueOf(ImageLoader.load(p, Uri.parse(subSub.get(0).getLink()))),
                        Integer.parseInt(((PlayerController) p.getController()).getVideoFormat()),
                        ((PlayerController) p.getController()).getPosterUrl(),
                        ((PlayerController) p.getController()).getReferer(),
                        ((PlayerController) p.getController()).getMediaId(),
                        ((PlayerController) p.getController()).getCategory(),
                        ((PlayerController) p.getController()).getSubtitleUrl(),
                        ((PlayerController) p.getController()).adTagPath.get(),
                        ((PlayerController) p.getController()).getReferer(),
                        ((PlayerController) p.getController()).getAdProgress(),
                        ((PlayerController) p.getController()).duration.get(), subSub.get(0).getType(),
                        ((PlayerController) p.getController()).getEpisodeUrl(),
                        ((PlayerController) p.getController()).getSourceName(),
                        ((PlayerController) p.getController()).isTv.get(),
                        ((PlayerController) p.getController()).recover.get(),
                        ((PlayerController) p.getController()).getErrorMessage(),
                        ((PlayerController) p.getController()).getLinkId(),
                        ((PlayerController) p.getController()).server.get(),
                        ((PlayerController) p.getController()).getStreamType(),
                        ((PlayerController) p.getController()).getLanguage(),
                        ((PlayerController) p.getController()).speedIndex.get());
                // currentPlayback is assigned before preparePlayback, so the field already holds
                // the request being prepared.
                p.preparePlayback(p.currentPlayback);

                // Throws NullPointerException if the controller has no media player, and then the
                // wait overlay stays visible.
                Objects.requireNonNull(((PlayerController) p.getController()).mediaPlayer);
                ((EasyPlexMainPlayer)p.playerHost).hideWaitOverlay(true);
                EasyPlexMainPlayer p1= easydl.outer;
                ((PlayerController)p1.getController()).setTitle(subSub.get(0).getLang());
                return;
            }
            case 2: {
                EasyPlexMainPlayer.SubtitleFileListener easydli = (EasyPlexMainPlayer.SubtitleFileListener)this.first;
                List<SubtitleServer> subSubi = (List<SubtitleServer>) this.second;
                EasyPlexMainPlayer pi = easydli.outer;
                // the local subtitle file's extension follows the subtitle type
                if(subSubi.get(0).getType()!=null && !subSubi.get(0).getType().isEmpty() && subSubi.get(0).getType().equals("ass")) {

                    pi.mediaTitle = "file://" + pi.getExternalFilesDir("data") + "/1.ass";
                }
                else if(subSubi.get(0).getType()!=null && !subSubi.get(0).getType().isEmpty() && subSubi.get(0).getType().equals("vtt")) {
                    pi.mediaTitle = "file://" + pi.getExternalFilesDir("data") + "/1.vtt";
                }
                else {
                    pi.mediaTitle = "file://" + pi.getExternalFilesDir("data") + "/1.srt";
                }
                String mediaKeyi = ((PlayerController) pi.getController()).getMediaKey();
                String tokenKeyi = ((PlayerController) pi.getController()).getTokenKey();
                String mediaTypei = ((PlayerController) pi.getController()).getMediaType();
                String uri1 = String.valueOf(((PlayerController) pi.getController()).getShareUri());
                String instanceIDi = ((PlayerController) pi.getController()).getServerName();
                String thumbs = String.valueOf(((PlayerController) pi.getController()).getThumbUri());
                // The first subtitle's language serves both as the request's title and, later, as
                // the controller title.
                String lang = subSubi.get(0).getLang();

                // Unlike kind 3, the subtitle value points at the local file built above, and the
                // video format, poster, both referer slots, media id, category, subtitle URL, ad
                // tag and link id are all null.
                pi.currentPlayback = PlaybackRequest.create(mediaKeyi, lang, mediaTypei, tokenKeyi,
                        instanceIDi, thumbs, uri1,
                        String.valueOf(ImageLoader.load(pi, Uri.parse(pi.mediaTitle))),
                        null, null, null, null, null, null, null, null,
                        ((PlayerController) pi.getController()).getAdProgress(),
                        ((PlayerController) pi.getController()).duration.get(), subSubi.get(0).getType(),
                        ((PlayerController) pi.getController()).getEpisodeUrl(),
                        ((PlayerController) pi.getController()).getSourceName(),
                        ((PlayerController) pi.getController()).isTv.get(),
                        ((PlayerController) pi.getController()).recover.get(),
                        ((PlayerController) pi.getController()).getErrorMessage(), null,
                        ((PlayerController) pi.getController()).server.get(),
                        ((PlayerController) pi.getController()).getStreamType(),
                        ((PlayerController) pi.getController()).getLanguage(),
                        ((PlayerController) pi.getController()).speedIndex.get());
                // As in kind 3, the request is stored first and then prepared.
                pi.preparePlayback(pi.currentPlayback);

                // A missing media player throws here, before the overlay is hidden or the title
                // set.
                Objects.requireNonNull(((PlayerController) pi.getController()).mediaPlayer);
                ((EasyPlexMainPlayer)pi.playerHost).hideWaitOverlay(true);
                EasyPlexMainPlayer p1i= easydli.outer;
                ((PlayerController)p1i.getController()).setTitle(subSubi.get(0).getLang());
                return;
            }
            case 1:
                // The string is passed on with an empty list as the second argument;
                // Collections.emptyList is immutable, so the listener cannot add to it.
                ListenerHolder holder = (ListenerHolder)this.first;
                String r = (String) this.second;
                holder.listener.onResult(r, Collections.emptyList());
                return;
        }
    }
}
