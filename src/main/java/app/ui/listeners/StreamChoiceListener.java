/*
 * Handles a pick from a stream list dialog, where the index `i` selects the chosen stream or
 * quality. The action code picks one of three flows: anime episodes (resolve the link, offer a
 * player choice, or stream), trailers (open the player with the chosen quality and finish), or any
 * other code for history episodes (offer a player choice or stream). When the player-chooser
 * setting is 1, a bottom dialog lists players, and each option listener gets the same index and
 * that dialog. The slots are untyped and cast per action, so constructor arguments must match the
 * action code.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.animes.AnimeDetailsFragment;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.trailer.TrailerPreviewActivity;

import java.util.ArrayList;
import java.util.Objects;

import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;
import responses.CommentsResponse;
import quality.QualityOption;
import playback.PlaybackRequest;
import app.playback.AdEvents;
import app.playback.StreamFetchCallback;
import resolver.LinkResolver;
import app.ui.handlers.EpisodeEasyplexClickListener;

/**
 * Click listener for stream selection when multiple streams are available.
 */
public final class StreamChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * StreamObserver for action 0, TrailerLinkCallback for 1, and StreamFetchCallback otherwise.
     */
    public final Object owner;
    /**
     * Media for action 0, a language String for 1, and the QualityOption list indexed by `i`
     * otherwise.
     */
    public final Object extraArg;
    /**
     * MediaSourceGroup for action 0 and the default flow; the trailer id String for action 1.
     */
    public final Object media;
    /**
     * History entry for action 0 and the default flow; the QualityOption list for action 1.
     */
    public final Object history;

    public StreamChoiceListener(final StreamFetchCallback callbackInstance, final ArrayList arrayList, final MediaSourceGroup streamInfo,
                                final History history) {
        // Fixed at 2, so this listener always takes the default branch of onClick.
        this.action = 2;
        this.owner = callbackInstance;
        this.extraArg = arrayList;
        this.media = streamInfo;
        this.history = history;
    }

    /** The history card's choice: the episodes of the fetched payload form the group. */
    public StreamChoiceListener(final StreamFetchCallback callbackInstance, final ArrayList arrayList, final CommentsResponse response,
                                final History history) {
        // Delegates to the four-argument constructor, so this form also takes action 2 with the
        // same quality list.
        this(callbackInstance, arrayList, new MediaSourceGroup(response.getEpisodes()), history);
    }

    /**
     * Creates a new instance of the StreamChoiceListener with the needed parameters.
     *
     * @param owner An instance of an object that owns or handles the listener.
     * @param media The media data of the selected item.
     * @param history The history entry or the list of streams, depending on the action.
     * @param extraArg Extra data needed by the action.
     * @param action Action type to execute when a stream is selected.
     */
    public StreamChoiceListener(Object owner, Object media, Object history, Object extraArg, int action) {
        // Parameters arrive as owner, media, history, extraArg, which is not the field order. A
        // swapped pair only shows up as a ClassCastException on click.
        this.action = action;
        this.owner = owner;
        this.media = media;
        this.history = history;
        this.extraArg = extraArg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (action) {

            case 0: {
                AnimeDetailsActivity.StreamObserver holder = (AnimeDetailsActivity.StreamObserver) owner;
                MediaSourceGroup streamInfo = (MediaSourceGroup) this.media;
                History episodeId = (History) this.history;
                Media movie = (Media) extraArg;
                Objects.requireNonNull(holder);

                // The stream is video `i` of the group's first episode. A resolvable value of 1
                // sends its link through a new LinkResolver stored on the activity, replacing any
                // earlier one. The listener is set before resolve starts.
                if (((StreamLink) ((Episode) streamInfo.getEpisodes().get(0)).getVideos().get(i)).getResolvable() == 1) {

                    holder.outer.linkResolver = new LinkResolver(holder.outer);
                    holder.outer.linkResolver.listener = new AnimeDetailsFragment(holder, episodeId, streamInfo, movie);
                    holder.outer.linkResolver.resolve(
                            ((StreamLink) ((Episode) streamInfo.getEpisodes().get(0)).getVideos().get(i)).getLink());
                } else {
                    // Setting 1 offers a player choice. Any other value streams straight through
                    // AnimeDetailsActivity.startStreaming.
                    if (holder.outer.settingsManager.getSettings().getPlayerChooser() == 1) {

                        Dialog dialog2 = new Dialog(holder.outer);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setContentView(R.layout.dialog_bottom_stream);
                        dialog2.setCancelable(false);
                        Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawable(new
                                ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                        wmlp.copyFrom(Objects.requireNonNull(dialog2.getWindow()).getAttributes());
                        wmlp.gravity = Gravity.BOTTOM;
                        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcPlayer = dialog2.findViewById(R.id.vlc);
                        LinearLayout mxplayer = dialog2.findViewById(R.id.mxPlayer);
                        LinearLayout easyPlexPlayer = dialog2.findViewById(R.id.easyplexPlayer);
                        // Each player option gets the group, the index and this dialog. The
                        // easyplex option also gets the history entry and the Media.
                        vlcPlayer.setOnClickListener(new DialogActionListener2(holder, streamInfo, i, dialog2, 0));
                        mxplayer.setOnClickListener(new IronSourceAdListener(holder, streamInfo, i, dialog2, 0));
                        easyPlexPlayer.setOnClickListener(new EasyplexClickListener(holder, episodeId, streamInfo, movie, dialog2, 0));
                        dialog2.show();
                        Objects.requireNonNull(dialog2.getWindow()).setAttributes(wmlp);
                        // The close button is wired after the first show. Then show and the
                        // bottom, full-size parameters are applied a second time.
                        View closeBt = dialog2.findViewById(R.id.bt_close);
                        closeBt.setOnClickListener(new DismissDialogListener(dialog2, 0));
                        dialog2.show();
                        Objects.requireNonNull(dialog2.getWindow()).setAttributes(wmlp);

                    } else {
                        AnimeDetailsActivity.startStreaming(holder.outer, episodeId, streamInfo, movie);
                    }
                }
                break;
            } case 1: {
                TrailerPreviewActivity.TrailerLinkCallback holder = (TrailerPreviewActivity.TrailerLinkCallback) owner;
                String id = (String) media;
                // Indexed by `i`, so `i` must lie within the quality list the dialog showed.
                ArrayList<QualityOption> urls = (ArrayList<QualityOption>) this.history;
                String lang = (String) this.extraArg;
                Objects.requireNonNull(holder);

                final Intent localIntent;
                localIntent = new Intent(holder.outer, EasyPlexMainPlayer.class);
                // Builds the request from the trailer id, the chosen quality's url and the
                // language, under the extra key the player reads.
                localIntent.putExtra("easyplex_media_key", PlaybackRequest.create("4", null, null,
                        "trailer", id, urls.get(i).url, lang, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 0, 0, null, null, 0, null, null, 0));
                holder.outer.startActivity(localIntent);
                // Finishing removes the trailer screen, so leaving the player does not return to
                // it.
                holder.outer.finish();
                break;
            }

            default: {
                StreamFetchCallback holder = (StreamFetchCallback) this.owner;
                ArrayList arrayList = (ArrayList) this.extraArg;

                MediaSourceGroup mediaInfo = (MediaSourceGroup) this.media;
                History episode = (History) this.history;
                // Settings and context are reached through the fetch callback's parent chain.
                // Setting 1 shows four player options, including web cast.
                if (holder.parent.outer.outer.settings.getSettings().getPlayerChooser() == 1) {
                    final Dialog dialog2 = new Dialog(holder.parent.outer.outer.context);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(R.layout.dialog_bottom_stream);
                    dialog2.setCancelable(false);
                    Objects.requireNonNull(dialog2.getWindow()).setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    wmlp.copyFrom(Objects.requireNonNull(dialog2.getWindow()).getAttributes());
                    wmlp.gravity = Gravity.BOTTOM;
                    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    LinearLayout vlcPlayer = dialog2.findViewById(R.id.vlc);
                    LinearLayout mxplayer = dialog2.findViewById(R.id.mxPlayer);
                    LinearLayout easyPlexPlayer = dialog2.findViewById(R.id.easyplexPlayer);
                    LinearLayout castPlayer = dialog2.findViewById(R.id.webCast);
                    // Each option gets the callback, the quality list, the index, the group and
                    // the dialog, with codes 8, 12 and 11. The easyplex option gets the history
                    // entry instead of a code.
                    vlcPlayer.setOnClickListener(new DialogClickListener4(holder,
                            arrayList, i, mediaInfo, dialog2, 8));
                    mxplayer.setOnClickListener(new DialogActionListener3(holder,
                            arrayList,
                            i, mediaInfo, dialog2, 12));

                    castPlayer.setOnClickListener(new PlayerOptionClickListener(holder
                            , arrayList, i, mediaInfo, dialog2, 11));
                    easyPlexPlayer.setOnClickListener(new EpisodeEasyplexClickListener(holder,
                            mediaInfo, episode, arrayList, i, dialog2));
                    dialog2.show();
                    Objects.requireNonNull(dialog2.getWindow()).setAttributes(wmlp);
                    View closeBt = dialog2.findViewById(R.id.bt_close);
                    // Close uses DismissClickListener3 with code 15. The dialog is not cancelable,
                    // so close and the player options are its only actions.
                    closeBt.setOnClickListener(new DismissClickListener3(dialog2, 15));

                    dialog2.show();
                    Objects.requireNonNull(dialog2.getWindow()).setAttributes(wmlp);
                } else {
                    // The direct path starts the stream on the owner one level up, using the
                    // group, the history entry, 0 and the chosen quality's url.
                    AdEvents.AdEventDetails.startStream(holder.parent.outer, mediaInfo, episode, 0,
                            ((QualityOption) arrayList.get(i)).url);
                }
            }
        }
    }
}
