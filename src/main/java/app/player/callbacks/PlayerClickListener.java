/*
 * Click handler whose integer mode picks one of three actions on the player. Mode 0 opens the
 * servers panel and starts loading streams for the controller's media type, then observes the
 * matching LiveData so an observer fills the list when data arrives. Mode 1 simulates a click on
 * the genres spinner, and any other mode on the more-options button. Series, anime and streaming
 * requests are RxJava Observables: they run on the io scheduler, deliver on the main thread, are
 * cached, and are added to the view model's CompositeDisposable.
 */
package app.player.callbacks;

import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.dordalia.ui.viewmodels.PlayerViewModel;

import player.controls.PlayerController;
import app.dispatch2.GenrePostConsumer;
import app.dispatch2.MediaPostConsumer;
import app.dispatch2.ReportFeedConsumer;
import app.dispatch2.ViewEventDispatcher;
import links.MediaLink;
import app.ui.listeners.ActionClickListener2;
import app.ui.listeners.CallbackDispatcher2;
import app.ui.listeners.MultiCallback2;
import app.observers.SwitchObserver;

import java.util.Objects;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import androidx.lifecycle.MutableLiveData;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final EasyPlexMainPlayer player;

    public PlayerClickListener(EasyPlexMainPlayer easyPlexMainPlayer, int i) {
        this.mode = i;
        this.player = easyPlexMainPlayer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                EasyPlexMainPlayer mainPlayer = this.player;

                int defaultMode = EasyPlexMainPlayer.defaultMode;
                mainPlayer.binding.serversLayout.setVisibility(View.VISIBLE);


                mainPlayer.binding.closeServersButton.setOnClickListener(new ActionClickListener2(mainPlayer, 4));
                // The recognised types are "0" (movie, via loadMovie), "1", "anime" and
                // "streaming". Any other type requests nothing but still hides the bottom sheet.
                String type = ((PlayerController) mainPlayer.getPlayerController()).getMediaType();

                if ("0".equals(type)) {

                    // Movies load by media key and profile id. PlayerObserver mode 1 falls to its
                    // default branch, which builds the streams list from the Media's videos.
                    mainPlayer.playerViewModel.loadMovie(((PlayerController) mainPlayer.getPlayerController()).getMediaKey(), mainPlayer.settingsManager.getSettings().profileId);
                    mainPlayer.playerViewModel.mediaLiveData.observe(mainPlayer, new PlayerObserver(mainPlayer, 1));
                } else if ("1".equals(type)) {


                    PlayerViewModel viewModel = mainPlayer.playerViewModel;
                    String referer = ((PlayerController) mainPlayer.getPlayerController()).getReferer();

                    String profileId = mainPlayer.settingsManager.getSettings().profileId;

                    // Series streams are requested by the controller's referer, not the media key.
                    Observable m = viewModel.mediaRepository.apiHandler.getSerieStream(referer, profileId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // cache() lets the subscription share one upstream request and replays its
                    // result to any later subscriber.
                    Observable subscribeWith = m.cache();
                    CompositeDisposable disposables = viewModel.compositeDisposable;
                    final MutableLiveData<MediaLink> streamLiveData = viewModel.streamLiveData;
                    Objects.requireNonNull(streamLiveData);


                    // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that
                    // order. Here success goes to a consumer holding streamLiveData, errors go to
                    // a view-model dispatcher with code 12, and the last two are no-ops.
                    LambdaObserver dSubscriber = new LambdaObserver(new GenrePostConsumer(streamLiveData, 2), new ViewEventDispatcher(viewModel, 12), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    subscribeWith.subscribe(dSubscriber);
                    // Adding the observer to the CompositeDisposable lets the view model dispose
                    // the pending request together with its others.
                    disposables.add(dSubscriber);
                    mainPlayer.playerViewModel.streamLiveData.observe(mainPlayer, new PlayerDataObserver2(mainPlayer, 1));

                } else if ("anime".equals(type)) {
                    // Anime follows the series flow with getAnimeStream, a ReportFeedConsumer for
                    // results and CallbackDispatcher2 code 13 for errors.
                    PlayerViewModel viewModel = mainPlayer.playerViewModel;
                    String referer = ((PlayerController) mainPlayer.getPlayerController()).getReferer();

                    String profileId = mainPlayer.settingsManager.getSettings().profileId;
                    Observable m = viewModel.mediaRepository.apiHandler.getAnimeStream(referer, profileId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                    Observable subscribeWith = m.cache();
                    CompositeDisposable disposables = viewModel.compositeDisposable;
                    final MutableLiveData<MediaLink> streamLiveData = viewModel.streamLiveData;
                    Objects.requireNonNull(streamLiveData);


                    LambdaObserver dSubscriber = new LambdaObserver(new ReportFeedConsumer(streamLiveData, 2), new CallbackDispatcher2(viewModel, 13), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    subscribeWith.subscribe(dSubscriber);
                    disposables.add(dSubscriber);
                    mainPlayer.playerViewModel.streamLiveData.observe(mainPlayer, new PlayerDataObserver2(mainPlayer, 1));
                } else if ("streaming".equals(type)) {


                    // Streaming only requests data when the setting equals 1. Otherwise nothing is
                    // fetched, though the sheet is still hidden.
                    if (mainPlayer.settingsManager.getSettings().getStreamingEnabled() == 1) {
                        PlayerViewModel viewModel = mainPlayer.playerViewModel;
                        String tmdbId = ((PlayerController) mainPlayer.getPlayerController()).getMediaKey();
                        String profileId = mainPlayer.settingsManager.getSettings().profileId;

                        // Streaming media is fetched by media key. Results go to mediaLiveData,
                        // which SwitchObserver mode 7 observes.
                        Observable m = viewModel.mediaRepository.apiHandler.getStreamingMedia(tmdbId, profileId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Observable subscribeWith = m.cache();

                        final MutableLiveData<Media> mediaLiveData = viewModel.mediaLiveData;
                        Objects.requireNonNull(mediaLiveData);
                        LambdaObserver dSubscriber = new LambdaObserver(new MediaPostConsumer(mediaLiveData, 3), new MultiCallback2(viewModel, 11), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        subscribeWith.subscribe(dSubscriber);
                        viewModel.compositeDisposable.add(dSubscriber);
                        mainPlayer.playerViewModel.mediaLiveData.observe(mainPlayer, new SwitchObserver(mainPlayer, 7));
                    }
                }
                // Runs for every media type once the request has been started.
                mainPlayer.bottomSheetDialog.hide();
                break;
            case 1:

                // Modes other than 0 cast the player to EasyPlexPlayerActivity. A player of
                // another class throws ClassCastException.
                EasyPlexPlayerActivity playerActivity = (EasyPlexPlayerActivity) this.player;

                int defaultMode2 = EasyPlexMainPlayer.defaultMode;
                playerActivity.binding.genresSpinner.performClick();
                break;
            default:

                EasyPlexPlayerActivity playerActivity2 = (EasyPlexPlayerActivity) this.player;

                int defaultMode3 = EasyPlexMainPlayer.defaultMode;
                playerActivity2.binding.moreOptionsButton.performClick();
                break;
        }
    }
}
