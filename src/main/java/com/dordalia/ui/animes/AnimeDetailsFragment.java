package com.dordalia.ui.animes;

import android.app.Dialog;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.util.ImageLoader;
import quality.QualityOption;
import app.ui.listeners.AnimeSingleQualityPlayClickListener;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.MediaActionClickListener;
import app.ui.listeners.StreamChoiceClickListener;
import app.ui.listeners.StreamOptionClickListener;
import resolver.LinkResolver;
import responses.CommentsResponse;
import sources.MediaSourceGroup;

/**
 * Receives the qualities resolved for an anime stream picked from the history entry. Several
 * qualities are offered to pick from (StreamOptionClickListener); a single one plays at once, or from the player
 * sheet when the settings ask for it (AnimeSingleQualityPlayClickListener its built-in player's row). host is the stream sheet's
 * owner and outer the anime screen.
 */
public class AnimeDetailsFragment extends EpisodeOptionsHandler implements LinkResolver.QualitySelectionListener {
    public final AnimeDetailsActivity.StreamObserver host;
    public final AnimeDetailsActivity.StreamObserver viewHolder;
    public final AnimeDetailsActivity outer;
    public final History history;
    public final MediaSourceGroup group;
    public final Media media;

    public AnimeDetailsFragment(AnimeDetailsActivity.StreamObserver host, History history, MediaSourceGroup group, Media media) {
        super(host);
        this.host = host;
        this.viewHolder = host;
        this.outer = host.outer;
        this.history = history;
        this.group = group;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
        if (multipleQualities) {
            CharSequence[] names = new CharSequence[qualities.size()];
            for (int i = 0; i < qualities.size(); i++) {
                names[i] = qualities.get(i).label;
            }
            new AlertDialog.Builder(outer, R.style.MyAlertDialogTheme)
                    .setTitle(outer.getString(R.string.select_qualities))
                    .setCancelable(true)
                    .setItems(names, new StreamOptionClickListener(this, qualities, history,
                            new CommentsResponse(group.getEpisodes()), media))
                    .show();
        } else if (host.activity.prefs.get().getPlayerMode() == 1) {
            // The player sheet of the single quality: Web Video Cast, VLC, MX Player or the built-in player.
            Dialog dialog = new Dialog(outer);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_bottom_stream);
            dialog.findViewById(R.id.webCast).setOnClickListener(new StreamChoiceClickListener(this, qualities, 0, history, 0));
            dialog.findViewById(R.id.vlc).setOnClickListener(new DialogClickListener(this, qualities, 0, history, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new MediaActionClickListener(this, qualities, 0, history, dialog, 0));
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(
                    new AnimeSingleQualityPlayClickListener(this, qualities, 0, history, group, media, dialog));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener(dialog, 11));
            dialog.show();
        } else {
            AnimeDetailsActivity.startPlayback(outer, qualities.get(0).url, history, group, media);
        }
    }

    @Override
    public void onError() {
        ImageLoader.showToast(outer, "Error");
    }
}
