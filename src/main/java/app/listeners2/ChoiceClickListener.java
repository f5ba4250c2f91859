/*
 * Acts on a row picked from a dialog list, where which is the chosen row. In mode 0 the row
 * selects one of the first episode's stream links, which is then routed in order of priority:
 * embedded links open EmbedActivity, resolvable links go through a new LinkResolver, a connected
 * cast session casts the link, an external-player setting of 1 opens a bottom player chooser, and
 * anything else plays in-app. Any other mode treats the row as a quality option and plays its URL.
 * The four Object fields change meaning with mode, so callers must pass matching types.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsHost;

import java.util.ArrayList;
import java.util.Objects;

import responses.CommentsResponse;
import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;
import resolver.LinkResolver;
import app.util.ImageLoader;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * In mode 0 a Media; otherwise a String passed as playWithQuality's last argument.
     */
    public final Object extraTwo;
    /**
     * In mode 0 a History; otherwise the ArrayList of QualityOption that which indexes.
     */
    public final Object extra;
    /**
     * In mode 0 a CommentsResponse; otherwise the title String.
     */
    public final Object data;
    /**
     * In mode 0 a SerieDetailsActivity.StreamHandler; otherwise a Context.
     */
    public final Object target;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                SerieDetailsActivity.StreamHandler handler = (SerieDetailsActivity.StreamHandler) this.target;
                CommentsResponse comments =
                        (CommentsResponse) this.data;
                History h = (History) this.extra;
                Media m = (Media) this.extraTwo;
                Objects.requireNonNull(handler);
                // The checks run in order and only the first match acts, so a link flagged both
                // embed and resolvable always opens EmbedActivity.
                if (((StreamLink) ((Episode) comments.getEpisodes().get(0)).getLinks().get(which)).getEmbed() == 1) {
                    Intent intent = new Intent(handler.outer, EmbedActivity.class);
                    intent.putExtra("link", ((StreamLink) ((Episode) comments.getEpisodes().get(0)).getLinks().get(which)).getLink());
                    handler.outer.startActivity(intent);
                } else if (((StreamLink) ((Episode) comments.getEpisodes().get(0)).getLinks().get(which)).getResolvable() == 1) {
                    // A fresh resolver replaces the one on the activity on every pick, and its
                    // listener is set before resolve() so the SerieDetailsHost can receive the
                    // result with the same response, history and media.
                    handler.outer.linkResolver = new LinkResolver(handler.outer);
                    handler.outer.linkResolver.listener = new SerieDetailsHost(handler, comments, h, m);
                    handler.outer.linkResolver.resolve(
                            ((StreamLink) ((Episode) comments.getEpisodes().get(0)).getLinks().get(which)).getLink());
                } else if (handler.outer.castSession != null && handler.outer.castSession.isConnected()) {
                    handler.startCasting(comments,
                            ((StreamLink) ((Episode) comments.getEpisodes().get(0)).getLinks().get(which)).getLink());
                } else if (handler.outer.settingsManager.getSettings().getExternalPlayerChoice() == 1){
                    Dialog dialog = new Dialog(handler.outer);
                    // Feature 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is fully
                    // transparent, so only the layout's own background shows.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_bottom_stream);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The params start as a copy of the window's current attributes and are then
                    // changed: gravity 80 is Gravity.BOTTOM, and -1 for width and height is
                    // MATCH_PARENT.
                    WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                    wlp.copyFrom(dialog.getWindow().getAttributes());
                    wlp.gravity = 80;
                    wlp.width = -1;
                    wlp.height = -1;
                    // Rows are looked up by id; if the layout lacks one of them, its
                    // setOnClickListener call throws NullPointerException.
                    LinearLayout vlc = dialog.findViewById(R.id.vlc);
                    LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);

                    // Set click listeners for each button
                    vlc.setOnClickListener(new ActionClickListener(handler,
                            comments, which, dialog, 0));
                    mxPlayer.setOnClickListener(new app.ui.handlers.DialogActionClickListener(handler, comments, which,
                            dialog, 2));
                    easyplexPlayer.setOnClickListener(new app.click.PlayerLaunchListener(handler, h,
                            comments, m, dialog, 2));
                    // setAttributes is called after show() so the bottom, full-size params apply
                    // to the displayed window.
                    dialog.show();
                    dialog.getWindow().setAttributes(wlp);
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new app.home.DismissDialogClickListener(dialog,
                            9));
                    // show() on a dialog that is already visible does not open a second one; the
                    // same params are applied again.
                    dialog.show();
                    dialog.getWindow().setAttributes(wlp);
                }else {
                    // This is the fallback: playInApp receives the history, response and media but
                    // not which, so the chosen row does not reach it.
                    SerieDetailsActivity.playInApp(handler.outer, h,
                            comments, m);
                }
                return;
            default:
                Context context = (Context) this.target;
                String title = (String) this.data;
                // Unchecked cast; which indexes this list directly, so with options [480p, 720p] a
                // tap on row 1 plays the 720p option's url.
                ArrayList<QualityOption> options = (ArrayList) this.extra;
                String extraText = (String) this.extraTwo;
                ImageLoader.playWithQuality(context, title, options.get(which).url, extraText);
                return;
        }
    }

    /**
     * The parameter order differs from the field declaration order, and mode comes last.
     */
    public ChoiceClickListener(Object target, Object data, Object extra, Object extraTwo, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }
}
