package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import episodes.Episode;
import quality.QualityOption;

import java.util.ArrayList;

import app.ui.listeners.DetailsAdapterHolder;

import app.util.ImageLoader;

/**
 * The "web cast" row of a player chooser. On the stream details screen (kind 2) the stream's
 * link is handed to the app's web-cast launcher with the screen's settings; on a featured card
 * (kind 0) link i of the title's first episode goes to Web Video Cast; on an episode row of a details list
 * (ChoiceClickListener) the quality picked at i goes there. The chooser then hides.
 */
public final class WebCastClickListener implements View.OnClickListener {
    public final Object target;
    public final String url;
    public final Dialog dialog;
    public final int kind;
    public final Media media;
    public final int position;
    public final ArrayList options;
    public final Episode episode;

    public WebCastClickListener(StreamingetailsActivity activity, String url, Dialog dialog, int kind) {
        this.target = activity;
        this.url = url;
        this.dialog = dialog;
        this.kind = kind;
        this.media = null;
        this.position = 0;
        this.options = null;
        this.episode = null;
    }

    public WebCastClickListener(DetailScreen.FeaturedHolder holder, Media media, int position, Dialog dialog, int kind) {
        this.target = holder;
        this.url = null;
        this.dialog = dialog;
        this.kind = kind;
        this.media = media;
        this.position = position;
        this.options = null;
        this.episode = null;
    }

    public WebCastClickListener(DetailsAdapterHolder.ItemViewHolder.AdapterOwner owner, ArrayList options, int position,
            Episode episode, Dialog dialog, int kind) {
        this.target = owner;
        this.url = null;
        this.dialog = dialog;
        this.kind = kind;
        this.media = null;
        this.position = position;
        this.options = options;
        this.episode = episode;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof DetailsAdapterHolder.ItemViewHolder.AdapterOwner) {
            DetailsAdapterHolder.ItemViewHolder.AdapterOwner owner = (DetailsAdapterHolder.ItemViewHolder.AdapterOwner) target;
            ImageLoader.castToWebCaster(owner.holder.screen.context, ((QualityOption) options.get(position)).url, episode,
                    owner.holder.screen.settingsManager);
        } else if (kind == 0) {
            DetailScreen.FeaturedHolder holder = (DetailScreen.FeaturedHolder) target;
            Episode episode = media.getSeasons().get(0).getEpisodes().get(0);
            ImageLoader.castToWebCaster(holder.detailScreen.context, episode.getLinks().get(position).getLink(), episode,
                    holder.detailScreen.settingsManager);
        } else {
            StreamingetailsActivity activity = (StreamingetailsActivity) target;
            ImageLoader.startWithSettings(activity, url, activity.movie, activity.settings);
        }
        dialog.hide();
    }
}
