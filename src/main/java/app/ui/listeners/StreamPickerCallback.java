/*
 * Handles the qualities resolved for an episode's stream. For HLS, the labels go into a dialog
 * handled by PlayerChooserClickListener. For other streams, the first option is cast, offered in a
 * bottom player picker or played directly. A connected cast session takes precedence over the
 * player choice setting, which is read only when nothing is casting. Every path reads context and
 * settings through host.handler and passes media and index on.
 */
package app.ui.listeners;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.util.ViewUtils;
import app.util.WindowUtils;
import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;
import window.WindowHelper;

public class StreamPickerCallback extends SourceOwner implements LinkResolver.QualitySelectionListener {
    public final ItemActionHandler.ItemActionOwner host;
    /** The same row under the name the player-choice listeners use. */
    public final ItemActionHandler.ItemActionOwner listener;
    public final Episode media;
    /**
     * The position of the stream in media.getItems(); it selects the StreamLink for direct
     * playback and is passed to the quality and EasyPlex listeners.
     */
    public final int index;
    public StreamPickerCallback(ItemActionHandler.ItemActionOwner host, Episode media,int index)
    {
        super(host);
        this.host = host;
        this.listener = host;
        this.media = media;
        this.index = index;
    }
    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> available, boolean isHls) {
        if (isHls){
            if (available != null) {
                CharSequence[] qualities = new CharSequence[available.size()];
                for (int i = 0; i < available.size(); i ++)
                    qualities[i] = available.get(i).label;
                AlertDialog.Builder builder = new AlertDialog.Builder(host.handler.context, R.style.MyAlertDialogTheme);
                builder.setTitle(host.handler.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                builder.setItems(qualities, new PlayerChooserClickListener(this, media, available,index));
                builder.show();
            }
            else {
                Toast.makeText(host.handler.context,"NULL",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // The session is looked up on each resolve, so casting follows the state at that
            // moment. On this path available must hold at least one option, because both casting
            // and direct playback read index 0.
            CastSession session = CastSessions.current(host.handler.context);
            if (session != null && session.isConnected()) {
                // The one resolved option is cast, as it would be played.
                host.castTo(media, session, available.get(0).url);
            } else {
                // Player choice 1 lets the user pick the player from a bottom dialog
                if (host.handler.settings.getSettings().getPlayerChoice() == 1)
                {
                    final Dialog dialog = new Dialog(host.handler.context);
                    WindowManager.LayoutParams params = WindowUtils.setBackgroundColor(0,
                            ViewUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
                    WindowHelper.copyAttributes(dialog, params);
                    int dialogHeight = -1;
                    // Gravity 80 is Gravity.BOTTOM, and -1 is MATCH_PARENT for width and height,
                    // so the picker fills the window from the bottom edge.
                    params.gravity = 80;
                    params.width = -1;
                    params.height = dialogHeight;
                    LinearLayout vlc = (LinearLayout) dialog.findViewById(R.id.vlc);
                    LinearLayout mx = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplex =  (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                    LinearLayout webCast =  (LinearLayout) dialog.findViewById(R.id.webCast);
                    // Each player row's listener gets the options, the episode and the dialog
                    // itself; the EasyPlex row also gets index, and the trailing numbers select a
                    // mode inside the other listeners.
                    vlc.setOnClickListener(new ReportClickListener(this, available, media,dialog,1));
                    mx.setOnClickListener(new DialogClickListener3(this, available, media,dialog,0));
                    webCast.setOnClickListener(new DialogClickListener2(this, available, media,dialog,1));
                    easyplex.setOnClickListener(new DialogClickListener4(this,media,index,available,dialog));
                    dialog.show();
                    // Attributes are applied after show, and the close button is then wired with
                    // the same params.
                    dialog.getWindow().setAttributes(params);
                    DialogUtils.setupCloseButton(dialog,1,dialog.findViewById(R.id.bt_close),params);
                }
                else {
                    // Any other player choice plays the first option's URL at once, with the
                    // StreamLink at index in the episode's items.
                    host.startPlayback(media, index,available.get(0).url, (StreamLink) media.getItems().get(index));
                }

            }
        }

    }

    @Override
    public void onError() {
        Toast.makeText(host.handler.context,"Error",Toast.LENGTH_SHORT).show();
    }
}
