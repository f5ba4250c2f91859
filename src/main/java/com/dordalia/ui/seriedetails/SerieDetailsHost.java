package com.dordalia.ui.seriedetails;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import app.listeners2.SerieQualityClickListener;
import app.listeners2.StreamChoiceDialogListener;
import app.util.ImageLoader;
import quality.QualityOption;
import resolver.LinkResolver;
import responses.CommentsResponse;

/**
 * Receives the qualities resolved for a series stream picked from the history entry. Several
 * qualities are offered to pick from (SerieQualityClickListener); a single one goes on through
 * StreamChoiceDialogListener.
 */
public class SerieDetailsHost implements LinkResolver.QualitySelectionListener {
    public final SerieDetailsActivity.StreamHandler owner;
    /** The same handler under the name the player-choice buttons read. */
    public final SerieDetailsActivity.StreamHandler holder;
    public final SerieDetailsActivity.StreamHandler parent;
    public final CommentsResponse response;
    public final History history;
    public final Media media;

    public SerieDetailsHost(SerieDetailsActivity.StreamHandler owner, CommentsResponse response, History history, Media media) {
        this.owner = owner;
        this.holder = owner;
        this.parent = owner;
        this.response = response;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean multipleQualities) {
        if (multipleQualities) {
            CharSequence[] names = new CharSequence[qualities.size()];
            for (int i = 0; i < qualities.size(); i++) {
                names[i] = qualities.get(i).label;
            }
            new AlertDialog.Builder(owner.this$0, R.style.MyAlertDialogTheme)
                    .setTitle(owner.this$0.getString(R.string.select_qualities))
                    .setCancelable(true)
                    .setItems(names, new SerieQualityClickListener(this, response, qualities, history, media))
                    .show();
        } else {
            // The single quality goes on as a pick of row 0 in the episode sheets' chooser (cast, sheet or player).
            new StreamChoiceDialogListener(new EpisodeDetailsHost(owner, response, history, media), response, qualities, history, media)
                    .onClick(null, 0);
        }
    }

    @Override
    public void onError() {
        ImageLoader.showToast(owner.this$0, "Error");
    }
}
