/*
 * Every mode reads the URL at position in the option list, then sends it with a mode-specific
 * payload to an entry point reached through the owner object. The stored dialog is then hidden.
 * The fields are plain Objects, so each branch casts owner, data and dialog to its own types, and
 * a mismatch throws ClassCastException only on click. The two constructors fill the same fields;
 * only their parameter order differs.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.SerieDetailsHost;

import episodes.Episode;
import sources.MediaSourceGroup;
import quality.QualityOption;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.ui.handlers.CastQualityCallback;
import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import app.listeners2.SeriesHolder;
import downloads.DownloadAdapter.DownloadViewHolder.DownloadHolder;
import responses.CommentsResponse;
import app.util.ImageLoader;

import java.util.ArrayList;

/**
 * One click listener for many option dialogs. Modes 0–8 take the quality option at `position` and
 * start playback, or a download in mode 4, then hide the dialog. Any other mode does nothing.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int mode;

    public final Object owner;  // AdapterOwner / SourceOwner / MediaHolder / EpisodeViewHolder / DownloadHolder / SeriesHolder / StreamPickerCallbackImpl / StreamSelectCallback / SerieDetailsHost
    public final Object list; // ArrayList
    public final Object data; // Episode / LatestEpisodes / Media / CommentsResponse
    public final Object dialog; // Dialog
    /**
     * The index is fixed when the listener is built and never range-checked. One past the end of
     * list throws IndexOutOfBoundsException on click, before the dialog is hidden.
     */
    public final int position;

    /**
     * ChoiceClickListener uses this order: owner, options, tapped row, episode, dialog, mode.
     */
    public OptionClickListener(Object owner, ArrayList list, int position, Object data, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.list = list;
        this.position = position;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * Same fields as the constructor above, with data taken before the list.
     */
    public OptionClickListener(Object owner, Object data, ArrayList list, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.list = list;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The owner is the AdapterOwner that ChoiceClickListener passes when it builds the
                // mxPlayer row.
                DetailsAdapterHolder.ItemViewHolder.AdapterOwner hold = (DetailsAdapterHolder.ItemViewHolder.AdapterOwner) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Episode episode = (Episode) this.data;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                ImageLoader.startMxPlayer(hold.holder.screen.context, command, episode, hold.holder.screen.settingsManager);
                moreOptions.hide();
                return;
            }
            case 1: {
                // Does the same as mode 0, but the owner is a SourceOwner.
                SourceOwner hold = (SourceOwner) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Episode episodeS = (Episode) this.data;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                ImageLoader.startMxPlayer(hold.holder.screen.context, command, episodeS, hold.holder.screen.settingsManager);
                moreOptions.hide();
                return;
            }
            case 2: {
                MediaHolder hol = (MediaHolder) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Media media = (Media) this.data;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                // Plays the first episode of the media's first source group. If either list is
                // empty, the call throws.
                ImageLoader.playEpisodeLink(hol.holder.screen.context, command, (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), hol.holder.screen.settingsManager);
                moreOptions.hide();
                return;
            }
            case 3: {
                CastQualityCallback hold = (CastQualityCallback) this.owner;
                LatestEpisodes episodes = (LatestEpisodes) this.data;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                // Unlike the other modes, the URL goes to a method on the owner's parent instead
                // of to ImageLoader.
                hold.parent.playLatestEpisode(episodes, command, 0);
                moreOptions.hide();
                return;
            }
            case 4: {
                DownloadHolder hold = (DownloadHolder) this.owner;
                Media latestEpisodes = (Media) this.data;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                // The media's own id goes in as the third argument, next to the media and the URL.
                hold.holder.startDownload(latestEpisodes, command, latestEpisodes.getId());
                moreOptions.hide();
                return;
            }
            case 5: {
                SeriesHolder hol = (SeriesHolder) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Episode episodes = (Episode) this.data;
                Dialog moreOptions = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                // Modes 5 and 6 both call streamEpisodeLink. They differ only in the path to the
                // screen: holder.screen here, parent.screen in mode 6.
                ImageLoader.streamEpisodeLink(hol.holder.screen.context, command, episodes, hol.holder.screen.settingsManager);
                moreOptions.hide();
                return;
            }
            case 6: {
                StreamPickerCallbackImpl listener = (StreamPickerCallbackImpl) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Episode episodes = (Episode) this.data;
                Dialog dialog = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                ImageLoader.streamEpisodeLink(listener.parent.screen.context, command, episodes, listener.parent.screen.settingsManager);
                dialog.hide();
                return;
            }
            case 7: {
                StreamSelectCallback hold = (StreamSelectCallback) this.owner;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                LatestEpisodes episodes = (LatestEpisodes) this.data;
                Dialog dialog = (Dialog) this.dialog;

                String command = ((QualityOption) options.get(which)).url;
                // The owner's activity serves as the context, and its settingsManager is read from
                // that same activity.
                ImageLoader.playLatestEpisodeLink(hold.activity, command, episodes, hold.activity.settingsManager);
                dialog.hide();
                return;
            }
            case 8: {
                SerieDetailsHost host = (SerieDetailsHost) this.owner;
                CommentsResponse model = (CommentsResponse) this.data;
                ArrayList options = (ArrayList) this.list;
                int which = this.position;
                Dialog dialog = (Dialog) this.dialog;

                // Plays the first episode with the chosen URL, then hides the dialog. An empty
                // episode list starts nothing.
                for (Episode episodes : model.getEpisodes()) {

                    // The URL does not depend on the episode. The break below means it is read
                    // once, for the first episode only.
                    String command = ((QualityOption) options.get(which)).url;
                    ImageLoader.streamEpisodeLink(host.parent.screen, command, episodes, host.parent.screen.settingsManager);

                    break;
                }
                dialog.hide();
                return;
            }
        }
    }
}
