/*
 * Receives a CommentsResponse for one latest episode and decides how to play it. With the quality
 * chooser setting at 1 it lists the sources by server name and hands the pick to
 * SourceChoiceListener; otherwise it plays the episode's own link, checking embed, then resolve,
 * then a connected cast session, then the external player chooser setting. Settings and context
 * come from owner.controller, which also receives the current genre; the global link extras on
 * Constants change only on the non-chooser path.
 */
package app.ui.handlers;

import cast.CastSessions;
import app.util.DialogUtils;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.misc.DebugHelpers;
import app.home.AdClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;

import com.dordalia.R;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.Session;

import app.util.Constants;

import resolver.LinkResolver;
import util.MessageHelper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Routes one episode to a player once c receives its CommentsResponse. An error shows the error
 * message; subscription and completion do nothing.
 */
public class StreamSelectObserver implements Observer {
    public final ViewerFragment.AdController owner;
    /**
     * Supplies the link, flags, extras and genres for the non-chooser path; on the chooser path
     * only the response's links decide what is listed.
     */
    public final LatestEpisodes episode;

	public StreamSelectObserver(ViewerFragment.AdController ownerRef, LatestEpisodes episodeRef) {
        owner = ownerRef;
        episode = episodeRef;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        CommentsResponse response = (CommentsResponse) o;
        // Only the first episode in the response is read, so an empty episodes list throws
        // IndexOutOfBoundsException.
        if (owner.controller.settingsManager.getSettings().getQualityChooser() == 1){
            // Let the user pick one of the episode's sources by server name
            String[] stringArray1 = new String[response.getEpisodes().get(0).getLinks().size()];
            // Names sit at the same position as their links, so the row index passed to the click
            // listener points at the matching link; an empty links list gives a dialog with no
            // rows.
            for (int w = 0; w<response.getEpisodes().get(0).getLinks().size(); w++){
                stringArray1[w] = String.valueOf( response.getEpisodes().get(0).getLinks().get(w).getServer());
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.controller.context, R.style.MyAlertDialogTheme);
            builder.setTitle(R.string.source_quality);
            builder.setCancelable(true);
            LatestEpisodes episode = this.episode;
            SourceChoiceListener onClickListener = new SourceChoiceListener(this, response, episode);
            builder.setItems(stringArray1, onClickListener);
            builder.show();

        }else{
            // Extras overwrite the globals only when non-null and non-empty, leaving any earlier
            // value otherwise.
            if (this.episode.getPrimaryExtra() != null){
                if (!this.episode.getPrimaryExtra().isEmpty()){
                    Constants.linkPrimaryExtra = this.episode.getPrimaryExtra();
                }
            }
            if (this.episode.getSecondaryExtra() != null){
                if (!this.episode.getSecondaryExtra().isEmpty()){
                    Constants.linkSecondaryExtra = this.episode.getSecondaryExtra();
                }
            }
            String link = this.episode.getLink();
            // Leaves currentGenre at the last genre's name, or unchanged when there are none.
            for (Genre genre : this.episode.getGenres()) {
                this.owner.controller.currentGenre = genre.getName();
            }
            // Embed is a string flag here and must equal "1" exactly, while resolve is compared as
            // an integer.
            if (this.episode.getEmbed().equals("1")){
                Intent intent = new Intent(this.owner.controller.context, EmbedActivity.class);
                intent.putExtra("link", link);
                this.owner.controller.context.startActivity(intent);
            } else if (this.episode.getResolve() == 1) {

                ViewerFragment.AdController owner = this.owner;
                LatestEpisodes episode = this.episode;
                // The resolver is given the first link of the response, not the episode's own link
                // read above.
                String stream = response.getEpisodes().get(0).getLinks().get(0).getLink();
                Objects.requireNonNull(owner);
                LinkResolver resolver = new LinkResolver(owner.controller.context);
                // CastQualityCallback receives the owner and the episode and is attached before
                // resolve starts.
                resolver.listener = new CastQualityCallback(owner, episode);
                resolver.resolve(stream);
            }else {
                Session castSession = CastSessions.current(this.owner.controller.context);
                // A connected cast session sends the episode's link to the cast path before either
                // local player option is considered.
                if (castSession != null && castSession.isConnected()) {
                    ViewerFragment.AdController.startCast(this.owner, this.episode, this.episode.getLink());
                } else {
                    if (owner.controller.settingsManager.getSettings().getExternalPlayerChooser() == 1) {


                        Dialog dialog = new Dialog(owner.controller.context);
                        // The dialog gets the bottom-stream layout through helper calls; the
                        // returned params are then sized to fill the window and pinned to the
                        // bottom.
                        WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(0,
                                WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
                        DebugHelpers.copyWindowAttributes(dialog, lp);
                        lp.gravity = Gravity.BOTTOM;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        LinearLayout vlc = dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyPlexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCast = dialog.findViewById(R.id.webCast);
                        // The option listeners receive this observer, the episode and the dialog,
                        // but not the response.
                        vlc.setOnClickListener(new DialogClickListener(this, episode, dialog, 0));
                        mxPlayer.setOnClickListener(new MultiActionClickListener2(this, episode, dialog, 0));
                        webCast.setOnClickListener(new AdClickListener(this, episode, dialog, 1));
                        easyPlexPlayer.setOnClickListener(new PlayClickListener(this, episode, dialog, 0));
                        dialog.show();
                        dialog.getWindow().setAttributes(lp);
                        DialogUtils.setupCloseButton(dialog, 4, dialog.findViewById(R.id.bt_close), lp);
                    } else {
                        // Without the chooser the episode's own link goes straight to the player.
                        ViewerFragment.AdController.startPlayer(this.owner, this.episode, this.episode.getLink());

                    }
                }
            }

        }
    }
    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.outer.context);
    }

    @Override
    public void onComplete() {

    }
}
