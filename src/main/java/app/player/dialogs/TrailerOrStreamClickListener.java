/*
 * Handles a pick in a choice dialog in one of two ways, set by which constructor was used: kind 0
 * plays a trailer in a chosen quality, and kind 1 opens the chosen video link of a media. Each
 * constructor stores its four values in the shared Object fields, and onClick casts them back by
 * kind, so the field types must match the branch. The picked index selects an entry in the quality
 * list or in media.getVideos(). The kind-1 path copies the link's header and user agent into
 * Constants, then embeds, resolves, casts, offers a player choice or plays directly, and finally
 * dismisses the dialog.
 */
package app.player.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.trailer.TrailerPreviewActivity;
import com.google.android.gms.cast.framework.CastSession;

import playback.PlaybackRequest;

import app.playback.AdEvents;
import app.playback.AdEvents.AdEventDetails.DialogAdapterA;
import app.playback.QualityListCallback2;

import app.util.Constants;

import links.MediaLink;

import resolver.LinkResolver;

import quality.QualityOption;

import app.ui.listeners.DialogItemClickListener;
import app.ui.listeners.DialogOptionClickListener;
import app.ui.listeners.DismissDialogListener2;
import app.ui.listeners.MediaActionClickListener;
import app.ui.listeners.StreamChoiceClickListener;

import java.util.ArrayList;

/** Dialog click listener that plays the chosen trailer quality or the chosen stream of a media */
public final class TrailerOrStreamClickListener implements DialogInterface.OnClickListener {
    /**
     * The value 0 runs the trailer branch, and any other value runs the default media-link branch,
     * which the second constructor selects with 1.
     */
    public final int kind;
    public final Object owner;
    public final Object item;
    public final Object related;
    public final Object extra;

    @Override
    public final void onClick(final DialogInterface dialog, final int index) {
        switch (kind) {
            case 0:
                final TrailerPreviewActivity.ResolveCallback outer = (TrailerPreviewActivity.ResolveCallback) owner;
                final String imdb_id = (String) item;
                final ArrayList<QualityOption> qualityList = (ArrayList<QualityOption>) related;
                final String poster_path = (String) extra;
                Intent intent = new Intent(outer.activity, EasyPlexMainPlayer.class);
                // The index from the dialog must be a valid position in qualityList, and the
                // request carries the selected quality's url with the imdb id and poster path,
                // with every other argument null or zero.
                PlaybackRequest mediaItem = PlaybackRequest.create("4",null,
                        null,
                        "trailer",
                        imdb_id,
                        qualityList.get(index).url,
                        poster_path,
                        null,
                        null,
                        null,null,
                        null,null,
                        null,null, null,null,
                        0,null
                        ,null,
                        null, 0, 0, null,
                        null, 0.0F, null,
                        null,
                        0
                );
                intent.putExtra("easyplex_media_key", mediaItem);
                // The dialog is not dismissed in this branch.
                outer.activity.startActivity(intent);
                break;
            default:
                final DialogAdapterA dialogOwner = (DialogAdapterA) owner;
                final Media media = (Media) item;
                final CastSession mCastSession = (CastSession) extra;
                final History history = (History) related;
                // Header and user agent are written to the static Constants only when the link
                // supplies a non-empty value, so an empty one leaves the value from an earlier
                // pick in place.
                if (((MediaLink) media.getVideos().get(index)).getHeader() != null && !((MediaLink) media.getVideos().get(index)).getHeader().isEmpty()) {
                    Constants.header = ((MediaLink) media.getVideos().get(index)).getHeader();
                }
                if (((MediaLink) media.getVideos().get(index)).getUserAgent() != null && !((MediaLink) media.getVideos().get(index)).getUserAgent().isEmpty()) {
                    Constants.userAgent = ((MediaLink) media.getVideos().get(index)).getUserAgent();
                }
                // Embed 1 takes priority over every other setting, so the link opens in
                // EmbedActivity and neither resolving nor casting is tried.
                if (((MediaLink) media.getVideos().get(index)).getEmbed() == 1) {
                    Intent intent2 = new Intent(dialogOwner.details.events.context, EmbedActivity.class);
                    intent2.putExtra("link", ((MediaLink) media.getVideos().get(index)).getLink());
                    dialogOwner.details.events.context.startActivity(intent2);
                } else {
                    if (((MediaLink) media.getVideos().get(index)).getResolvable() == 1) {
                        // A new resolver is made on each click. Its static apiKey changes only
                        // when settings give a non-empty value, while referer is always
                        // overwritten.
                        dialogOwner.details.events.linkResolver = new LinkResolver(dialogOwner.details.events.context);
                        if (dialogOwner.details.events.settingsManager.getSettings().getUserAgent() != null && !dialogOwner.details.events.settingsManager.getSettings().getUserAgent().isEmpty()) {
                            LinkResolver.apiKey = dialogOwner.details.events.settingsManager.getSettings().getUserAgent();
                        }
                        // The static userAgent of LinkResolver is set to Constants.referer, not to
                        // the link's user agent stored above.
                        LinkResolver.userAgent = Constants.referer;
                        // The resolver's result reaches QualityListCallback2 later, with the same
                        // media, index, history and cast session, and this method does not wait
                        // for it.
                        dialogOwner.details.events.linkResolver.listener = new QualityListCallback2(dialogOwner, mCastSession, media, index, history);
                        dialogOwner.details.events.linkResolver.resolve(((MediaLink) media.getVideos().get(index)).getLink());
                    } else {
                        // Casting is used only for a connected session, and a null session falls
                        // through to local playback.
                        if (mCastSession != null && mCastSession.isConnected()) {
                            AdEvents.AdEventDetails.castMedia(dialogOwner.details, mCastSession, ((MediaLink) media.getVideos().get(index)).getLink(), media);
                        } else {
                            // PlayerChooser 1 shows a bottom sheet of player options instead of
                            // starting playback at once.
                            if (dialogOwner.details.events.settingsManager.getSettings().getPlayerChooser() == 1) {
                                final Dialog dialog2 = new Dialog(dialogOwner.details.events.context);
                                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested
                                // before setContentView.
                                dialog2.requestWindowFeature(1);
                                dialog2.setContentView(R.layout.dialog_bottom_stream);
                                dialog2.setCancelable(false);
                                // Colour 0 is fully transparent, so only the layout's own
                                // background shows.
                                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                lp.copyFrom(dialog2.getWindow().getAttributes());
                                // Gravity 80 is Gravity.BOTTOM, and -1 is MATCH_PARENT for width
                                // and height, and these take effect once they are set on the
                                // window after show.
                                lp.gravity = 80;
                                lp.width = -1;
                                lp.height = -1;
                                // Each option row gets a listener that receives the picked link's
                                // media and index together with this dialog.
                                final LinearLayout constructViews = dialog2.findViewById(R.id.vlc);
                                final LinearLayout link_container_vlc = dialog2.findViewById(R.id.mxPlayer);
                                final LinearLayout bt_torrents = dialog2.findViewById(R.id.easyplexPlayer);
                                final LinearLayout target = dialog2.findViewById(R.id.webCast);
                                constructViews.setOnClickListener(new DialogItemClickListener(dialogOwner, media, index, dialog2, 3));
                                link_container_vlc.setOnClickListener(new StreamChoiceClickListener(dialogOwner, media, index, dialog2, 3));
                                target.setOnClickListener(new DialogOptionClickListener(dialogOwner, media, index, dialog2, 2));
                                bt_torrents.setOnClickListener(new MediaActionClickListener(dialogOwner, media, index, history, dialog2, 7));
                                dialog2.show();
                                dialog2.getWindow().setAttributes(lp);
                                final View findViewById = dialog2.findViewById(R.id.bt_close);
                                findViewById.setOnClickListener(new DismissDialogListener2(dialog2, 17));
                                dialog2.show();
                                dialog2.getWindow().setAttributes(lp);
                            } else {
                                // Without a cast session or the player chooser, playback starts
                                // directly with the picked link and the history entry.
                                AdEvents.AdEventDetails.playMedia(dialogOwner.details, media, index, history, ((MediaLink) media.getVideos().get(index)).getLink());
                            }
                        }
                    }
                }
                // Every kind-1 path dismisses the choice dialog here, including the resolver path
                // whose result arrives afterwards.
                dialog.dismiss();
                break;
        }
    }

    /**
     * Selects the trailer branch, and qualityList supplies the urls that the dialog pick indexes.
     */
    public TrailerOrStreamClickListener(final TrailerPreviewActivity.ResolveCallback outer, final String imdb_id, final ArrayList<QualityOption> qualityList, final String poster_path) {
        this.kind = 0;
        this.owner = outer;
        this.item = imdb_id;
        this.related = qualityList;
        this.extra = poster_path;
    }

    /**
     * Selects the media-link branch, with history stored in related and the cast session in extra
     * to match the casts in onClick.
     */
    public TrailerOrStreamClickListener(final DialogAdapterA outer, final Media mediaItem, final CastSession mCastSession, final History history) {
        this.kind = 1;
        this.owner = outer;
        this.item = mediaItem;
        this.extra = mCastSession;
        this.related = history;
    }
}
