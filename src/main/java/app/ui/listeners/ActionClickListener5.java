/*
 * Runs one of nine click actions, picked by the mode fixed at construction. Modes 0 and 4 send the
 * text of an EditText as an anime or series comment. Modes 1, 2, 3, 7 and any other value take the
 * URL of the first quality option and start playback through ImageLoader. Mode 5 opens a URL, and
 * mode 6 plays the first stream link of the response's first episode from a history entry. Except
 * in modes 0 and 4, the Dialog held in extra is hidden afterwards. All four payload fields are
 * plain Objects, so each branch casts them to its own types.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import app.ui.handlers.QualityPickerCallback;
import app.ui.handlers.MediaOwner;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.playback.QualityListCallback;
import app.playback.AdEvents.AdEventDetails.DialogAdapterB;
import app.playback.SourceSelectionCallback;
import app.util.ImageLoader;
import links.MediaLink;
import sources.MediaSourceGroup;
import quality.QualityOption;
import episodes.Episode;
import episodes.StreamLink;
import responses.CommentsResponse;
import app.listeners2.CommentSentObserver;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Any value outside 0 to 7 falls to the default branch, which
     * expects a SourceSelectionCallback in context.
     */
    public final int mode;

    // El tipo de cada campo depende del modo
    public final Object context; // case 0 -> AnimeDetailsActivity, case 4 -> SerieDetailsActivity, case 5 -> StreamingetailsActivity
    public final Object input; // case 0/4 -> EditText, case 5 -> MediaLink, case 6 -> CommentsResponse, resto -> List<QualityOption>
    public final Object data; // case 0/4/5 -> String, case 1 -> LatestEpisodes, case 2/3 -> Media
    /**
     * In modes 0 and 4 this is the RecyclerView handed to the comment observer. In every other
     * mode it is the Dialog hidden after the action.
     */
    public final Object extra;


    /**
     * Stores the arguments without checks. If an object does not match the type its mode expects,
     * nothing fails here; the first click throws ClassCastException.
     */
    public ActionClickListener5(Object context, Object input, Object data, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.input = input;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AnimeDetailsActivity c = (AnimeDetailsActivity) context;
                EditText input2 = (EditText) input;
                String data2 = (String) data;
                RecyclerView extra2 = (RecyclerView) extra;

                // TextUtils.isEmpty is true only for a zero-length string, so text made only of
                // spaces is still sent. Truly empty text shows the type_comment prompt and never
                // reaches the repository.
                if (!TextUtils.isEmpty(input2.getText().toString())) {
                    // The result is handled by CommentAddedCallback, which receives the input
                    // field and the list.
                    c.viewModel.repository.addAnimeComment(input2.getText().toString(), data2)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommentAddedCallback(c, input2, data2, extra2));
                } else {
                    ImageLoader.showMessage(c.getApplicationContext(), c.getString(R.string.type_comment));
                }
                return;
            }
            case 1: {
                QualityPickerCallback hold = (QualityPickerCallback) this.context;
                ArrayList<QualityOption> options2 = (ArrayList<QualityOption>) this.input;
                LatestEpisodes latestEpisodes2 = (LatestEpisodes) this.data;
                Dialog dialog2 = (Dialog) this.extra;


                // Only the first option's URL is used, whatever the list size. An empty list
                // throws IndexOutOfBoundsException before the dialog is hidden.
                String command2 = ((QualityOption) options2.get(0)).url;
                ImageLoader.playWithVlc(hold.parent.screen.context, command2, latestEpisodes2, hold.parent.screen.settingsManager);
                // hide() only makes the dialog invisible and keeps the instance, unlike the
                // dismiss() used by DismissClickListener2.
                dialog2.hide();
                return;
            }
            case 2: {
                MediaOwner hold2 = (MediaOwner) this.context;
                ArrayList<QualityOption> options3 = (ArrayList<QualityOption>) this.input;
                Media latestEpisodes3 = (Media) this.data;
                Dialog dialog3 = (Dialog) this.extra;


                String command3 = ((QualityOption) options3.get(0)).url;

                // Makes two first-element lookups: the media's first source group, then that
                // group's first episode. If either list is empty, the call throws and the dialog
                // stays visible.
                ImageLoader.startMxPlayer(hold2.parent.screen.context, command3, (Episode) ((MediaSourceGroup) latestEpisodes3.getSourceGroups().get(0)).getEpisodes().get(0), hold2.parent.screen.settingsManager);
                dialog3.hide();
                return;
            }
            case 3: {
                MediaHolder hold3 = (MediaHolder) this.context;
                ArrayList<QualityOption> options4 = (ArrayList<QualityOption>) this.input;
                Media latestEpisodes4 = (Media) this.data;
                Dialog dialog4 = (Dialog) this.extra;


                String command4 = ((QualityOption) options4.get(0)).url;
                // Does the same as mode 2, but the owner is a MediaHolder reached through holder
                // instead of parent, and the URL goes to streamEpisodeLink.
                ImageLoader.streamEpisodeLink(hold3.holder.screen.context, command4, (Episode) ((MediaSourceGroup) latestEpisodes4.getSourceGroups().get(0)).getEpisodes().get(0), hold3.holder.screen.settingsManager);
                dialog4.hide();
                return;
            }
            case 4: {
                SerieDetailsActivity c2 = (SerieDetailsActivity) context;
                EditText input4 = (EditText) input;
                String data4 = (String) data;
                RecyclerView extra4 = (RecyclerView) extra;

                if (!TextUtils.isEmpty(input4.getText().toString())) {
                    // The call runs on the computation scheduler and the observer runs on the main
                    // thread, so the observer may touch the EditText and RecyclerView.
                    c2.viewModel.repository.addSerieComment(input4.getText().toString(), data4)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommentSentObserver(c2, input4, data4, extra4));
                } else {
                    ImageLoader.showMessage(c2.getApplicationContext(), c2.getString(R.string.type_comment));
                }
                return;
            }
            case 5: {
                StreamingetailsActivity streamingetailsActivity2 = (StreamingetailsActivity) this.context;
                // The URL is in data and the MediaLink in input, the order that the four-argument
                // constructor below sets.
                String url = (String) this.data;
                MediaLink streams = (MediaLink) this.input;
                Dialog dialog = (Dialog) this.extra;

                // Passes the activity's own movie field along with the URL and the stream link.
                ImageLoader.openLink(streamingetailsActivity2, url, streamingetailsActivity2.movie, streams);
                dialog.hide();
                return;
            }
            case 6: {
                DialogAdapterB observer2 = (DialogAdapterB) this.context;
                CommentsResponse episode2 = (CommentsResponse) this.input;
                History history2 = (History) this.data;
                Dialog dialog = (Dialog) this.extra;


                // Gets the first stream link of the response's first episode. An empty episode or
                // stream-link list throws IndexOutOfBoundsException.
                String url = ((StreamLink) ((Episode) episode2.getEpisodes().get(0)).getStreamLinks().get(0)).getUrl();
                app.playback.AdEvents.AdEventDetails.playFromHistory(observer2.holder, episode2, history2, 0, url);
                dialog.hide();
                return;
            }
            case 7: {
                QualityListCallback hold4 = (QualityListCallback) this.context;
                ArrayList<QualityOption> options5 = (ArrayList<QualityOption>) this.input;
                CommentsResponse model2 = (CommentsResponse) this.data;
                Dialog dialog = (Dialog) this.extra;


                // Mode 7 and the default branch differ only in the callback type cast from
                // context. Both use the first option and the response's first episode.
                String command = ((QualityOption) options5.get(0)).url;
                ImageLoader.playEpisodeLink(hold4.parent.holder.screen.context, command, (Episode) model2.getEpisodes().get(0), hold4.parent.holder.screen.settingsManager);
                dialog.hide();
                return;
            }
            default: {
                SourceSelectionCallback listener = (SourceSelectionCallback) this.context;
                ArrayList<QualityOption> options = (ArrayList<QualityOption>) this.input;
                CommentsResponse model = (CommentsResponse) this.data;
                Dialog dialog = (Dialog) this.extra;


                String command = ((QualityOption) options.get(0)).url;
                ImageLoader.playEpisodeLink(listener.parent.holder.screen.context, command, (Episode) model.getEpisodes().get(0), listener.parent.holder.screen.settingsManager);
                dialog.hide();
                return;
            }
        }
    }

    /**
     * Builds a mode 5 listener. The url argument goes into data and streams into input, which is
     * how the mode 5 branch reads them back.
     */
    public ActionClickListener5(StreamingetailsActivity activity, String url, MediaLink streams, Dialog dialog) {
        this.mode = 5;
        this.context = activity;
        this.data = url;
        this.input = streams;
        this.extra = dialog;
    }
}
