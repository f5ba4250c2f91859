/*
 * Handles a tap on a dialog button by running one action, chosen by a mode fixed at construction,
 * and casting the Object fields to the types that mode expects. Modes 0 and 5 hand the item and
 * label to the owner's own performAction or startDownload. Modes 1 to 4 pass a URL and an episode
 * to an ImageLoader helper. The default mode sends a link to cast from StreamingetailsActivity.
 * Every branch closes the dialog afterwards: mode 5 dismisses it and the others hide it.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import app.ui.adapters.DownloadAdapter;
import episodes.Episode;
import app.ui.handlers.DetailScreen.FeaturedHolder;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.ui.handlers.MediaOwner;
import app.ui.handlers.QualityPickerCallback;
import links.MediaLink;
import quality.QualityOption;
import sources.MediaSourceGroup;
import app.util.ImageLoader;

import java.util.ArrayList;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;
    public final Object label;
    public final Dialog dialog;

    /**
     * General constructor: item and label are stored in argument order.
     */
    public DialogActionListener(Object owner, Object item, Object label, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.label = label;
        this.dialog = dialog;
    }

    /**
     * Overload resolution picks this constructor when the second argument is statically a String.
     * It stores that string in label and the third argument in item, the reverse of the first
     * constructor, which is where modes 2 and default read their URL.
     */
    public DialogActionListener(Object owner, String link, Object quality, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.label = link;
        this.item = quality;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AdFullScreenListener me = (AdFullScreenListener) owner;
                Download download = (Download) item;
                String name = (String) label;
                Dialog d = dialog;
                // The owner does the work; this branch only forwards the download and name, then
                // hides the dialog.
                me.performAction(download, name);
                d.hide();
                break;
            }
            case 1: {
                QualityPickerCallback me = (QualityPickerCallback) owner;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) item;
                LatestEpisodes episode = (LatestEpisodes) label;
                Dialog d = dialog;
                // Only qualities.get(0) is used; an empty list throws IndexOutOfBoundsException.
                ImageLoader.showEpisodeOptions(me.owner.host.context, qualities.get(0).url, episode, me.owner.host.settingsProvider);
                d.hide();
                break;
            }
            case 2: {
                FeaturedHolder me = (FeaturedHolder) owner;
                String url = (String) label;
                Media media = (Media) item;
                Dialog d = dialog;
                // The episode is always the first episode of the first season. A media with no
                // seasons, or with an empty first season, throws IndexOutOfBoundsException, and
                // the dialog stays up.
                ImageLoader.playEpisode(me.screen.context, url, (Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0), me.screen.settingsProvider);
                d.hide();
                break;
            }
            case 3: {
                MediaOwner me = (MediaOwner) owner;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) item;
                Media media = (Media) label;
                Dialog d = dialog;
                // Same first-season, first-episode choice as mode 2, but the URL is the first
                // quality's URL instead of a given link.
                ImageLoader.playEpisodeFromList(me.view.host.context, qualities.get(0).url, (Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0), me.view.host.settingsProvider);
                d.hide();
                break;
            }
            case 4: {
                MediaHolder me = (MediaHolder) owner;
                ArrayList<QualityOption> qualities = (ArrayList<QualityOption>) item;
                Media movie = (Media) label;
                Dialog d = dialog;
                // Same as mode 3 except that the context and settings come through the holder's
                // featured screen.
                ImageLoader.playEpisodeQuick(me.featured.screen.context, qualities.get(0).url, (Episode) ((MediaSourceGroup) movie.getSeasons().get(0)).getEpisodes().get(0), me.featured.screen.settingsProvider);
                d.hide();
                break;
            }
            case 5: {
                DownloadAdapter.DownloadViewHolder me = (DownloadAdapter.DownloadViewHolder) owner;
                MediaLink link = (MediaLink) item;
                String category = (String) label;
                Dialog d = dialog;
                me.startDownload(link, category);
                // dismiss, unlike the hide used in the other branches, removes the dialog rather
                // than only making it invisible.
                d.dismiss();
                break;
            }
            default:
                StreamingetailsActivity me = (StreamingetailsActivity) owner;
                String link = (String) label;
                Dialog d = dialog;
                // The movie and settings come from the activity's own fields; item is not read in
                // this branch.
                ImageLoader.sendToCast(me, link, me.movie, me.settings);
                d.hide();
                break;
        }
    }
}
