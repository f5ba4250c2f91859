/*
 * Click handler for an external-player option that passes the chosen link to an external launcher
 * and then hides the dialog. Mode 0 takes a stream link of the first episode of the first season,
 * together with that episode and the settings manager. Any other mode takes an entry of the
 * media's video list and passes the Media and settings along.
 */
package app.ui.handlers;

import android.app.Dialog;
import app.ui.handlers.DetailScreen.FeaturedHolder;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

public final class QueueOptionClickListener implements View.OnClickListener {

    public final int mode;
    public final FeaturedHolder owner;
    public final Media media;
    public final int position;
    public final Dialog dialog;

    public QueueOptionClickListener(FeaturedHolder owner, Media media, int position, Dialog dialog, int mode) {

        this.mode = mode;

        this.owner = owner;
        this.media = media;
        this.position = position;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {

        // For example, position 1 selects the second stream link in mode 0, or the second video in
        // any other mode. An empty season, episode or link list throws before the dialog is
        // hidden.
        switch (this.mode) {

            case 0: {

                FeaturedHolder mediaHolder = owner;

                Media movie = media;

                int adapterPosition1 = position;

                Dialog alertDialog = dialog;

                ImageLoader.launchEpisodeExternal(mediaHolder.outer.context,
                        movie.getSeasons().get(0).getEpisodes().get(0).getStreamLinks().get(adapterPosition1).getLink(),
                        movie.getSeasons().get(0).getEpisodes().get(0), mediaHolder.outer.settingsManager);

                alertDialog.hide();


                break;

            }

            default: {

                FeaturedHolder mediaHolder = owner;

                Media movie = media;

                int adapterPosition1 = position;

                Dialog alertDialog = dialog;

                ImageLoader.launchMediaExternal(mediaHolder.outer.context, movie.getVideos().get(adapterPosition1).getLink(), movie,
                        mediaHolder.outer.settingsManager);

                alertDialog.hide();


                break;

            }

        }

    }

}
