/*
 * Handles the user's pick from a list of an episode's stream links. which is the chosen link, and
 * linkIndex is a separate index that is only forwarded. Before routing, non-empty header and
 * user-agent values on the link are copied into static Constants fields, where they stay for later
 * requests until another link overwrites them. Routing then follows a fixed priority of embed,
 * resolvable, cast, external-player chooser and in-app playback, all through the AdController and
 * its outer presenter.
 */
package app.listeners2;

import cast.CastSessions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Objects;

import app.ui.listeners.DialogActionListener2;
import app.dialogs.PlayerDialogClickListener;
import common.DialogSetup;
import app.helpers.SettingsCheck;
import app.helpers.TransparentWindow;
import app.listeners.StreamDialogClickListener;
import episodes.Episode;
import episodes.StreamLink;
import compat.WindowParams;
import resolver.LinkResolver;
import resolver.ResolverKeys;
import app.support.DialogCloser;
import app.util.Constants;

public final class StreamChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies outer, the presenter holding context, settingsManager and linkResolver, and the
     * playback methods each branch calls.
     */
    public final SerieDetailsPresenter.AdController clickHandler;
    public final Episode serverGroup;
    /**
     * Captured when the listener is built and used only by the cast branch; the resolvable branch
     * looks up its own session at click time.
     */
    public final CastSession castSession;
    /**
     * Forwarded unchanged to playInApp and AdSourceClickListener; the chosen link itself is always
     * selected by which.
     */
    public final int linkIndex;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SerieDetailsPresenter.AdController controller = this.clickHandler;
        Episode episode = this.serverGroup;
        CastSession castSession = this.castSession;
        int index = this.linkIndex;
        Objects.requireNonNull(controller);
        // A null or empty value leaves the previous static header in place, so a link without a
        // header keeps one set by an earlier pick.
        if (((StreamLink) episode.getLinks().get(which)).getHeader() != null && !((StreamLink) episode.getLinks().get(which)).getHeader().isEmpty()) {
            Constants.header = ((StreamLink) episode.getLinks().get(which)).getHeader();
        }

        if (((StreamLink) episode.getLinks().get(which)).getUserAgent() != null && !((StreamLink) episode.getLinks().get(which)).getUserAgent().isEmpty()) {
            Constants.userAgent = ((StreamLink) episode.getLinks().get(which)).getUserAgent();
        }

        // Only the first matching branch runs, so embed takes precedence over resolvable.
        if (((StreamLink) episode.getLinks().get(which)).getEmbed() == 1) {
            Intent intent = new Intent(controller.outer.context, EmbedActivity.class);
            intent.putExtra("link", ((StreamLink) episode.getLinks().get(which)).getLink());
            controller.outer.context.startActivity(intent);
        } else if (((StreamLink) episode.getLinks().get(which)).getResolvable() == 1) {
            // Taken from CastSessions at click time rather than from the castSession field, and
            // passed with which to StreamPickerCallbackImpl.
            CastSession session = CastSessions.current(controller.outer.context);
            // A new resolver replaces any previous one on the presenter for every resolvable pick.
            controller.outer.linkResolver = new LinkResolver(controller.outer.context);
            // The static apiKey is only assigned when extractor settings exist and are not empty;
            // otherwise it keeps whatever value it already had.
            if (controller.outer.settingsManager.getSettings().getExtractorSetting() != null
                    && !SettingsCheck.isExtractorEmpty(controller.outer.settingsManager)) {
                SerieDetailsPresenter presenter = controller.outer;
                LinkResolver currentResolver = controller.outer.linkResolver;
                LinkResolver.apiKey = ResolverKeys.fromSettings(presenter.settingsManager, currentResolver);
            }

            // The static user agent is copied from Constants here, so a user agent stored by the
            // step above reaches the resolver.
            LinkResolver resolver = controller.outer.linkResolver;
            Objects.requireNonNull(resolver);
            // userAgent is static on LinkResolver, so it affects every resolver instance.
            LinkResolver.userAgent = Constants.userAgent;
            // The listener is attached before resolve() so the result can reach
            // StreamPickerCallbackImpl.
            controller.outer.linkResolver.listener = new StreamPickerCallbackImpl(controller, episode, which, session);
            controller.outer.linkResolver.resolve(((StreamLink) episode.getLinks().get(which)).getLink());
        } else if (castSession != null && castSession.isConnected()) {
            controller.startCasting(episode, castSession, ((StreamLink) episode.getLinks().get(which)).getLink());
        } else {
            if (controller.outer.settingsManager.getSettings().getExternalPlayerChoice() == 1) {
                Dialog dialog = new Dialog(controller.outer.context);
                WindowManager.LayoutParams params = TransparentWindow.createParams(0,
                                DialogSetup.apply(dialog, 1, R.layout.dialog_bottom_stream, false));
                WindowParams.copyAttributes(dialog, params);
                // The params from TransparentWindow.createParams are then adjusted: gravity 80 is
                // Gravity.BOTTOM, and -1 for width and height is MATCH_PARENT.
                params.gravity = 80;
                params.width = -1;
                params.height = -1;
                // This sheet also wires a webCast row, unlike the one in ChoiceClickListener; an
                // id missing from the layout makes its setOnClickListener throw
                // NullPointerException.
                LinearLayout vlc = dialog.findViewById(R.id.vlc);
                LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCast = dialog.findViewById(R.id.webCast);

// Set click listeners for each button
                vlc.setOnClickListener(new DialogActionListener2(controller, episode, which, dialog, 5));
                mxPlayer.setOnClickListener(new PlayerDialogClickListener(controller, episode, which, dialog, 2));
                webCast.setOnClickListener(new StreamDialogClickListener(controller, episode, which, dialog, 1));
                // This row receives both index and which, while the other rows get only which.
                easyplexPlayer.setOnClickListener(new AdSourceClickListener(controller, episode, index,
                        which, dialog));
                dialog.show();
                // Params are set after show() so they apply to the visible window.
                dialog.getWindow().setAttributes(params);
                // The close button is wired last and DialogCloser also receives the params; what
                // 12 selects is decided inside DialogCloser.
                DialogCloser.attach(dialog, 12, dialog.findViewById(R.id.bt_close), params);
            } else {
                // Default path: the chosen link's URL and its StreamLink go to playInApp, and
                // index is forwarded separately.
                controller.playInApp(episode, index, ((StreamLink) episode.getLinks().get(which)).getLink(),
                        (StreamLink) episode.getLinks().get(which));
            }
        }
    }

    /**
     * The parameter named link is the index stored in linkIndex, not a URL.
     */
    public StreamChoiceClickListener(SerieDetailsPresenter.AdController clickHandler
            , Episode episodeData, CastSession castSession
            , int link) {
        this.clickHandler = clickHandler;
        this.serverGroup = episodeData;
        this.castSession = castSession;
        this.linkIndex = link;
    }
}
