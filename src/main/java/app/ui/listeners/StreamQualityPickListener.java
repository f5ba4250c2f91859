/*
 * Dialog click listener for a quality picker: row i selects qualities.get(i), and kind decides how
 * the untyped owner, item and extra fields are cast. Kind 0 serves the episode path built by
 * QualityLoadCallback and plays the chosen URL at once. Any other kind serves the media path. It
 * casts when a session is connected, shows a bottom player-choice dialog when the chooser setting
 * is 1, and otherwise plays through MediaHolder.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.EasyplexClickListener;
import app.ui.handlers.PlayerOptionClickListener;
import app.cast.CastController.CastMediaHandler;
import cast.MxPlayerClickListener;
import cast.VlcClickListener;
import episodes.Episode;
import episodes.StreamLink;
import links.MediaLink;
import quality.QualityOption;

public final class StreamQualityPickListener implements DialogInterface.OnClickListener {
    /**
     * Declared as Object because the two branches cast owner, item and extra to different types.
     */
    public final Object owner;
    public final Object item;
    public final Object extra;
    public final ArrayList qualities;
    public final int index;
    // Selects which quality dialog this listener serves
    public final int kind;

    public StreamQualityPickListener(Object owner, Object item, ArrayList qualities, Object extra, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.qualities = qualities;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Casts fail with ClassCastException if kind does not match the types passed to the
        // constructor.
        switch (kind) {
            case 0: {
                QualityLoadCallback owner = (QualityLoadCallback) this.owner;
                Episode item = (Episode) this.item;
                ArrayList qualities = (ArrayList) this.qualities;
                List episodes = (List) this.extra;
                int index = (int) this.index;
                // Plays the chosen quality URL with the stream link at index of the episode list.
                owner.owner.playResolvedStream(item, ((QualityOption) qualities.get(i)).url, (StreamLink) episodes.get(index));
                break;
            }
            // Every kind other than 0 takes this media branch.
            default: {
                CastMediaHandler.MediaHolder.QualityCallback owner = (CastMediaHandler.MediaHolder.QualityCallback) this.owner;
                Media item = (Media) this.item;
                ArrayList qualities = (ArrayList) this.qualities;
                MediaLink source = (MediaLink) this.extra;
                int index = (int) this.index;
                // The cast session is read from the shared CastContext at click time, not when the
                // listener is created.
                Session castSession = CastContext.getSharedInstance(owner.handler.host.context).getSessionManager().getCurrentCastSession();
                if (castSession != null && castSession.isConnected()) {
                    owner.handler.castMedia(item, ((QualityOption) qualities.get(i)).url);
                } else if (owner.handler.host.settingsManager.getSettings().getPlayerChooser() == 1) {
                    final Dialog[] dialog = {new Dialog(owner.handler.host.context)};
                    dialog[0].requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog[0].setContentView(R.layout.dialog_bottom_stream);
                    dialog[0].setCancelable(false);
                    // The transparent window background lets the layout draw its own bottom sheet.
                    dialog[0].getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    wmlp.copyFrom(dialog[0].getWindow().getAttributes());
                    wmlp.gravity = Gravity.BOTTOM;
                    wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    LinearLayout vlcLayout = dialog[0].findViewById(R.id.vlc);
                    LinearLayout mxPlayerLayout = dialog[0].findViewById(R.id.mxPlayer);
                    LinearLayout easyplexLayout = dialog[0].findViewById(R.id.easyplexPlayer);
                    LinearLayout ChromeCast = dialog[0].findViewById(R.id.webCast);

                    // The VLC option gets the MediaLink source, while the MX, cast and Easyplex
                    // options get the index instead.
                    vlcLayout.setOnClickListener(new VlcClickListener(owner, qualities, i, item, source, dialog[0]));
                    mxPlayerLayout.setOnClickListener(new MxPlayerClickListener(owner, qualities, i, item, index, dialog[0]));

                    ChromeCast.setOnClickListener(new PlayerOptionClickListener(owner, qualities, i, item, index, dialog[0], 1));
                    easyplexLayout.setOnClickListener(new EasyplexClickListener(owner, item, qualities, i, index, dialog[0]));

                    dialog[0].show();
                    dialog[0].getWindow().setAttributes(wmlp);
                    dialog[0].findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener3(dialog[0], 11));
                    dialog[0].show();
                    dialog[0].getWindow().setAttributes(wmlp);

                } else if (castSession != null && castSession.isConnected()) {
                    owner.handler.castMedia(item, ((QualityOption) qualities.get(i)).url);
                } else {
                    // Plays the chosen URL, with the server taken from the item's own videos list
                    // at index rather than from extra.
                    CastMediaHandler.MediaHolder.playMedia(owner.handler, item, ((QualityOption) qualities.get(i)).url, ((MediaLink) item.getVideos().get(index)).getServer());
                }
                break;
            }
        }
    }
}
