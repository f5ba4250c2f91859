/*
 * Handles a tap on one stream in an episode's stream list and routes that stream to playback. The
 * tapped position i indexes item.getStreamLinks(); the stream's header and user agent are first
 * copied into the shared Constants fields. Embedded streams open EmbedActivity, and streams
 * needing resolution go through the host's LinkResolver. All other streams are cast when a session
 * is connected, offered in a bottom player-choice dialog when the chooser setting is 1, or passed
 * straight to the owner's player.
 */
package app.ui.listeners;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastSession;

import app.misc.DebugHelpers;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.util.Constants;
import episodes.Episode;
import resolver.LinkResolver;
import resolver.ResolverKeys;

public final class EpisodeClickListener implements DialogInterface.OnClickListener {

    public final ItemActionHandler.ItemActionOwner owner;
    public final Episode item;
    public final CastSession castSession;
    /**
     * Episode position handed on to the player paths; it is separate from the stream position i
     * that arrives in onClick.
     */
    public final int index;


    public EpisodeClickListener(ItemActionHandler.ItemActionOwner owner, Episode item, CastSession castSession, int index) {
        this.owner = owner;
        this.item = item;
        this.castSession = castSession;
        this.index = index;


    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Only a non-null, non-empty header replaces the shared value; otherwise Constants.header
        // keeps whatever an earlier stream set.
        if (item.getStreamLinks().get(i).getHeader() != null && !item.getStreamLinks().get(i).getHeader().isEmpty()) {
            Constants.header = item.getStreamLinks().get(i).getHeader();
        }
        if (item.getStreamLinks().get(i).getUserAgent() != null && !item.getStreamLinks().get(i).getUserAgent().isEmpty()) {
            Constants.userAgent = item.getStreamLinks().get(i).getUserAgent();
        }
        // The embed flag is checked before the resolve flag, so a stream with both set to 1 opens
        // EmbedActivity and is never resolved.
        if (item.getStreamLinks().get(i).getEmbed() == 1) {
            Intent goToEmbedded = new Intent(owner.host.context, EmbedActivity.class);
            goToEmbedded.putExtra("link", item.getStreamLinks().get(i).getLink());
            owner.host.context.startActivity(goToEmbedded);
        } else if (item.getStreamLinks().get(i).getNeedsResolve() == 1) {
            // A new LinkResolver is stored on the host for each resolve request.
            owner.host.linkResolver = new LinkResolver(owner.host.context);
            if (owner.host.settingsManager.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(owner.host.settingsManager)) {
                LinkResolver.apiKey = ResolverKeys.fromSettings(owner.host.settingsManager, owner.host.linkResolver);
            }
            // The user agent may have just been updated from this stream at the top of the method.
            LinkResolver.userAgent = Constants.userAgent;
            // The callback receives the episode and stream position i, and it is attached before
            // resolve() starts.
            owner.host.linkResolver.listener = new StreamPickerCallback(owner, item, i);
            owner.host.linkResolver.resolve(item.getStreamLinks().get(i).getLink());
        } else {
            // A connected cast session takes priority over the player-chooser setting.
            if (castSession != null && castSession.isConnected()) {
                owner.startCast(item, castSession, item.getStreamLinks().get(i).getLink());
            } else if (owner.host.settingsManager.getSettings().getPlayerChooser() == 1) {
                final Dialog[] dialog = {new Dialog(owner.host.context)};

                WindowManager.LayoutParams wmlp = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog[0], Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
                DebugHelpers.copyWindowAttributes(dialog[0], wmlp);
                // The dialog is placed at the bottom and spans the full width and height.
                wmlp.gravity = Gravity.BOTTOM;
                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;

                LinearLayout vlcLayout = dialog[0].findViewById(R.id.vlc);
                LinearLayout mxPlayerLayout = dialog[0].findViewById(R.id.mxPlayer);
                LinearLayout easyplexLayout = dialog[0].findViewById(R.id.easyplexPlayer);
                LinearLayout ChromeCast = dialog[0].findViewById(R.id.webCast);

                // Each player option gets the same dialog and stream position i; only
                // SourceSelectListener also receives the episode index.
                vlcLayout.setOnClickListener(new DialogItemClickListener(owner, item, i, dialog[0], 0));
                mxPlayerLayout.setOnClickListener(new StreamChoiceClickListener(owner, item, i, dialog[0], 1));
                ChromeCast.setOnClickListener(new DialogOptionClickListener(owner, item, i, dialog[0], 0));
                easyplexLayout.setOnClickListener(new SourceSelectListener(owner, item, index, i, dialog[0]));

                dialog[0].show();
                dialog[0].getWindow().setAttributes(wmlp);
                // wmlp is passed on to the close-button setup as well as being applied to the
                // window above.
                DialogUtils.setupCloseButton(dialog[0], 0, dialog[0].findViewById(R.id.bt_close), wmlp);


            } else {
                // Reached when there is no connected cast session and the chooser setting is not
                // 1.
                owner.startPlayer(item, index, item.getStreamLinks().get(i).getLink(), item.getStreamLinks().get(i));
            }
        }
    }
}
