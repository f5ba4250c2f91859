/*
 * Handles a tap on one entry of a quality or link choice dialog, in one of two modes set by the
 * constructor used. Kind 0, from the movie details stream-link callback, casts the chosen
 * QualityOption url when a cast session is connected. Otherwise it opens the stream chooser dialog
 * or starts playback, according to the player chooser setting. Kind 1, from the quality list
 * callback, either builds a bottom dialog whose four player rows each get a listener, or starts
 * the stream directly. In both modes the tapped index which picks from items, while position is a
 * separate index fixed at construction.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import responses.CommentsResponse;
import app.util.ImageLoader;
import app.home.DismissDialogClickListener;
import links.MediaLink;
import app.playback.AdEvents;
import app.playback.IndexedPlayAndDismissListener;
import app.playback.QualityListCallback;
import quality.QualityOption;
import app.ui.handlers.DialogActionClickListener2;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.MediaActionClickListener;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import java.util.ArrayList;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {

    /**
     * Set to 0 by the stream-links constructor and to 1 by the quality-list constructor; it
     * decides how owner, media and extra are cast in onClick.
     */
    public final int kind;

    /**
     * Typed as Object so both modes can share the fields. Owner is the callback, media is the
     * Media or CommentsResponse, and extra is the MediaLink or History.
     */
    public final Object owner;
    public final Object media;
    public final Object extra;

    /**
     * Expected to hold QualityOption elements. Where onClick reads the element at the dialog
     * index, another type throws ClassCastException and an index past the end throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList items;

    /**
     * Not the dialog index. In kind 0 it selects the video in media.getVideos(); in kind 1 it is
     * passed on together with the history entry.
     */
    public final int position;



    /**
     * Kind 0 constructor; the callback's outer activity supplies the cast session, the settings
     * and the playback methods.
     */
    public DialogOptionClickListener(MovieDetailsActivity.StreamLinksCallback host,
                                     Media media,
                                     ArrayList items,
                                     int position,
                                     MediaLink link) {
        this.kind = 0;
        this.owner = host;
        this.media = media;
        this.items = items;
        this.position = position;
        this.extra = link;
    }

    /**
     * Kind 1 constructor; entry is stored as media and history as extra.
     */
    public DialogOptionClickListener(QualityListCallback callback,
                                     ArrayList items,
                                     CommentsResponse entry,
                                     History history,
                                     int position) {
        this.kind = 1;
        this.owner = callback;
        this.items = items;
        this.media = entry;
        this.extra = history;
        this.position = position;
    }


    @Override
    public final void onClick(DialogInterface dlg, int which) {
        switch (kind) {
            case 0: {

                MovieDetailsActivity.StreamLinksCallback host = (MovieDetailsActivity.StreamLinksCallback) this.owner;
                Media media    = (Media) this.media;
                ArrayList items  = this.items;
                int position     = this.position;
                MediaLink link  = (MediaLink) this.extra;



                    // A connected cast session takes priority over the local player choice. For
                    // example, with a connected session and which = 2, the url of items.get(2) is
                    // cast whatever the settings say.
                    if (host.outer.castSession != null
                            && host.outer.castSession.isConnected()) {

                        MovieDetailsActivity host1 = host.outer;
                        String mediaUrl =
                                ((QualityOption) items.get(which)).url;

                        ImageLoader.startCast(
                                host1,
                                media,
                                host1.genreName,
                                mediaUrl,
                                host1.binding.castView);

                    } else {

                        // Player chooser value 1 lets the user pick a player through
                        // showStreamDialog; any other value plays straight away.
                        if (host.outer.appSettings.getSettings().getPlayerChooser() == 1) {

                            // Receives the Video at position as its last argument, whereas
                            // startPlayback below receives the MediaLink.
                            host.outer.showStreamDialog(
                                    media,
                                    position,
                                    ((QualityOption) items.get(which)).url,
                                    media.getVideos().get(position));

                        } else {

                            host.outer.startPlayback(
                                    media,
                                    position,
                                    ((QualityOption) items.get(which)).url,
                                    link);
                        }
                    }

                break;
            }

            case 1: {
                QualityListCallback callback = (QualityListCallback) this.owner;
                ArrayList items  = this.items;

                CommentsResponse entry    = (CommentsResponse) this.media;
                History history     = (History) this.extra;
                int position     = this.position;

                if (callback.parentHolder.parent.outer.settingsManager.getSettings().getPlayerChooser() == 1) {
                    Dialog dialog = new Dialog(
                            callback.parentHolder.parent.outer.context);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_bottom_stream);
                    // Not cancelable, so the back key does not close it; the close button wired
                    // below gives a way out.
                    dialog.setCancelable(false);

                    Window window = dialog.getWindow();
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The params copy the window's current attributes, then switch to bottom
                    // gravity with full width and height. They are applied only after
                    // dialog.show().
                    LayoutParams params = new LayoutParams();
                    params.copyFrom(dialog.getWindow().getAttributes());
                    params.gravity = Gravity.BOTTOM;
                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = LayoutParams.MATCH_PARENT;
                    LinearLayout vlcLayout = dialog.findViewById(R.id.vlc);
                    LinearLayout mxPlayerLayout = dialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexLayout =
                            dialog.findViewById(R.id.easyplexPlayer);
                    LinearLayout webCastLayout =
                            dialog.findViewById(R.id.webCast);

                    // The vlc, MX Player and web cast rows each receive items, the tapped index,
                    // entry and the dialog; the easyplex row also gets history and position.
                    vlcLayout.setOnClickListener(
                            new DialogClickListener(
                                    callback,
                                    items,
                                    which,
                                    entry,
                                    dialog,
                                    8));

                    mxPlayerLayout.setOnClickListener(
                            new MediaActionClickListener(
                                    callback,
                                    items,
                                    which,
                                    entry,
                                    dialog,
                                    9));

                    webCastLayout.setOnClickListener(
                            new DialogActionClickListener2(
                                    callback,
                                    items,
                                    which,
                                    entry,
                                    dialog,
                                    10));

                    easyplexLayout.setOnClickListener(
                            new IndexedPlayAndDismissListener(
                                    callback,
                                    entry,
                                    history,
                                    position,
                                    items,
                                    which,
                                    dialog));

                    // The prepared attributes are set on the window once the dialog is showing.
                    dialog.show();
                    Window localWindow =
                            dialog.getWindow();
                    localWindow.setAttributes(params);

                    View closeButton =
                            dialog.findViewById(R.id.bt_close);
                    View.OnClickListener dismissListener = new DismissDialogClickListener(dialog, 12);
                    closeButton.setOnClickListener(dismissListener);


                    dialog.show();
                    Window window1 =
                            dialog.getWindow();
                    window1.setAttributes(params);
                } else {
                    // Without the chooser setting, the chosen url streams directly through
                    // AdEvents, along with the entry, history and position.
                    AdEvents.AdEventDetails.startStream(
                            callback.parentHolder.parent,
                            entry,
                            history,
                            position,
                            ((QualityOption) items.get(which)).url);
                }

                break;
            }
        }

    }


}
