/*
 * Handles clicks from a report dialog and several player-choice dialogs. actionId chooses one of
 * six branches, and the owner, input and extra fields are cast to match it. Branch 0 sends a
 * report for the signed-in user through the anime view model's API, routes the result into a fresh
 * LiveData, and has a ResultObserver tied to the activity react to it with the dialog. The other
 * branches pass a url and an episode or media to an ImageLoader player helper and then hide the
 * dialog. The constructor taking an AdController fixes actionId at 3, where extra is the url and
 * input is the LatestEpisodes.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.report.Report;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.viewmodels.AnimeViewModel;

import java.util.ArrayList;

import app.dispatch2.AnimeErrorConsumer;
import app.dispatch2.CategoryPostConsumer;
import episodes.Episode;
import quality.QualityOption;
import screens.CastQualityCallbackHolder;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.ui.handlers.ViewerFragment;
import app.listeners2.StreamSelectCallback;
import sources.MediaSourceGroup;
import app.util.ImageLoader;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Action;
import io.reactivex.Observable;

public final class ReportClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs on click.
    public final int actionId;
    /**
     * owner, input and extra are cast per branch. input is the EditText in branch 0 but a quality
     * list in branches 1, 2, 4 and the default.
     */
    public final Object owner;
    public final Object input;
    public final Object extra;
    public final Dialog dialog;
    public ReportClickListener(Object owner, Object input, Object extra, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        // Ids 5 and above, or negative ids, fall to the default branch.
        switch (this.actionId) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.owner;
                EditText editText = (EditText) this.input;
                String str = (String) this.extra;
                Dialog dialog = this.dialog;
                int i = AnimeDetailsActivity.DEFAULT_FLAG;
                editText.getText();
                // Only a null text skips the report; empty text is still sent.
                if (editText.getText() != null) {
                    AnimeViewModel animeViewModel = animeDetailsActivity.animeViewModel;
                    // The report carries the signed-in user's id as a string, the extra string and
                    // the typed text, in that order.
                    String str2 = String.valueOf(animeDetailsActivity.authManager.getUserInfo().id);
                    String obj = editText.getText().toString();
                    CompositeDisposable disposableBag = animeViewModel.compositeDisposable;
                    // The call runs on the io scheduler with results on the main thread, and cache
                    // lets later subscribers replay the same result instead of starting a new
                    // request.
                    Observable eventStream = animeViewModel.animeRepository.apiManager.report(str2, str, obj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    // A new LiveData is made per click, so each report's outcome is observed
                    // separately. CategoryPostConsumer is the observer's value callback with this
                    // LiveData, and AnimeErrorConsumer is its error callback with the view model.
                    MutableLiveData<Report> reportLiveData = new MutableLiveData<>();
                    CategoryPostConsumer categoryPostConsumer = new CategoryPostConsumer(reportLiveData, 1);
                    AnimeErrorConsumer animeErrorConsumer = new AnimeErrorConsumer(animeViewModel, 1);
                    Action emptyAction = Functions.EMPTY_ACTION;
                    LambdaObserver callbackObserver = new LambdaObserver<>(categoryPostConsumer, animeErrorConsumer, emptyAction, Functions.emptyConsumer());
                    eventStream.subscribe(callbackObserver);
                    // The observer is kept in the view model's CompositeDisposable so it can be disposed
                    // along with the view model's other subscriptions.
                    disposableBag.add(callbackObserver);
                    // The observer is bound to the activity's lifecycle and is given the dialog;
                    // this branch itself never hides it.
                    reportLiveData.observe(animeDetailsActivity, new ResultObserver(animeDetailsActivity, dialog, 0));
                    return;
                }
                return;
            case 1:
                SourceOwner sourceOwner = (SourceOwner) this.owner;
                ArrayList arrayList = (ArrayList) this.input;
                Episode downloadGroup = (Episode) this.extra;
                Dialog dialog2 = this.dialog;
                // Branch 1 uses only the first quality of the list and sends it to
                // openStreamInOtherPlayer with the Episode held in extra.
                ImageLoader.openStreamInOtherPlayer(sourceOwner.holder.outer.context, ((QualityOption) arrayList.get(0)).url, downloadGroup, sourceOwner.holder.outer.settingsProvider);
                dialog2.hide();
                return;
            case 2:
                MediaHolder mediaHolder = (MediaHolder) this.owner;
                ArrayList arrayList2 = (ArrayList) this.input;
                Media media = (Media) this.extra;
                Dialog dialog3 = this.dialog;
                // The Episode is the first item of the media's first source group, so both lists
                // must be non-empty.
                ImageLoader.openStreamInOtherPlayer(mediaHolder.parent.outer.context, ((QualityOption) arrayList2.get(0)).url, (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getItems().get(0), mediaHolder.parent.outer.settingsProvider);
                dialog3.hide();
                return;
            case 3:
                ViewerFragment.AdController adController = (ViewerFragment.AdController) this.owner;
                String str3 = (String) this.extra;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.input;
                Dialog dialog4 = this.dialog;
                ViewerFragment viewerFragment = adController.outer;
                // Branch 3 needs no quality list. extra already holds the url and input holds the
                // LatestEpisodes, the reverse of how branch 4 uses those fields.
                ImageLoader.openEpisodeInOtherPlayer(viewerFragment.context, str3, latestEpisodes, viewerFragment.settingsProvider);
                dialog4.hide();
                return;
            case 4:
                CastQualityCallbackHolder castQualityCallbackHolder = (CastQualityCallbackHolder) this.owner;
                ArrayList arrayList3 = (ArrayList) this.input;
                LatestEpisodes latestEpisodes2 = (LatestEpisodes) this.extra;
                Dialog dialog5 = this.dialog;
                // Opens the first quality's url with the LatestEpisodes in extra; the list must be
                // non-empty.
                ImageLoader.openEpisodeInPlayer(castQualityCallbackHolder.holder.outer.context, ((QualityOption) arrayList3.get(0)).url, latestEpisodes2, castQualityCallbackHolder.holder.outer.settingsProvider);
                dialog5.hide();
                return;
            default:
                StreamSelectCallback streamSelectCallback = (StreamSelectCallback) this.owner;
                ArrayList arrayList4 = (ArrayList) this.input;
                LatestEpisodes latestEpisodes3 = (LatestEpisodes) this.extra;
                Dialog dialog6 = this.dialog;
                // The default branch reaches the activity through StreamSelectCallback and uses it
                // both as the context and as the settings source.
                ImageLoader.openEpisodeInOtherPlayer(streamSelectCallback.activity, ((QualityOption) arrayList4.get(0)).url, latestEpisodes3, streamSelectCallback.activity.settingsProvider);
                dialog6.hide();
                return;
        }
    }
    /**
     * Fixed to branch 3, with the url going to extra and the episode to input.
     */
    public ReportClickListener(ViewerFragment.AdController owner, String extra, LatestEpisodes input, Dialog dialog) {
        this.actionId = 3;
        this.owner = owner;
        this.extra = extra;
        this.input = input;
        this.dialog = dialog;
    }
}
