/*
 * Handles a server or quality choice from a dialog list, where the item index selects the entry to
 * use. The fields are untyped, and kind decides how each one is cast. Kind 0 treats them as a cast
 * callback, an episode and a quality list. Any other kind treats them as a server dialog observer,
 * a CommentsResponse and a History. Each path then either plays the link directly, hands it to a
 * cast session or an embed screen, resolves it through LinkResolver, or opens a bottom dialog
 * offering four players.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastContext;

import app.util.Constants;
import quality.QualityOption;
import responses.CommentsResponse;
import app.home.DismissDialogClickListener;
import app.listeners2.ActionClickListener;
import app.playback.AdEvents;
import app.playback.QualityListCallback;
import resolver.LinkResolver;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DialogClickListener4;
import app.ui.listeners.DialogOptionClickListener;
import app.ui.listeners.DismissClickListener3;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;

import java.util.ArrayList;
import java.util.Objects;

public final class ServerSelectListener implements DialogInterface.OnClickListener {
    public final Object holder;
    public final Object episode;
    public final Object list;
    public final int kind;

    /**
     * The objects must match the kind passed in, or the casts in onClick throw ClassCastException.
     */
    public ServerSelectListener(Object holder, Object episode, Object list, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.episode = episode;
        this.list = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                var castCallback = (CastQualityCallback) holder;
                var episode = (LatestEpisodes) this.episode;
                var qualities = (ArrayList<QualityOption>) this.list;
                // The cast state is read at the moment of the click, not when the dialog was
                // built.
                var castSession = CastContext.getSharedInstance(castCallback.host.outer.context).getSessionManager()
                        .getCurrentCastSession();
                // A connected cast session takes priority: the chosen quality's URL is sent to the
                // cast device and no player dialog is shown.
                if (castSession != null && castSession.isConnected()) {
                    ViewerFragment.AdController.startCastStream(castCallback.host, episode, castSession, qualities.get(i).url);
                } else if (castCallback.host.outer.settings.getSettings().getBottomStreamDialog() == 1) {

                    final Dialog dialog = new Dialog(castCallback.host.outer.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_bottom_stream);
                    // The dialog is not cancelable, so the back key and outside taps do not close
                    // it, and the close button gets its own listener. The copied LayoutParams pin
                    // it to the bottom at full width and height.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                    var mx = (LinearLayout) dialog.findViewById(R.id.vlc);
                    var vlc = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                    var easyPlex = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                    var web = (LinearLayout) dialog.findViewById(R.id.webCast);
                    // Each option listener gets the same callback, qualities, index, episode and
                    // dialog, plus its own mode number. So whichever player is picked, it receives
                    // the quality at index i.
                    mx.setOnClickListener(new DialogClickListener4(castCallback, qualities, i, episode, dialog, 5));

                    vlc.setOnClickListener(new DialogActionListener3(castCallback, qualities, i, episode, dialog, 4));
                    web.setOnClickListener(new PlayerOptionClickListener(castCallback, qualities, i, episode, dialog, 4));
                    easyPlex.setOnClickListener(new OptionClickListener(castCallback, episode, qualities, i, dialog, 3));
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);

                    final View bt_close = dialog.findViewById(R.id.bt_close);
                    bt_close.setOnClickListener(new DismissClickListener3(dialog, 6));
                    dialog.show();
                    dialog.getWindow().setAttributes(lp);

                } else {
                    // With no cast session and the bottom dialog setting off, the chosen URL is
                    // played at once, with 0 as the third argument.
                    castCallback.host.playEpisodeLink(episode, qualities.get(i).url, 0);
                }
                break;

            default:
                var adapter = (AdEvents.AdEventDetails.ServerDialogObserver) holder;

                var comments = (CommentsResponse) this.episode;
                var history = (History) this.list;
                // Fails fast if the holder was null. A null holder would otherwise only fail
                // later, deep inside the stream-link lookups.
                Objects.requireNonNull(adapter);

                // Every lookup uses the first episode of the response, so the response must
                // contain at least one episode and index i must fit its stream links.
                if (comments.getEpisodes().get(0).getStreamLinks().get(i).getReferer() != null && !comments.getEpisodes().get(0).getStreamLinks().get(i).getReferer().isEmpty()) {
                    // Referer and cookie are static values in Constants. They are overwritten only
                    // when the chosen link has a non-empty value, so a link without one keeps
                    // whatever an earlier choice stored.
                    Constants.referer = comments.getEpisodes().get(0).getStreamLinks().get(i).getReferer();
                }
                if (comments.getEpisodes().get(0).getStreamLinks().get(i).getCookie() != null && !comments.getEpisodes().get(0).getStreamLinks().get(i).getCookie().isEmpty()) {
                    Constants.cookie = comments.getEpisodes().get(0).getStreamLinks().get(i).getCookie();
                }
                // The embed flag is checked before the resolvable flag. A link with both set to 1
                // opens in EmbedActivity and is never resolved.
                if (comments.getEpisodes().get(0).getStreamLinks().get(i).getEmbed() == 1) {
                    Intent intent = new Intent(adapter.details.events.activity, EmbedActivity.class);
                    intent.putExtra("link", comments.getEpisodes().get(0).getStreamLinks().get(i).getLink());
                    adapter.details.events.activity.startActivity(intent);
                } else if (comments.getEpisodes().get(0).getStreamLinks().get(i).getResolvable() == 1) {
                    // A new resolver is created on every choice and stored on the events object,
                    // replacing any earlier one there.
                    adapter.details.events.resolver = new LinkResolver(adapter.details.events.activity);

                    if (adapter.details.events.settings.getSettings().getResolverBaseUrl() != null && !adapter.details.events.settings.getSettings().getResolverBaseUrl().isEmpty()) {
                        // The resolver's apiKey takes the configured resolver base URL only when
                        // that URL is non-empty. Otherwise it keeps whatever the new LinkResolver
                        // starts with.
                        adapter.details.events.resolver.apiKey = adapter.details.events.settings.getSettings().getResolverBaseUrl();
                    }
                    adapter.details.events.resolver.userAgent = Constants.apiKey;
                    // The listener is set before resolve() is called. QualityListCallback gets the
                    // adapter, response, history and index so it can act on the chosen link once
                    // qualities arrive.
                    adapter.details.events.resolver.listener = new QualityListCallback(adapter, comments, history, i);
                    adapter.details.events.resolver.resolve(comments.getEpisodes().get(0).getStreamLinks().get(i).getLink());

                } else {


                    if (adapter.details.events.settings.getSettings().getBottomStreamDialog() == 1) {
                        final Dialog dialog = new Dialog(adapter.details.events.activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.gravity = Gravity.BOTTOM;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                        var mx = (LinearLayout) dialog.findViewById(R.id.vlc);
                        var vlc = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        var easyPlex = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        var web = (LinearLayout) dialog.findViewById(R.id.webCast);

                        // As in kind 0, all four buttons share the dialog and index i. Only the
                        // easyPlex option also receives the History.
                        mx.setOnClickListener(new DialogOptionClickListener(adapter, comments, i, dialog, 4));

                        vlc.setOnClickListener(new ActionClickListener(adapter, comments, i, dialog, 2));
                        web.setOnClickListener(new DialogActionClickListener(adapter, comments, i, dialog, 3));
                        easyPlex.setOnClickListener(new PlayerActionClickListener(adapter, comments, history, i, dialog, 7));
                        dialog.show();
                        dialog.getWindow().setAttributes(lp);

                        final View bt_close = dialog.findViewById(R.id.bt_close);
                        bt_close.setOnClickListener(new DismissDialogClickListener(dialog, 11));
                        dialog.show();
                        dialog.getWindow().setAttributes(lp);

                    } else {
                        // With the bottom dialog off, the raw link of the chosen stream is opened
                        // directly, together with the history entry.
                        AdEvents.AdEventDetails.openLink(adapter.details, comments, history, i, comments.getEpisodes().get(0).getStreamLinks().get(i).getLink());
                    }
                }
                break;

        }

    }
}
