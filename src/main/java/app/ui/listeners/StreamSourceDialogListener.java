/*
 * Handles row taps in list dialogs. The which argument is the tapped row's index into the list
 * given to the constructor, and kind picks one of four branches whose casts must match host, list
 * and item. Kind 0 turns a chosen stream link into a download, an external open or a link
 * resolution. Kind 1 takes a chosen quality for a latest episode and either offers a player-choice
 * sheet or starts the stream. Kind 2 rebuilds the current player's playback request with the
 * chosen quality, and the default branch casts to a connected session, offers the player sheet, or
 * plays in-app.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

import ads.ItemListAdapter;
import ads.SourcePicker;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.MxPlayerListener;
import app.ui.handlers.PlayerActionClickListener;
import app.ui.handlers.QualityResultListener;
import app.ui.handlers.SourceOptionClickListener;
import episodes.Episode;
import episodes.StreamLink;
import app.details.StreamConnectCallback;
import player.controls.PlayerController;
import quality.QualityOption;
import playback.PlaybackRequest;
import resolver.LinkResolver;
import links.MediaLink;
import app.util.Constants;
import util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StreamSourceDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 and 2 have their own branch; any other value runs the default branch, which expects a
     * StreamConnectCallback host.
     */
    public final int kind;
    public final Object host;
    public final Object list;
    public final Object item;

    public StreamSourceDialogListener(Object host, Object list, Object item, int kind) {
        this.kind = kind;
        this.host = host;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ItemActionHandler past = (ItemActionHandler) host;
                List<StreamLink> list2 = (List) list;
                Episode source = (Episode) item;
                Objects.requireNonNull(past);
                // A link with download disabled (1) only shows a message. Otherwise both
                // download-option paths open links marked external in another app, resolve links
                // marked for resolution, and download the rest directly. Download option 1 uses
                // QualitySelectCallback and startDownload, and any other value uses
                // DownloadQualityCallback and startInternalDownload. For example, option 0 with
                // openExternal 0 and needsResolve 1 goes to the resolver with
                // DownloadQualityCallback.
                if (list2.get(which).getDownloadDisabled() != 1) {
                    if (past.settingsManager.getSettings().getDownloadOption() == 1) {
                        if (list2.get(which).getOpenExternal() == 1) {
                            // A plain VIEW intent lets the system choose which app opens the link.
                            past.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(list2.get(which).getLink())));
                        } else if (list2.get(which).getNeedsResolve() == 1) {
                            // A new resolver replaces the handler's previous one on each tap, and
                            // its listener is assigned before resolve() starts so the result has a
                            // receiver.
                            past.linkResolver = new LinkResolver(past.context);
                            // apiKey and userAgent are static, so every LinkResolver shares them;
                            // a null or empty key in the settings leaves apiKey at whatever value
                            // it already had.
                            if (!(past.settingsManager.getSettings().getResolverKey() == null || past.settingsManager.getSettings().getResolverKey().isEmpty())) {
                                LinkResolver.apiKey = past.settingsManager.getSettings().getResolverKey();
                            }
                            LinkResolver.userAgent = Constants.API_TOKEN;
                            past.linkResolver.listener = new QualitySelectCallback(past, source, list2, which);
                            past.linkResolver.resolve(list2.get(which).getLink());
                        } else {
                            past.startDownload(source, list2.get(which).getLink(), list2.get(which));
                        }
                    } else if (list2.get(which).getOpenExternal() == 1) {
                        past.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(list2.get(which).getLink())));
                    } else if (list2.get(which).getNeedsResolve() == 1) {
                        past.linkResolver = new LinkResolver(past.context);
                        if (!(past.settingsManager.getSettings().getResolverKey() == null || past.settingsManager.getSettings().getResolverKey().isEmpty())) {
                            LinkResolver.apiKey = past.settingsManager.getSettings().getResolverKey();
                        }
                        LinkResolver.userAgent = Constants.API_TOKEN;
                        past.linkResolver.listener = new DownloadQualityCallback(past, source, list2, which);
                        past.linkResolver.resolve(list2.get(which).getLink());
                    } else {
                        past.startInternalDownload(source, list2.get(which).getLink(), list2.get(which));
                    }
                } else {
                    Context context = past.context;
                    // The message text comes from a string resource, looked up through the
                    // handler's context.
                    MessageHelper.showMessage(context, context.getString(R.string.about_no_stream_download));
                    return;
                }
                return;
            case 1:
                QualityResultListener past2 = (QualityResultListener) host;
                ArrayList<QualityOption> list3 = (ArrayList) list;
                LatestEpisodes latestEpisodes = (LatestEpisodes) item;
                // With the player chooser set to 1, a bottom sheet offers four players for the
                // chosen quality; any other value starts the stream at once with the URL at which.
                if (past2.owner.outer.settingsManager.getSettings().getPlayerChooser() == 1) {
                    Dialog playerDialog = new Dialog(past2.owner.outer.context);
                    // No title bar (feature 1), not cancelable, and a transparent background;
                    // gravity 80 (BOTTOM) and -1 (MATCH_PARENT) below anchor the sheet to the
                    // bottom at full size.
                    playerDialog.requestWindowFeature(1);
                    playerDialog.setContentView(R.layout.dialog_bottom_stream);
                    playerDialog.setCancelable(false);
                    playerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(playerDialog.getWindow().getAttributes());
                    layoutParams.gravity = 80;
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    LinearLayout vlcLayout = (LinearLayout) playerDialog.findViewById(R.id.vlc);
                    LinearLayout mxLayout = (LinearLayout) playerDialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexLayout = (LinearLayout) playerDialog.findViewById(R.id.easyplexPlayer);
                    LinearLayout webCastLayout = (LinearLayout) playerDialog.findViewById(R.id.webCast);
                    // Every option listener gets the same quality list, row index, episode and
                    // dialog; the trailing numbers are those listeners' own kind selectors.
                    vlcLayout.setOnClickListener(new PlayerActionClickListener(past2, list3, which, latestEpisodes, playerDialog, 2));
                    mxLayout.setOnClickListener(new MxPlayerListener(past2, list3, which, latestEpisodes, playerDialog, 2));
                    webCastLayout.setOnClickListener(new DialogClickListener4(past2, list3, which, latestEpisodes, playerDialog, 3));
                    easyplexLayout.setOnClickListener(new DialogActionListener3(past2, latestEpisodes, list3, which, playerDialog));
                    playerDialog.show();
                    playerDialog.getWindow().setAttributes(layoutParams);
                    playerDialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(playerDialog, 6));
                    playerDialog.show();
                    playerDialog.getWindow().setAttributes(layoutParams);
                } else {
                    ViewerFragment.AdController.startStream(past2.owner, latestEpisodes, list3.get(which).url);
                }
                return;
            case 2:
                SourcePicker past3 = (SourcePicker) host;
                ArrayList list4 = (ArrayList) list;
                MediaLink item2 = (MediaLink) item;
                // Every value is read from the player controller of the adapter's context, cast to
                // the player activity; a different context type makes the cast throw
                // ClassCastException.
                String mediaKey = ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getMediaKey();
                String providerName = ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getProviderName();
                String mediaType = ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getMediaType();
                String tokenKey = ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getTokenKey();
                String uri = String.valueOf(((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getShareUri());
                String serverName = ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getServerName();
                // The new request keeps the controller's current media key, provider, token, type,
                // server name, share URI, season, episode, title and other state. It swaps in the
                // chosen quality's URL and the tapped MediaLink's server.
                past3.parent.outer.playbackRequest = PlaybackRequest.create(mediaKey, providerName, tokenKey, mediaType, serverName, ((QualityOption) list4.get(which)).url, uri, null,

                        null, null, null, null, null, null,
                        null, null, ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getAdProgress(), item2.getServer(), null, ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getEpisodeUrl(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getSourceName(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).currentSeason.get(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).currentEpisode.get(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getErrorMessage(), null,
                        ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).currentTitle.get(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getStreamType(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).getLanguage(), ((PlayerController) ((EasyPlexMainPlayer) past3.parent.outer.context).getPlayerController()).currentType.get()

                );
                // The request is stored on the adapter first and then read back from that field
                // for preparePlayback, so the field holds the request just started.
                ItemListAdapter itemListAdapter = past3.parent.outer;
                ((EasyPlexMainPlayer) itemListAdapter.context).preparePlayback(itemListAdapter.playbackRequest);
                ((EasyPlexMainPlayer) past3.parent.outer.host).hideBufferingView(true);
                return;
            default:
                StreamConnectCallback past4 = (StreamConnectCallback) host;
                Media media = (Media) list;
                ArrayList<QualityOption> list5 = (ArrayList) item;
                // The cast session is checked first, so a connected session wins over the
                // player-chooser setting: with a connected session and chooser 1, the stream is
                // cast and no sheet appears.
                Session currentCastSession = CastContext.getSharedInstance(past4.holder.outer.host).getSessionManager().getCurrentCastSession();
                if (currentCastSession != null && currentCastSession.isConnected()) {
                    past4.holder.castStream(media, list5.get(which).url);
                } else if (past4.holder.outer.settingsManager.getSettings().getPlayerChooser() == 1) {
                    Dialog castDialog = new Dialog(past4.holder.outer.host);
                    castDialog.requestWindowFeature(1);
                    castDialog.setContentView(R.layout.dialog_bottom_stream);
                    castDialog.setCancelable(false);
                    castDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                    layoutParams2.copyFrom(castDialog.getWindow().getAttributes());
                    layoutParams2.gravity = 80;
                    layoutParams2.width = -1;
                    layoutParams2.height = -1;
                    LinearLayout vlcOption = (LinearLayout) castDialog.findViewById(R.id.vlc);
                    LinearLayout mxOption = (LinearLayout) castDialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexOption = (LinearLayout) castDialog.findViewById(R.id.easyplexPlayer);
                    LinearLayout webCastOption = (LinearLayout) castDialog.findViewById(R.id.webCast);
                    // This is the same four-option sheet as in kind 1, built on the callback's
                    // host with the media instead of an episode; the numbers select each
                    // listener's branch.
                    vlcOption.setOnClickListener(new ListItemClickListener(past4, list5, which, media, castDialog, 3));
                    mxOption.setOnClickListener(new SourceOptionClickListener(past4, list5, which, media, castDialog, 3));
                    webCastOption.setOnClickListener(new DialogClickListener(past4, list5, which, media, castDialog, 4));
                    easyplexOption.setOnClickListener(new MediaActionClickListener(past4, media, list5, which, castDialog));
                    castDialog.show();
                    castDialog.getWindow().setAttributes(layoutParams2);
                    castDialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(castDialog, 11));
                    castDialog.show();
                    castDialog.getWindow().setAttributes(layoutParams2);
                } else {
                    // Without a connected cast session or the chooser, plays in-app with the
                    // chosen URL and the media's title.
                    past4.holder.playStream(media, list5.get(which).url, media.getTitle());
                }
                return;
        }
    }
}
