/*
 * Handles a tap on a source option in a dialog. Each mode casts the stored target, options and
 * item to the types that mode expects, starts playback of the chosen source through an ImageLoader
 * launcher, an activity or a player callback, and then hides the dialog. In most modes options is
 * a QualityOption list and position picks its url; mode 2 instead holds a Media in options and a
 * string in item. The second constructor fixes mode 7.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;

import app.details.StreamConnectCallback;
import app.details.StreamPlayCallback;
import episodes.Episode;
import app.listeners2.SeasonEpisodesAdapter;
import app.listeners2.SeriesHolder;
import app.listeners2.StreamPickerCallbackImpl;
import app.listeners2.StreamSelectCallback;
import app.playback.CastQualityCallback;
import app.playback.StreamSourceCallback;
import quality.QualityOption;
import responses.CommentsResponse;
import sources.MediaSourceGroup;
import app.util.ImageLoader;
import links.MediaLink;

import java.util.ArrayList;

public final class SourceOptionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 8 pick a specific branch; any other value falls to the CommentsResponse branch.
     */
    public final int mode;
    public final Object target;
    /**
     * A QualityOption list in every mode except 2, where it is the Media whose video at position
     * is played.
     */
    public final Object options;
    public final int position;
    /**
     * The content being played; its type depends on mode, for example LatestEpisodes in modes 0
     * and 7 and an Episode in modes 5 and 6.
     */
    public final Object item;
    /**
     * Hidden after each launch; hide() leaves the dialog instance in place rather than dismissing
     * it.
     */
    public final Dialog dialog;

    /**
     * The caller must pair mode with matching object types; a mismatch throws ClassCastException
     * only when the option is tapped.
     */
    public SourceOptionClickListener(Object target, Object options, int position, Object item, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.options = options;
        this.position = position;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                QualityListCallback callback = (QualityListCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                LatestEpisodes latestEpisodes = (LatestEpisodes) item;
                Dialog dialog = this.dialog;

                // Sends the chosen source url to the VLC launcher with the episode group and
                // settings manager; position 1, for example, picks the second option.
                ImageLoader.playWithVlc(callback.owner.host.context,
                        sources.get(position).url,
                        latestEpisodes,
                        callback.owner.host.settingsManager);
                // The dialog is hidden only after the launch call returns; if the launch throws,
                // the dialog stays visible.
                dialog.hide();
                break;
            }
            case 1: {
                MediaQualityCallback holder = (MediaQualityCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Media buildList = (Media) item;
                Dialog dialog = this.dialog;

                // Modes 1, 3 and 4 always play the first episode of the first season, so the media
                // must have at least one season with one episode.
                ImageLoader.playEpisode(holder.owner.this$0.context,
                        sources.get(position).url,
                        (Episode) ((MediaSourceGroup) buildList.getSeasons().get(0)).getEpisodes().get(0),
                        holder.owner.this$0.settingsManager);
                dialog.hide();
                break;
            }
            case 2: {
                MovieNotificationLaunchActivity movieNotificationLaunchActivity = (MovieNotificationLaunchActivity) target;
                Media dataset = (Media) options;
                int position = this.position;
                String episodeCloud = (String) item;
                Dialog bottomSheetDialog = this.dialog;

                // Here position indexes the media's videos rather than a quality list; that video
                // is passed along with the activity's genre and the string item.
                movieNotificationLaunchActivity
                        .startMoviePlayer(dataset, position, movieNotificationLaunchActivity.mediaGenre, episodeCloud,
                                (MediaLink) dataset.getVideos().get(position));
                bottomSheetDialog.hide();
                break;
            }
            case 3: {
                StreamConnectCallback holder = (StreamConnectCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Media mediaData = (Media) item;
                Dialog dialog = this.dialog;

                // Same source and episode selection as mode 1, handed to the MX player launcher.
                ImageLoader.startMxPlayer(holder.owner.this$0.context,
                        sources.get(position).url,
                        (Episode) ((MediaSourceGroup) mediaData.getSeasons().get(0)).getEpisodes().get(0),
                        holder.owner.this$0.settingsManager);
                dialog.hide();
                break;
            }
            case 4: {
                StreamPlayCallback holder = (StreamPlayCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Media mediaData = (Media) item;
                Dialog dialog = this.dialog;

                // Same selection again, handed to playStreamEpisode.
                ImageLoader.playStreamEpisode(holder.owner.this$0.context,
                        sources.get(position).url,
                        (Episode) ((MediaSourceGroup) mediaData.getSeasons().get(0)).getEpisodes().get(0),
                        holder.owner.this$0.settingsManager);
                dialog.hide();
                break;
            }
            case 5: {
                SeriesHolder holder =
                        (SeriesHolder) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Episode episodeCloud = (Episode) item;
                Dialog dialog = this.dialog;

                // Modes 5 and 6 play the given episode instead of looking one up in the media.
                ImageLoader.playSerieEpisode(holder.this$1.this$0.context,
                        sources.get(position).url,
                        episodeCloud,
                        holder.this$1.this$0.settingsManager);
                dialog.hide();
                break;
            }
            case 6: {
                StreamPickerCallbackImpl holder = (StreamPickerCallbackImpl) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Episode episodeCloud = (Episode) item;
                Dialog dialog = this.dialog;

                ImageLoader.playSerieEpisode(holder.owner.this$0.context,
                        sources.get(position).url,
                        episodeCloud,
                        holder.owner.this$0.settingsManager);
                dialog.hide();
                break;
            }
            case 7: {
                StreamSelectCallback holder = (StreamSelectCallback) target;
                LatestEpisodes latestEpisodes = (LatestEpisodes) item;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Dialog dialog = this.dialog;
                // The activity's own episode player receives the episode group and the chosen url;
                // no ImageLoader call is made.
                holder.activity.startEpisodePlayer(latestEpisodes, sources.get(position).url);
                dialog.hide();
                break;
            }
            case 8: {
                CastQualityCallback holder = (CastQualityCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                Media dataset = (Media) item;
                Dialog dialog = this.dialog;

                MediaLink firstLink = (MediaLink) dataset.getVideos().get(0);
                // Plays the whole media with the chosen url through playMovie, using the settings
                // provider instead of a settings manager.
                ImageLoader.playMovie(holder.owner.this$1.this$0.context,
                        sources.get(position).url,
                        dataset,
                        holder.owner.this$1.this$0.settingsProvider);
                dialog.hide();
                break;
            }
            default: {
                StreamSourceCallback holder = (StreamSourceCallback) target;
                ArrayList<QualityOption> sources = (ArrayList<QualityOption>) options;
                int position = this.position;
                CommentsResponse mediaData = (CommentsResponse) item;
                Dialog dialog = this.dialog;

                // Plays the first episode of the response, so the response must contain at least
                // one.
                ImageLoader.playStreamEpisode(holder.owner.this$1.this$0.context,
                        sources.get(position).url,
                        (Episode) mediaData.getEpisodes().get(0),
                        holder.owner.this$1.this$0.settingsProvider);
                dialog.hide();
                break;
            }
        }
    }

    /**
     * Argument order differs from the general constructor: item comes before options here.
     */
    public SourceOptionClickListener(StreamSelectCallback target, LatestEpisodes item, ArrayList options, int position,
                                     Dialog dialog) {
        this.mode = 7;
        this.target = target;
        this.item = item;
        this.options = options;
        this.position = position;
        this.dialog = dialog;
    }
}
