/*
 * Click handler for a link chooser dialog that starts in-app playback of the chosen link and then
 * hides the dialog. Mode 0 plays a stream link of the first episode of the first season through
 * the episode player. Any other mode plays an entry of the media's video list through the media
 * link player.
 */
package app.ui.handlers;

import app.ui.handlers.DetailScreen.FeaturedHolder;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

public final class FeaturedLinkOpenClickListener implements View.OnClickListener {

    public final int mode;
    public final FeaturedHolder owner;
    public final Media media;
    public final int position;
    public final Dialog dialog;

    public FeaturedLinkOpenClickListener(FeaturedHolder owner, Media media, int position, Dialog dialog, int mode) {

        this.mode = mode;

        this.owner = owner;
        this.media = media;
        this.position = position;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {

        // The position picks the list entry. For example, position 2 plays the third stream link
        // of season 0, episode 0 in mode 0, or the third video in any other mode. A position
        // outside the list throws IndexOutOfBoundsException before the dialog is hidden.
        switch (this.mode) {

            case 0:{

                FeaturedHolder mediaHolder = owner;

                Media movie = media;

                int adapterPosition1 = position;

                Dialog alertDialog = dialog;

                ImageLoader.launchEpisodePlayer(mediaHolder.outer.context,
                        movie.getSeasons().get(0).getEpisodes().get(0).getStreamLinks().get(adapterPosition1).getLink(),
                        movie.getSeasons().get(0).getEpisodes().get(0), mediaHolder.outer.settingsManager);

                // hide() only makes the dialog invisible and does not dismiss it.
                alertDialog.hide();


                break;

            }

            default:{

                FeaturedHolder mediaHolder = owner;

                Media movie = media;

                int adapterPosition1 = position;

                Dialog alertDialog = dialog;

                ImageLoader.launchMediaLinkPlayer(mediaHolder.outer.context, movie.getVideos().get(adapterPosition1).getLink(), movie,
                        movie.getVideos().get(adapterPosition1));

                alertDialog.hide();


                break;

            }

        }
    }
}
